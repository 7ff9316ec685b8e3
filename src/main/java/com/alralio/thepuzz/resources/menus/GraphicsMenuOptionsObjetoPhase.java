/*
 * A phase tile that starts almost invisible in size and grows in through mueve. The chain overlay
 * is centred and hidden when the phase is below the highest reached level. A row of STAR_NUM stars
 * sits along the bottom edge, and stars past the earned count are hidden. The chains are attached
 * here, while the background and stars are attached in attachChilds.
 */
package com.alralio.thepuzz.resources.menus;

import javax.microedition.khronos.opengles.GL10;

import com.alralio.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;
import com.alralio.thepuzz.activities.ActivityGameWorldSelection;
import com.alralio.thepuzz.constants.ConstantsGeneric;

import org.andengine.opengl.texture.region.TextureRegion;

public class GraphicsMenuOptionsObjetoPhase extends GraphicsMenuOptionsObjeto {
	public GraphicsMenuOptionsObjetoPhase(ActivityGameWorldSelection activity, TextureRegion texture, String nombre, int value, int world) {
		super(activity,texture,nombre,value,world);

		// Near-zero scale, so the tile is effectively invisible until mueve scales it up.
		this.setScale(0.01f);
		this.world = world;
		this.type = "phase";
		this.fondoFase = new GUtilsGraphicsSpriteAndEngine(activity, -16, -14, activity.getTexture("fondo_fase"));
		this.fondoFase.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		this.fondoFase.setScale(0.9f);

		this.cadenas = new GUtilsGraphicsSpriteAndEngine(activity, activity.getTexture("cadenas_phase"));
		// Centres the chain overlay on the tile.
		this.cadenas.setPosition(this.getWidth()/2f-this.cadenas.getWidth()/2f,this.getHeight()/2f-this.cadenas.getHeight()/2f);
		this.cadenas.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		this.refreshCadenas(activity.getMaxLevel());
		this.attachChild(cadenas);

		this.setZIndex(200);

		this.stars = new GUtilsGraphicsSpriteAndEngine[ConstantsGeneric.STAR_NUM];
		// Each star advances posX by its width plus 2 before it is placed. With a tile width of
		// 200 and a star width of 20, the start is 83, the first star is at 105 and the second at
		// 127.
		float posX = this.getWidth()-this.getWidth()/2.0f-17;
		for( int is = 0; is < ConstantsGeneric.STAR_NUM; is++ ){
			stars[is] = new GUtilsGraphicsSpriteAndEngine(activity, activity.getTexture("star"),251);
			stars[is].setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			posX = posX + stars[is].getWidth()+2;
			stars[is].setPosition(posX, this.getHeight()-stars[is].getHeight());
			// With 2 stars earned, indexes 0 and 1 stay visible and the rest are hidden and
			// frozen.
			if(is >= activity.getShared().getVariableInt("stars_"+world+"_"+value)){
				stars[is].setIgnoreUpdate(true);
				stars[is].setVisible(false);
			}
		}
	}
	@Override
	public void attachChilds(){
		super.attachChilds();
		this.attachChild(this.fondoFase);
		for( int is = 0; is < ConstantsGeneric.STAR_NUM; is++ ){
			this.attachChild(stars[is]);
		}
	}
}
