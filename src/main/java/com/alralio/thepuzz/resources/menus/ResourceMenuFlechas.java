/*
 * Creates the left and right arrows of the world selection screen from the same texture, tagged by
 * direction. Both sit at Y 260, 20 units in from each camera edge; the right arrow's own width is
 * subtracted so its right edge keeps that margin. attachChilds must run once the scene exists, so
 * the arrows can be touched and drawn.
 */
package com.alralio.thepuzz.resources.menus;

import com.alralio.thepuzz.activities.ActivityGameWorldSelection;
import com.alralio.thepuzz.constants.ConstantsGeneric;

public class ResourceMenuFlechas {
	
	private final ActivityGameWorldSelection activity;
	
	private GraphicsMenuFlecha flechaWorldLeft;
	private GraphicsMenuFlecha flechaWorldRight;

	public ResourceMenuFlechas(ActivityGameWorldSelection activity){
		this.activity=activity;
		
		this.flechaWorldLeft=new GraphicsMenuFlecha(activity,activity.getTexture("flecha_world"), "left");
		this.flechaWorldRight=new GraphicsMenuFlecha(activity,activity.getTexture("flecha_world"), "right");
		
		this.flechaWorldLeft.setPosition(20, 260);
		this.flechaWorldRight.setPosition(ConstantsGeneric.CAMERA_WIDTH-20-this.flechaWorldRight.getWidth(), 260);
	}
	
	public void attachChilds() {
		this.activity.getScene().registerTouchArea(flechaWorldLeft);
		this.activity.getScene().registerTouchArea(flechaWorldRight);
		this.activity.getScene().attachChild(flechaWorldLeft);
		this.activity.getScene().attachChild(flechaWorldRight);
	}
}
