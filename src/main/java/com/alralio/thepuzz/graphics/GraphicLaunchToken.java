/*
 * Sprite at the launch coordinates that, when tapped, asks the playing activity to create a new
 * random object on the board.
 */
package com.alralio.thepuzz.graphics;

import com.alralio.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;
import com.alralio.thepuzz.activities.ActivityGamePlaying;
import com.alralio.thepuzz.utils.UtilCells;
import com.alralio.thepuzz.utils.UtilPositions;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;

public class GraphicLaunchToken extends GUtilsGraphicsSpriteAndEngine{
	private boolean paused = false;
	private final ActivityGamePlaying activity;
	
	public GraphicLaunchToken(ActivityGamePlaying activity, TextureRegion pTextureRegion) {
		super(activity, UtilPositions.getCoordsLaunchItem()[0], UtilPositions.getCoordsLaunchItem()[1], pTextureRegion, 200);
		this.activity = activity;
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent e, float pX, float pY){
		// Acts only on touch-down while neither the game nor this token is paused, no object is
		// moving, and screen cell [1][0] is empty; returning true claims the touch in every case.
		if(!activity.isPaused() && !paused && e.getAction() == TouchEvent.ACTION_DOWN && !activity.getObjetos().isMoviendo()){
			if(UtilCells.isValueCeldaEmpty((activity.getScreen().getScreen())[1][0])){
				activity.createObjectRandom();
			}
		}
		return true;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}
}
