/*
 * Generic game object marked as a background by setting the inherited type to "background" once
 * the parent constructor has run.
 */
package com.alralio.thepuzz.graphics;

import com.alralio.thepuzz.activities.ActivityGamePlaying;

import org.andengine.opengl.texture.region.TextureRegion;

public class GraphicObjectBackgroundGame extends GraphicObjectGenericGame {
	
	public GraphicObjectBackgroundGame(ActivityGamePlaying activity, TextureRegion pTextureRegion, int value) {
		super(activity, pTextureRegion, value);
		type = "background";
	}
}
