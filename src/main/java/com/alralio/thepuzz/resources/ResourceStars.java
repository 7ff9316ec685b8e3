/*
 * Manages a row of small gold stars in the right column. They are built hidden and shrunk to a
 * tenth, then revealed one at a time. showNextStar shows the next star, animates it, advances the
 * count and saves the count through the activity. resetStars hides every star and starts again
 * from the first. Call attachChilds to add the stars to the scene.
 */
package com.alralio.thepuzz.resources;

import com.alralio.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;
import com.alralio.thepuzz.activities.ActivityGamePlaying;
import com.alralio.thepuzz.constants.ConstantsGeneric;

import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.ease.EaseBackIn;

public class ResourceStars {

	private int totalStars = ConstantsGeneric.STAR_NUM;
	private final GUtilsGraphicsSpriteAndEngine[] stars;
	private int actual = 0;
	private final ActivityGamePlaying activity;
	
	public ResourceStars(ActivityGamePlaying activity) {
		
		this.activity = activity;
		
		float pX = 0;
		
		this.stars = new GUtilsGraphicsSpriteAndEngine[this.totalStars];
		for(int i=0;i<this.totalStars;i++){
			this.stars[i] = new GUtilsGraphicsSpriteAndEngine(activity, activity.getTexture("star_small_gold"), 120);
			// The stars sit side by side at y 746, each offset by the summed widths of the stars
			// before it.
			this.stars[i].setPosition(ConstantsGeneric.POS_X_COL_DER+pX, 746);
			pX = pX+this.stars[i].getWidth();
			this.actual = 0;
		}
		this.ocultaStars();
		
	}

	private void ocultaStars() {
		for(int i=0;i<this.totalStars;i++){
			this.stars[i].setVisible(false);
			// A scale of 0.1 matches the starting scale of the grow animation in showNextStar.
			this.stars[i].setScale(0.1f);
		}
	}

	public void resetStars(){		
		this.ocultaStars();
		// The zeroed count is not saved here; only showNextStar calls saveStars.
		this.actual = 0;
	}
	
	public void attachChilds (){
		for(int i=0;i<this.totalStars;i++){
			this.activity.getScene().attachChild(this.stars[i]);
		}
	}

	public void showNextStar() {
		// Once STAR_NUM stars are shown, further calls do nothing, so the count never exceeds
		// STAR_NUM.
		if(this.actual<this.totalStars){
			this.stars[this.actual].setVisible(true);
			// The star grows from 0.1 to full size over one second with a back-in ease, then turns
			// once forward and once back, one second each.
			final ScaleModifier scale = new ScaleModifier(1, 0.1f, 1, EaseBackIn.getInstance());
			final RotationModifier rotate1 = new RotationModifier(1, 0, 359);
			final RotationModifier rotate2 = new RotationModifier(1, 359, 0);
			this.stars[this.actual].registerEntityModifier(new SequenceEntityModifier(scale, rotate1, rotate2));
			
			this.actual++;
			this.activity.saveStars(this.actual);
		}
	}

	public int getNumStars() {
		return this.actual;
	}
}
