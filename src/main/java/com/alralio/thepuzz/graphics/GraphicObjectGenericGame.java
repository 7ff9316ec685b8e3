/*
 * A game piece sprite that is created hidden and then placed on the board, either by sliding to
 * the first stop found moving right from x 0 (initialize()) or by a staggered walk into a
 * five-column grid (initialize(int)). After placement it moves in cell steps for a direction.
 * doCheckColisions asks the screen for the next stop and hands it to checkPuertaRebote, which
 * picks an exit through a door, a spring bounce, a nail or a plain slide. Each outcome runs
 * through the protected mueve, whose finish callback calls doCheckColisions again with the bounce
 * direction, so the chain ends only when that direction is NONE. The screen's cell map and the
 * shared moving flag are set when a move starts and cleared when it finishes.
 */
package com.alralio.thepuzz.graphics;

import com.alralio.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;
import com.alralio.thepuzz.R;
import com.alralio.thepuzz.activities.ActivityGamePlaying;
import com.alralio.thepuzz.constants.ConstantsDirections;
import com.alralio.thepuzz.constants.ConstantsGeneric;
import com.alralio.thepuzz.resources.ResourceObjetoScreenData;
import com.alralio.thepuzz.utils.UtilCells;
import com.alralio.thepuzz.utils.UtilPositions;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.ease.EaseBackInOut;
import org.andengine.util.modifier.ease.EaseExponentialOut;

public class GraphicObjectGenericGame extends GUtilsGraphicsSpriteAndEngine {
	protected final ActivityGamePlaying activity;
	/**
	 * Compared with equals: "Objeto" picks help by tag, "background" requeues the piece when it is
	 * removed, and any other value does neither.
	 */
	protected String type = "";
	protected float touchedX, touchedY;

	/**
	 * The piece starts invisible and not updated but already attached and registered as a touch
	 * area, and it stays that way until an initialize call shows it. The scene is resorted so the
	 * new child takes its z-order place.
	 */
	public GraphicObjectGenericGame(ActivityGamePlaying activity, final TextureRegion pTextureRegion, int tag) {
		super(activity, 0, UtilPositions.getYObjects(), pTextureRegion, 100);
		this.activity = activity;
		setTag(tag);
		setVisible(false);
		setIgnoreUpdate(true);
		activity.getScene().attachChild(this);
		activity.getScene().registerTouchArea(this);
		activity.getScene().sortChildren();
	}

	public void initialize() {
		activity.getPuntos().addPoints(ConstantsGeneric.PUNTOS_METER_ITEM);
		setVisible(true);
		setIgnoreUpdate(false);
		// The target row is the top of the play area plus the screen margin, whatever row the
		// piece starts in.
		float x = 0, y = UtilPositions.getTop() + ConstantsGeneric.MARGEN_SCREEN_Y;
		ResourceObjetoScreenData obj = activity.getScreen().getNextX(0f, 0f, getTag(), ConstantsDirections.RIGHT);
		// With no stop found, the piece becomes visible where it stands, with no move and no help
		// shown.
		if (obj != null) {
			x = obj.getPos();
			this.mueve(x, y, false, obj, ConstantsDirections.NONE, false);
			if (this.getTag() == ConstantsGeneric.OBJETO_TV || this.getTag() == ConstantsGeneric.OBJETO_TV_2) {
				activity.getNieve().setVisible(true);
				activity.getNieve().setIgnoreUpdate(false);
				activity.getNieve().animate(100);
				activity.doPlusTv();
			}
			if (type.equals("Objeto")) {
				// A tag equal to OBJETO_INICIAL shows help 1, the next tag shows help 2, and so
				// on.
				activity.getHelps().showHelpById(this.getTag() - ConstantsGeneric.OBJETO_INICIAL + 1, x, y + getHeight() / 2f); //ID del objeto (tag) menos el primer tag de objetos, más 1
			} else {
				activity.getHelps().showHelpByNumHelp(0, x, y + getHeight() / 2f);
			}
		}
	}

