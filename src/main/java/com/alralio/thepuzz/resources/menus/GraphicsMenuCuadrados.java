/*
 * A title-mosaic tile sprite that flies from a start point to a target cell with elastic easing.
 * The caller sets start, target and lag before calling doAnimation. A tile whose type is "1" stays
 * at the target. Any other type then moves back and forth forever between the target and a small
 * offset. The start point is stored so the owner can reset the tile and replay the animation.
 */
package com.alralio.thepuzz.resources.menus;

import com.alralio.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;
import com.alralio.thepuzz.constants.ConstantsGeneric;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.ease.EaseElasticOut;

public class GraphicsMenuCuadrados extends GUtilsGraphicsSpriteAndEngine {
	/**
	 * Duration in seconds of the fly-in move to (fx, fy). It is a move duration, not a delay
	 * before it.
	 */
	private float lag;
	private float fx,fy;
	/**
	 * Start point kept so ResourceMenuCuadrados.initializePositions can put the tile back before a
	 * replay.
	 */
	private float ix, iy;
	/**
	 * One-character code from the title grid. It picks the idle motion in doAnimation.
	 */
	private String type;
	
	public GraphicsMenuCuadrados( BaseGameActivity activity, float px, float py, TextureRegion pTextureRegion, String type) {
		super(activity,px,py,pTextureRegion);
		this.type = type;
		this.setZIndex(200);
	}
	
	public void setPositionFinal(float fx, float fy){
		this.fx = fx;
		this.fy = fy;
	}
	
	public void setPositionInicial(float ix, float iy){
		this.ix = ix;
		this.iy = iy;
		// Also moves the sprite at once, so the first doAnimation starts from here.
		this.setPosition(ix, iy);
	}
	
	public void setLag( float lag ){
		this.lag = lag;
	}
	
	/**
	 * Moves start from the current getX/getY, not from ix/iy, so a replay needs the tile reset
	 * first.
	 */
	public void doAnimation(){
		
		if(this.type.equals("1")){
			this.registerEntityModifier(new MoveModifier(lag,this.getX(), fx, this.getY(), fy,EaseElasticOut.getInstance()));
		}else{
			// Type "2" gives a negative Y offset, "3" positive X, "4" negative X and "5" positive
			// Y. Any other code leaves both at zero, so the tile loops in place.
			float pDesplX = 0;
			float pDesplY = 0;
			if(this.type.equals("2")){
				pDesplY = -ConstantsGeneric.CUADRADOS_PIXELES_DIFF;
			}else if(this.type.equals("3")){
				pDesplX = ConstantsGeneric.CUADRADOS_PIXELES_DIFF;
			}else if(this.type.equals("4")){
				pDesplX = -ConstantsGeneric.CUADRADOS_PIXELES_DIFF;
			}else if(this.type.equals("5")){
				pDesplY = ConstantsGeneric.CUADRADOS_PIXELES_DIFF;
			}
			
			final MoveModifier moverInicial = new MoveModifier(lag,this.getX(), fx, this.getY(), fy,EaseElasticOut.getInstance());
			// With type "3" and offset D, the loop runs fx→fx+D and fx+D→fx. Each leg lasts
			// CUADRADOS_RETARDO.
			final MoveModifier moverRep1 = new MoveModifier(ConstantsGeneric.CUADRADOS_RETARDO,fx,fx+pDesplX,fy,fy+pDesplY,EaseElasticOut.getInstance());
			final MoveModifier moverRep2 = new MoveModifier(ConstantsGeneric.CUADRADOS_RETARDO,fx+pDesplX,fx,fy+pDesplY,fy,EaseElasticOut.getInstance());
			// The fly-in runs once, then the two-leg out-and-back sequence repeats with no end.
			this.registerEntityModifier(new SequenceEntityModifier(moverInicial, new LoopEntityModifier(new SequenceEntityModifier(moverRep1, moverRep2))));
		}
	}
	
	public float getInitialPositionX(){
		return this.ix;
	}
	
	public float getInitialPositionY(){
		return this.iy;
	}
}
