/*
 * A spring on a board-edge cell, drawn as two sprites at the same point, turned to face the board
 * by a rotation chosen from the edge. initialize places and attaches both, and must run before
 * animate, which reads the final point it sets. doDettach hides and removes both sprites. animate
 * pokes the closed sprite 20 pixels inward and back, and isActive reports the closed sprite's
 * on/off timer.
 */
package com.alralio.thepuzz.graphics;

import com.alralio.thepuzz.activities.ActivityGamePlaying;
import com.alralio.thepuzz.constants.ConstantsGeneric;
import com.alralio.thepuzz.utils.UtilCells;

import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.modifier.ease.EaseElasticOut;

public class GraphicMuelle {
	private float finalX, finalY;
	private final ActivityGamePlaying activity;
	private int celdaX, celdaY;
	private final GraphicMuelleSprite muelleAbierto, muelleCerrado;
	
	public GraphicMuelle(ActivityGamePlaying activity, TextureRegion pTextureRegionMuelleAbierta, TextureRegion pTextureRegionMuelleCerrada, int celdaX, int celdaY){
		this.activity = activity;
		this.celdaX = celdaX;
		this.celdaY = celdaY;
		muelleAbierto = new GraphicMuelleSprite(activity, pTextureRegionMuelleAbierta);
		muelleCerrado = new GraphicMuelleSprite(activity, pTextureRegionMuelleCerrada);
	}
	
	/**
	 * Only edge cells 0 and 4 set the position; another cell leaves pX, pY, finalX and finalY at
	 * 0. The final point is 20 pixels inward from the edge.
	 */
	public void initialize(String type){
		float pX = 0, pY = 0;
		if(celdaX == 0){
			pX = 2;
			// Left edge: centred on the row and turned 180 degrees; the right-edge case below
			// keeps rotation 0.
			pY = UtilCells.getPosByCeldaY(celdaY) + ConstantsGeneric.PIXELES_CELDA_Y/2 - muelleAbierto.getHeight()/2 +5;
			muelleAbierto.setRotation(180);
			muelleCerrado.setRotation(180);
			finalX = pX + 20;
			finalY = pY;
		}else if(celdaY == 0){
			pX = UtilCells.getPosByCeldaX(celdaX) + ConstantsGeneric.PIXELES_CELDA_X/2 - muelleAbierto.getWidth()/2 +5;
			pY = 59;
			muelleAbierto.setRotation(-90);
			muelleCerrado.setRotation(-90);
			finalY = pY + 20;
			finalX = pX;
		}else if(celdaX == 4){
			pX = UtilCells.getPosByCeldaX(celdaX) + ConstantsGeneric.PIXELES_CELDA_X + 3;
			pY = UtilCells.getPosByCeldaY(celdaY) + ConstantsGeneric.PIXELES_CELDA_Y/2 - muelleAbierto.getHeight()/2;
			finalX = pX - 20;
			finalY = pY;
		}else if(celdaY == 4){
			pX = UtilCells.getPosByCeldaX(celdaX) + ConstantsGeneric.PIXELES_CELDA_X/2 - muelleAbierto.getWidth()/2;
			pY = UtilCells.getPosByCeldaY(celdaY) + ConstantsGeneric.PIXELES_CELDA_Y - muelleAbierto.getHeight()/2+13;
			muelleAbierto.setRotation(90);
			muelleCerrado.setRotation(90);
			finalY = pY - 20;
			finalX = pX;
		}
		muelleAbierto.setPosition(pX, pY);
		muelleCerrado.setPosition(pX, pY);
		// Both sprites get the same type, so their own update timers switch them off and on on the
		// same schedule.
		muelleAbierto.setType(type);
		muelleCerrado.setType(type);
		muelleAbierto.setZIndex(202);
		// The closed sprite gets the higher z-index of the two.
		muelleCerrado.setZIndex(203);
		activity.getScene().attachChild(muelleAbierto);
		activity.getScene().attachChild(muelleCerrado);
	}
	
	public void doDettach(){
		muelleAbierto.setVisible(false);
		muelleCerrado.setVisible(false);
		activity.getScene().detachChild(muelleAbierto);
		activity.getScene().detachChild(muelleCerrado);
	}

	public boolean isMuelleXY(int celdaX, int celdaY) {
		return celdaX == this.celdaX && celdaY == this.celdaY;
	}

	public void animate() {
		// Starts from the closed sprite's current position: 0.15 s out to the final point with
		// elastic easing, then 0.15 s back, 0.3 s in all.
		MoveModifier sacar = new MoveModifier(0.15f, muelleCerrado.getX(), finalX, muelleCerrado.getY(), finalY, EaseElasticOut.getInstance());
		MoveModifier meter = new MoveModifier(0.15f, finalX, muelleCerrado.getX(), finalY, muelleCerrado.getY(), EaseElasticOut.getInstance());
		
		muelleCerrado.registerEntityModifier(new SequenceEntityModifier(sacar, meter));
	}
	
	/**
	 * Only the closed sprite's flag is read; the open sprite keeps its own.
	 */
	public boolean isActive() {
		return muelleCerrado.isActive();
	}
}