	/**
	 * Index i maps to a cell: celdaX = 4 - i % 5 and celdaY = 3 - i / 5 + 1 (integer division, so
	 * the floor changes nothing). For example i = 7 gives cell (2, 3), i = 0 gives (4, 4) and i =
	 * 19 gives (0, 1).
	 */
	public void initialize(final int i) {
		activity.getPuntos().addPoints(ConstantsGeneric.PUNTOS_METER_ITEM);
		setVisible(true);
		setIgnoreUpdate(false);
		int celdaX = 4 - (i % 5);
		int celdaY = (int) (3.0 - Math.floor(i / 5)) + 1;
		final float x = UtilCells.getPosByCeldaX(celdaX);
		final float y = UtilCells.getPosByCeldaY(celdaY);
		final GraphicObjectGenericGame game = this;
		// Each piece waits 0.3 s per index, so index 19 starts 5.7 s late. It then moves
		// horizontally along its current row and afterwards vertically.
		DelayModifier delay = new DelayModifier(0.3f * i);
		MoveModifier mover1 = new MoveModifier(0.5f, getX(), x, getY(), getY());
		MoveModifier mover2 = new MoveModifier(0.5f, x, x, getY(), y);

		SequenceEntityModifier sequence = new SequenceEntityModifier(delay, mover1, mover2) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				// The cell value and object are written only when the walk ends, so the board does
				// not hold the piece while it is in flight.
				activity.getScreen().setValue(celdaX, celdaY, getTag());
				activity.getScreen().setObjeto(celdaX, celdaY, game);
				setPosition(x, y);
				if (i == 19) activity.getObjetos().setColocando(false); // Si es el último
			}
		};

		registerEntityModifier(sequence);
	}

	/**
	 * A piece whose x scale is zero or below is left as is. The z-index is set without resorting
	 * the scene.
	 */
	private void setNormalSize() {
		if (getScaleX() > 0) {
			registerEntityModifier(new ScaleModifier(0.2f, getScaleX(), 1f, EaseBackInOut.getInstance()));
			setZIndex(100);
		}
	}

	/**
	 * For each direction, fin is the stop, mata is the pixel whose cell is cleared if the piece
	 * leaves, and mueve is the off-screen target for leaving. For UP, mataY is 0 and the exit goes
	 * one cell above y 0. For RIGHT the exit is CAMERA_WIDTH. For DOWN it is the upper screen's
	 * height. For LEFT, mataX is 0 and the exit is one cell left of x 0. NONE, or a null stop,
	 * only resets the size.
	 */
	public void doCheckColisions(ConstantsDirections direccion) {
		setNormalSize();

		float finX = getX(), finY = getY();
		float mueveY = getY(), mueveX = getX(), mataX = getX(), mataY = getY();
		ResourceObjetoScreenData obj;

		if (direccion == ConstantsDirections.UP) {
			obj = activity.getScreen().getNextY(getX(), getY(), getTag(), direccion);
			if (obj != null) {
				finY = obj.getPos();
				checkPuertaRebote(obj, finX, finY, mataX, 0f, mueveX, -ConstantsGeneric.PIXELES_CELDA_Y, direccion);
			}

		} else if (direccion == ConstantsDirections.RIGHT) {
			obj = activity.getScreen().getNextX(getX(), getY(), getTag(), direccion);

			if (obj != null) {
				finX = obj.getPos();
				finY = getY();
				mataX = finX;
				mataY = finY;
				mueveX = ConstantsGeneric.CAMERA_WIDTH;
				checkPuertaRebote(obj, finX, finY, mataX, mataY, mueveX, mueveY, direccion);
			}

		} else if (direccion == ConstantsDirections.DOWN) {
			obj = activity.getScreen().getNextY(getX(), getY(), getTag(), direccion);

			if (obj != null) {
				finX = getX();
				finY = obj.getPos();
				mataX = getX();
				mataY = finY;
				mueveY = activity.getScreenSup().getHeight();
				checkPuertaRebote(obj, finX, finY, mataX, mataY, mueveX, mueveY, direccion);
			}
		} else if (direccion == ConstantsDirections.LEFT) {
			obj = activity.getScreen().getNextX(getX(), getY(), getTag(), direccion);

			if (obj != null) {
				finX = obj.getPos();
				finY = getY();
				mataY = finY;
				mataX = 0;
				mueveX = -ConstantsGeneric.PIXELES_CELDA_X;
				checkPuertaRebote(obj, finX, finY, mataX, mataY, mueveX, mueveY, direccion);
			}
		}
	}

	/**
	 * The checks run in a fixed order: an open door wins over a bounce, and a bounce wins over a
	 * nail. A bounce or a plain slide happens only when checkPuedoMover sees a change of cell. A
	 * nail always moves the piece to its stop.
	 */
	private void checkPuertaRebote(ResourceObjetoScreenData obj, float finX, float finY, float mataX, float mataY, float mueveX, float mueveY, ConstantsDirections direccion) {
		if (direccion != ConstantsDirections.NONE) {
			if (UtilCells.isPuertaAbierta(activity, activity.getLevel(), finX, finY, direccion)) {
				// end = true sends the piece off screen and hides it. The cell is cleared
				// separately by mataItem.
				mueve(mueveX, mueveY, true, obj, ConstantsDirections.NONE, false);
				mataItem(mataX, mataY);
				activity.getPuntos().addPoints(ConstantsGeneric.PUNTOS_SACAR_ITEM);
				if (this.getTag() == ConstantsGeneric.OBJETO_TV || this.getTag() == ConstantsGeneric.OBJETO_TV_2) {
					activity.doMinusTv();
				}
			} else {
				if (UtilCells.isRebote(activity.getLevel(), finX, finY, direccion)) {
					if (checkPuedoMover(direccion, obj)) {
						if (activity.getMuelles().isActive(UtilCells.getCeldaX(finX), UtilCells.getCeldaY(finY))) {
							activity.getSounds().playCrash();
							// With an active spring, the piece is sent back in the opposite
							// direction once it arrives, and the spring is animated.
							mueve(finX, finY, false, obj, ConstantsDirections.getContraria(direccion), true);
						} else {
							mueve(finX, finY, false, obj, ConstantsDirections.NONE, false);
						}
					}
				} else if (UtilCells.isClavo(activity.getLevel(), finX, finY, direccion)) {
					if (activity.getClavos().isActive(UtilCells.getCeldaX(finX), UtilCells.getCeldaY(finY))) {
						activity.getLifes().doMinusLife(activity.getString(R.string.tepinchaste), false);
						// vibrate with reduce = true shrinks and removes the piece once the shake
						// ends, while the slide to the nail runs alongside.
						vibrate(true, finX, finY);
					}
					mueve(finX, finY, false, obj, ConstantsDirections.NONE, false);
				} else {
					if (checkPuedoMover(direccion, obj)) {
						activity.getPuntos().addPoints(ConstantsGeneric.PUNTOS_MOVER_ITEM);
						mueve(finX, finY, false, obj, ConstantsDirections.NONE, false);
					}
				}
			}
		}
	}

	/**
	 * Only the moving axis is compared, against the first cell of the stop. If that is already the
	 * piece's own cell, it is against the obstacle and neither moves nor scores. NONE always
	 * returns false.
	 */
	private boolean checkPuedoMover(ConstantsDirections direccion, ResourceObjetoScreenData obj) {
		boolean puedoMover = false;
		if (direccion == ConstantsDirections.UP || direccion == ConstantsDirections.DOWN) {
			if (obj.getCeldaY1() != UtilCells.getCeldaY(getY())) puedoMover = true; //La celda destino no es la mía
		} else if (direccion == ConstantsDirections.LEFT || direccion == ConstantsDirections.RIGHT) {
			if (obj.getCeldaX1() != UtilCells.getCeldaX(getX())) puedoMover = true;
		}
		return puedoMover;
	}

	protected void mataItem(final float pX, final float pY) {
		activity.getScreen().borraCeldaByPixel((int) pX, (int) pY);
		// Background pieces go back into the queue by tag, so they can come out again.
		if (type.equals("background")) activity.getCola().encolar(getTag());
	}

	public void reduceItem(final float pX, final float pY) {
		activity.getObjetos().setMoviendo(true);
		// The shrink always starts from 1.4, whatever the current scale. Once it finishes, the
		// piece is parked one width left of x 0, hidden and frozen, and only then is the moving
		// flag cleared.
		registerEntityModifier(new ScaleModifier(0.2f, 1.4f, 0.1f) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				mataItem(pX, pY);
				setPosition(-getWidth(), UtilPositions.getYObjects());
				setVisible(false);
				setIgnoreUpdate(true);
				activity.getObjetos().setMoviendo(false);
			}
		});
	}

	/**
	 * Drops a dragged piece: toX and toY are touch points, so half a cell is taken off them to
	 * give the top-left corner of a cell. If that cell is taken, the piece snaps back to
	 * (celdaX, celdaY).
	 */
	public void mueve(final float toX, final float toY, final int celdaX, int celdaY) {
		final float pX = toX - ConstantsGeneric.PIXELES_CELDA_X / 2;
		final float pY = toY - ConstantsGeneric.PIXELES_CELDA_Y / 2;
		// Converting to a cell index and back snaps the corner onto the cell grid.
		final float x = UtilCells.getPosByCeldaX(UtilCells.getCeldaX(pX));
		final float y = UtilCells.getPosByCeldaY(UtilCells.getCeldaY(pY));

		setNormalSize();

		final GraphicObjectGenericGame game = this;
		MoveModifier mover;
		// The drop lands only on an empty cell. Any other value sends the piece back to the cell
		// given by celdaX and celdaY.
		if (UtilCells.isValueCeldaEmpty(activity.getScreen().getValue(UtilCells.getCeldaX(pX), UtilCells.getCeldaY(pY)))) {
			mover = new MoveModifier(0.2f, getX(), x, getY(), y) {
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					// The old cell is cleared before the new one is written, and the end-level
					// check runs only after a successful drop.
					activity.getScreen().borraCelda(celdaX, celdaY);
					activity.getScreen().setValue(UtilCells.getCeldaX(pX), UtilCells.getCeldaY(pY), getTag());
					activity.getScreen().setObjeto(UtilCells.getCeldaX(pX), UtilCells.getCeldaY(pY), game);
					setPosition(x, y);
					activity.getObjetos().setMoviendo(false);
					if (activity.isAllImagesOnTheScreen()) activity.doCheckEndLevel();
				}
			};
		} else {
			mover = new MoveModifier(0.2f, getX(), UtilCells.getPosByCeldaX(celdaX), getY(), UtilCells.getPosByCeldaY(celdaY)) { //No cambio de celda
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					setPosition(UtilCells.getPosByCeldaX(celdaX), UtilCells.getPosByCeldaY(celdaY));
					activity.getObjetos().setMoviendo(false);
				}
			};
		}

		// The move runs alongside the return to scale 1, which also resorts the scene.
		ParallelEntityModifier paralelo = new ParallelEntityModifier(mover, getReduceNormalSize());
		registerEntityModifier(paralelo);
	}

	/**
	 * The touch point becomes a spot half a cell right of and below the top-left corner, with no
	 * animation and no change to the cell map.
	 */
	public void mueve(float toX, float toY) {
		setPosition(toX - ConstantsGeneric.PIXELES_CELDA_X / 2, toY - ConstantsGeneric.PIXELES_CELDA_Y / 2);
	}

	protected void mueve(final float toX, final float toY, final boolean end, final ResourceObjetoScreenData obj, final ConstantsDirections dirRebote, final boolean animarMuelle) {
		activity.getObjetos().setMoviendo(true);
		// The object map moves to the target at once, while getX and getY still give the old cell.
		// An exit (end) leaves the map alone.
		if (!end) setObjectPosition(toX, toY);

		// The duration is 0.1 s per cell along the longer axis. For example, 3 cells across and 1
		// down takes 0.3 s, and zero distance gives a zero-length move.
		final float difCeldasX = Math.abs(getX() - toX) / ConstantsGeneric.PIXELES_CELDA_X;
		final float difCeldasY = Math.abs(getY() - toY) / ConstantsGeneric.PIXELES_CELDA_Y;
		float time = 0;
		if (difCeldasX > difCeldasY) {
			time += 0.1f * difCeldasX;
		} else {
			time += 0.1f * difCeldasY;
		}

		registerEntityModifier(new MoveModifier(time, getX(), toX, getY(), toY, EaseExponentialOut.getInstance()) {
			@Override
			protected void onModifierFinished(IEntity shape) {
				super.onModifierFinished(shape);
				if (end) {
					setVisible(false);
					setIgnoreUpdate(true);
					// An exiting piece is parked one width left of x 0 at POS_TOP. A background
					// piece also clears the all-images-on-screen flag.
					setPosition(-getWidth(), ConstantsGeneric.POS_TOP);
					if (type.equals("background")) {
						activity.setAllImagesOnTheScreen(false);
					}
				} else {
					if (activity.isAllImagesOnTheScreen()) activity.doCheckEndLevel();
					activity.getInteracciones().checkInteraccion(obj.getCeldaX1(), obj.getCeldaY1(), obj.getCeldaX2(), obj.getCeldaY2());
				}
				activity.getObjetos().setMoviendo(false);
				// NONE ends the chain. A bounce direction starts the next collision check before
				// the spring is animated.
				doCheckColisions(dirRebote);

				if (animarMuelle) {
					activity.getMuelles().animaMuelle(UtilCells.getCeldaX(toX), UtilCells.getCeldaY(toY));
				}
			}

			@Override
			protected void onModifierStarted(IEntity pItem) {
				super.onModifierStarted(pItem);
				activity.getSounds().playSlide();
			}
		});
	}

	//Una micro animación de movimiento, sin reducir el objeto
	protected void mueveSinEscalar(final float toX, final float toY, final ResourceObjetoScreenData obj) {
		activity.getObjetos().setMoviendo(true);
		setObjectPosition(toX, toY);
		registerEntityModifier(new MoveModifier(0.2f, getX(), toX, getY(), toY, EaseExponentialOut.getInstance()) {
			@Override
			protected void onModifierFinished(IEntity shape) {
				super.onModifierFinished(shape);
				activity.getInteracciones().checkInteraccion(obj.getCeldaX1(), obj.getCeldaY1(), obj.getCeldaX2(), obj.getCeldaY2());
				activity.getObjetos().setMoviendo(false);
			}
		});
	}

	/**
	 * This must run before the sprite's position changes, because getX and getY are read as the
	 * cell being left.
	 */
	private void setObjectPosition(float pX, float pY) {
		activity.getScreen().setObjeto(UtilCells.getCeldaX(getX()), UtilCells.getCeldaY(getY()), null);
		activity.getScreen().setObjeto(UtilCells.getCeldaX(pX), UtilCells.getCeldaY(pY), this);
	}

	public boolean isBackgroundObjeto() {
		return type.equals("background");
	}

	public void vibrate(final boolean reduce, final float fX, final float fY) {
		// The random delay of 0 to 0.155 s lets pieces shaken together start out of step. After it
		// come five ±5° swings of 0.1 s each and a 0.05 s return to 0°, about 0.55 s in total.
		DelayModifier delay = new DelayModifier(MathUtils.random(0, 0.155f));
		RotationModifier giro1 = new RotationModifier(0.05f, -5, 5);
		RotationModifier giro2 = new RotationModifier(0.05f, 5, -5);
		RotationModifier giro3 = new RotationModifier(0.05f, -5, 0);

		SequenceEntityModifier secuencia1 = new SequenceEntityModifier(giro1, giro2);
		LoopEntityModifier loop = new LoopEntityModifier(secuencia1, 5);
		SequenceEntityModifier secuencia2 = new SequenceEntityModifier(delay, loop, giro3) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				if (reduce) reduceItem(fX, fY);
			}
		};
		registerEntityModifier(secuencia2);
	}

	private ScaleModifier getReduceNormalSize() {
		// Once the scale reaches 1, the z-index returns to 100 and the scene is resorted, so a
		// raised piece drops back into order.
		return new ScaleModifier(0.2f, getScaleX(), 1f, EaseBackInOut.getInstance()) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				setZIndex(100);
				activity.getScene().sortChildren();
			}
		};
	}

	public void reduceNormalSize() {
		registerEntityModifier(getReduceNormalSize());
	}
}
