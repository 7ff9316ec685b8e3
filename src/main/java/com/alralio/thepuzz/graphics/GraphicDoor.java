/*
 * Animates a two-part door on an edge cell of the board, where two sprites meet when closed and
 * slide apart to open. The constructor and initializeModifiers both lay the halves out through
 * initPositions. initializeModifiers then builds an endless open, hold, close, hold cycle from
 * those closed points, or holds the door shut when closedAllways is set. abierta is written from
 * the modifier callbacks, so isAbierta follows the running animation.
 */
package com.alralio.thepuzz.graphics;

import com.alralio.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;
import com.alralio.thepuzz.constants.ConstantsGeneric;
import com.alralio.thepuzz.utils.UtilCells;
import com.alralio.thepuzz.utils.UtilPositions;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.ease.EaseBackInOut;

public class GraphicDoor {
	/**
	 * Seconds that each opening or closing slide takes; the hold times come from the constructor.
	 */
	private float tiempoAbriendo = 0.4f;
	private float tiempoCerrando = 0.4f;
	/**
	 * True from the end of the opening slide until the closing slide starts, so the hold-open
	 * pause counts as open.
	 */
	private boolean abierta = false;
	private boolean closedAllways = false;
	private float tiempoManteniendoAbierta;
	private float tiempoManteniendoCerrada;
	private int celdaX, celdaY;
	private final GUtilsGraphicsSpriteAndEngine door1;
	private final GUtilsGraphicsSpriteAndEngine door2;

	public GraphicDoor(BaseGameActivity activity,
			TextureRegion pTextureRegion,
			TextureRegion pTextureRegionDoor2, int celdaX, int celdaY,
			float tiempoManteniendoAbierta, float tiempoManteniendoCerrada, boolean closedAllways) {
		this.tiempoManteniendoAbierta = tiempoManteniendoAbierta;
		this.tiempoManteniendoCerrada = tiempoManteniendoCerrada;
		this.closedAllways = closedAllways;
		this.celdaX = celdaX;
		this.celdaY = celdaY;
		door1 = new GUtilsGraphicsSpriteAndEngine(activity, pTextureRegion);
		door2 = new GUtilsGraphicsSpriteAndEngine(activity,
				pTextureRegionDoor2);
		initPositions();
	}
	
	/**
	 * Sets the closed spot for an edge cell by testing column 0, row 0, column 4 and row 4 in that
	 * order, so a corner takes the first match; a cell on no edge gets no position. On row 0 with
	 * pX 100 and a 40-wide half, door1 goes to 91 and door2 to 121, so the halves overlap by 10
	 * pixels.
	 */
	private void initPositions() {
		float pX, pY;
		if (celdaX == 0) {
			pX = UtilCells.getPosByCeldaX(celdaX) - ConstantsGeneric.MARGEN_SCREEN_X;
			pY = UtilCells.getPosByCeldaY(celdaY);
			door1.setPosition(pX, pY - 7);
			door2.setPosition(pX, door1.getHeight() + pY - 17);
		} else if (celdaY == 0) {
			pX = UtilCells.getPosByCeldaX(celdaX);
			pY = UtilPositions.getTop();
			door1.setPosition(pX - 9, pY);
			door2.setPosition(door1.getWidth() + pX - 19, pY);
		} else if (celdaX == 4) {
			pX = UtilCells.getPosByCeldaX(4);
			pY = UtilCells.getPosByCeldaY(celdaY);
			door1.setPosition(pX, pY);
			door2.setPosition(pX, door1.getHeight() + pY);
		} else if (celdaY == 4) {
			pX = UtilCells.getPosByCeldaX(celdaX);
			pY = UtilCells.getPosByCeldaY(5);
			door1.setPosition(pX - 8, pY + 3);
			door2.setPosition(door1.getWidth() + pX - 18, pY + 3);
		}
	}

	public void setClosedAllways(boolean closedAllways) {
		this.closedAllways = closedAllways;
	}

