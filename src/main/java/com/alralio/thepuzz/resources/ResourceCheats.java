/*
 * Puts the seven cheat buttons on screen. doCheats creates one GraphicCheats per action string,
 * each with its own texture, placed at offsets from 0 to 300 in steps of 50; no reference to them
 * is kept here.
 */
package com.alralio.thepuzz.resources;

import com.alralio.thepuzz.activities.ActivityGamePlaying;
import com.alralio.thepuzz.graphics.GraphicCheats;

public class ResourceCheats {
	private ActivityGamePlaying activity;
	
	public ResourceCheats(ActivityGamePlaying activity) {
		this.activity=activity;
	}
	public void doCheats() {
		new GraphicCheats(activity, 0, activity.getTexture("button-add"), "mas");
		new GraphicCheats(activity, 50, activity.getTexture("button-remove"), "menos");
		new GraphicCheats(activity, 100, activity.getTexture("button-rew"), "previous");
		new GraphicCheats(activity, 150, activity.getTexture("button-ff"), "next");
		new GraphicCheats(activity, 200, activity.getTexture("button-pause"), "pause");
		new GraphicCheats(activity, 250, activity.getTexture("button-object"), "object");
		new GraphicCheats(activity, 300, activity.getTexture("button-puzzle"), "puzzle");
	}
}
