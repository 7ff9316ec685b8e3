/*
 * Builds the side-panel labels: a time graphic centred vertically on the activity's timer, and
 * LEVEL and SCORE texts in the right column. Construct this first, then call attachChilds to add
 * them to the activity's scene. ResourcePoints positions itself from the SCORE text, so this
 * object must exist before it.
 */
package com.alralio.thepuzz.resources;

import com.alralio.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;
import com.alralio.thepuzz.activities.ActivityGamePlaying;
import com.alralio.thepuzz.constants.ConstantsGeneric;

import org.andengine.entity.text.Text;

public class ResourceRightScreen {
	private final ActivityGamePlaying activity;
	private Text textLevel;
	private Text textScore;
	private GUtilsGraphicsSpriteAndEngine textTime;
	
	public ResourceRightScreen(ActivityGamePlaying activity){
		this.activity = activity;
		
		this.textTime = new GUtilsGraphicsSpriteAndEngine(activity, activity.getTexture("textTime"), 270);
		// The sprite is at x 0, and its centre lines up with the timer's centre: timer y plus half
		// the timer height, minus half this sprite's height.
		this.textTime.setPosition(0, activity.getTiempo().getY()+activity.getTiempo().getHeight()/2- this.textTime.getHeight()/2);
		
		this.textLevel = new Text(ConstantsGeneric.POS_X_COL_DER, ConstantsGeneric.POS_Y_COL_INF, activity.getFont().getFont(), "LEVEL:", activity.getVertexBufferObjectManager());
		this.textLevel.setZIndex(330);
		// SCORE uses a fixed y of 701, while LEVEL uses the shared lower-column constant.
		this.textScore = new Text(ConstantsGeneric.POS_X_COL_DER, 701, activity.getFont().getFont(), "SCORE:", activity.getVertexBufferObjectManager());
		this.textScore.setZIndex(330);		
	}
	
	public void attachChilds (){
		this.activity.getScene().attachChild(this.textTime);
		
		this.activity.getScene().attachChild(this.textLevel);
		this.activity.getScene().attachChild(this.textScore);		
	}

	public Text getTextLevel() {
		return this.textLevel;
	}

	public Text getTextScore() {
		return this.textScore;
	}
}
