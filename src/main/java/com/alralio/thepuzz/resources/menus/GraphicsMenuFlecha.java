/*
 * An arrow button on the world-selection screen that pages the planet carousel. Pressing it
 * enlarges the arrow to 1.4× and asks the carousel for the previous or next item. Releasing it
 * shrinks the arrow back to 1.0×. The "right" arrow reuses the same texture turned 180°.
 */
package com.alralio.thepuzz.resources.menus;

import com.alralio.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;
import com.alralio.thepuzz.activities.ActivityGameWorldSelection;

import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;

public class GraphicsMenuFlecha extends GUtilsGraphicsSpriteAndEngine{
	private String type;
	private final ActivityGameWorldSelection activity;
	
	public GraphicsMenuFlecha( ActivityGameWorldSelection activity,  TextureRegion flecha, String type) {
		super(activity,flecha);
		this.activity = activity;
		this.type = type;
		// Only "right" is rotated, so the texture must point left.
		if(type.equals("right")){
			this.setRotation(180);
		}
	}

	@Override
	public boolean onAreaTouched( TouchEvent e, final float pX, final float pY ) {
		if( e.getAction() == TouchEvent.ACTION_DOWN ){
			// Old scale modifiers are cleared so the new one does not fight an unfinished one. It
			// starts from the current scale, so the change stays smooth.
			this.clearEntityModifiers();
			this.registerEntityModifier(new ScaleModifier( 0.2f, this.getScaleX(),1.4f));

			// Any type other than "left" pages forward.
			if(type.equals("left")){
				activity.getPlanetas().showPrevious();
			}else{
				activity.getPlanetas().showNext();
			}
		}else if(e.getAction() ==  TouchEvent.ACTION_UP ){
			this.clearEntityModifiers();
			this.registerEntityModifier(new ScaleModifier( 0.2f, this.getScaleX(),1.0f));
		}
		// Returns true for every action, so the touch is consumed whatever happened.
		return true;
	}
}