	/**
	 * Clearing the old modifiers and resetting positions first means the endpoints below are read
	 * from the closed layout, not from wherever a running cycle left the sprites.
	 */
	public void initializeModifiers() {
		door1.clearEntityModifiers();
		door2.clearEntityModifiers();
		initPositions();
		float xorig = 0, xfin = 0, yorig = 0, yfin = 0, xorig2 = 0, xfin2 = 0, yorig2 = 0, yfin2 = 0;
		// Top and bottom doors open sideways and side doors open vertically; a door in column 0,
		// corners included, opens vertically as initPositions lays it out.
		if ((celdaY == 0 || celdaY == 4) && celdaX != 0) {
			// door1 slides left by its own width and door2 right by its own width, so they part
			// from the middle.
			xorig = door1.getX();
			xfin = door1.getX() - door1.getWidth();
			yorig = door1.getY();
			yfin = door1.getY();

			xorig2 = door2.getX();
			xfin2 = door2.getX() + door2.getWidth();
			yorig2 = door2.getY();
			yfin2 = door2.getY();
		} else if (celdaX == 0 || celdaX == 4) {
			// door1 shifts by minus its height on y and door2 by plus its height, so they part
			// along the column.
			xorig = door1.getX();
			xfin = door1.getX();
			yorig = door1.getY();
			yfin = door1.getY() - door1.getHeight();

			xorig2 = door2.getX();
			xfin2 = door2.getX();
			yorig2 = door2.getY();
			yfin2 = door2.getY() + door2.getHeight();
		}
		float random;
		// Only door1's modifiers update abierta; door2's matching modifiers use the same
		// durations, so both halves stay in step.
		MoveModifier abrir = new MoveModifier(tiempoAbriendo, xorig, xfin,
				yorig, yfin, EaseBackInOut.getInstance()) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				abierta = true;
			}
		};
		MoveModifier abrir2 = new MoveModifier(tiempoAbriendo, xorig2, xfin2,
				yorig2, yfin2, EaseBackInOut.getInstance());
		MoveModifier cerrar = new MoveModifier(tiempoCerrando, xfin, xorig,
				yfin, yorig, EaseBackInOut.getInstance()) {
			@Override
			protected void onModifierStarted(IEntity pItem) {
				super.onModifierStarted(pItem);
				abierta = false;
			}
		};
		MoveModifier cerrar2 = new MoveModifier(tiempoCerrando, xfin2, xorig2,
				yfin2, yorig2, EaseBackInOut.getInstance());
		// One delay in [0, 2) seconds is shared by both halves, while each door draws its own, so
		// separate doors start out of phase.
		random = (float) (Math.random() * 2D);
		if (!closedAllways) {
			// A MoveModifier with equal start and end points acts as a wait: first the random
			// delay, then the hold-open and hold-closed times inside the loop.
			door1.registerEntityModifier(new SequenceEntityModifier(
					new MoveModifier(random, xorig, xorig, yorig, yorig),
					new LoopEntityModifier(new SequenceEntityModifier(abrir,
							new MoveModifier(tiempoManteniendoAbierta, xfin,
									xfin, yfin, yfin), cerrar,
							new MoveModifier(tiempoManteniendoCerrada, xorig,
									xorig, yorig, yorig)))));
			door2.registerEntityModifier(new SequenceEntityModifier(
					new MoveModifier(random, xorig2, xorig2, yorig2, yorig2),
					new LoopEntityModifier(new SequenceEntityModifier(abrir2,
							new MoveModifier(tiempoManteniendoAbierta, xfin2,
									xfin2, yfin2, yfin2), cerrar2,
							new MoveModifier(tiempoManteniendoCerrada, xorig2,
									xorig2, yorig2, yorig2)))));
		} else {
			// Moves each half to its closed point over 0.5 s and stops there, with no loop.
			door1.registerEntityModifier(new MoveModifier(0.5f, door1.getX(),
					xorig, door1.getY(), yorig));
			door2.registerEntityModifier(new MoveModifier(0.5f, door2.getX(),
					xorig2, door2.getY(), yorig2));
		}
	}

	public boolean isAbierta() {
		return abierta;
	}

	public void setAbierta(boolean abierta) {
		this.abierta = abierta;
	}

	public int getCeldaX() {
		return celdaX;
	}

	public int getCeldaY() {
		return celdaY;
	}

	public Sprite getDoor1() {
		return door1;
	}

	public Sprite getDoor2() {
		return door2;
	}
}
