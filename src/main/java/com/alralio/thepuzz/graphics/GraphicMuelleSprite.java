/*
 * Spring sprite that, for timed types, switches itself off and on during frame updates by
 * shrinking and regrowing; other types stay active.
 */
package com.alralio.thepuzz.graphics;

import com.alralio.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;

import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

public class GraphicMuelleSprite extends GUtilsGraphicsSpriteAndEngine{
	private String type;
	private boolean activo = true;
	private float seconds = 0;

	public GraphicMuelleSprite(BaseGameActivity activity, TextureRegion pTextureRegion) {
		super(activity, pTextureRegion);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// types starting with "o" carry the active and inactive durations, separated by "x"
		if(type.substring(0,1).equals("o")){
			String[] partes = type.split("x");
			int timeAbierto = Integer.parseInt(partes[1]);
			int timeCerrado = Integer.parseInt(partes[2]);
			seconds+=pSecondsElapsed;
			if(activo && seconds > timeAbierto){
				this.registerEntityModifier(new ScaleModifier(0.2f, 1, 0.001f));
				activo = false;
				seconds = 0;
			}else if(!activo && seconds > timeCerrado){
				this.registerEntityModifier(new ScaleModifier(0.2f, 0.001f, 1));
				activo = true;
				seconds = 0;
			}
		}
	}

	public boolean isActive() {
		return activo;
	}
	
	public void setType(String type){
		this.type = type;
	}
}
