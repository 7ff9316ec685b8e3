/*
 * Puts a debug touch button along the bottom edge of the screen. Its type string picks what a
 * press does: add or remove a life, move the background items back or forward, shake them, or
 * create a game object. The constructor places and scales the sprite and registers it with the
 * scene for touches.
 */
package com.alralio.thepuzz.graphics;

import com.alralio.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;
import com.alralio.thepuzz.activities.ActivityGamePlaying;
import com.alralio.thepuzz.constants.ConstantsGeneric;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;

public class GraphicCheats extends GUtilsGraphicsSpriteAndEngine{
	private final ActivityGamePlaying activity;
	
	public GraphicCheats(ActivityGamePlaying activity, float x, TextureRegion textureRegion, String type) {
        // The extra int is passed through to the base sprite constructor.
        super(activity, textureRegion, 1500);

        // Establecemos la posición
        this.setPosition(x * 1.2f, ConstantsGeneric.CAMERA_HEIGHT - getHeight());

        // Creando variables
        this.activity = activity;
        this.type = type;

        // establecemos la escala
        this.setScale(1.2f);

        // Añadimos elementos a la escena
        activity.getScene().attachChild(this);
        activity.getScene().registerTouchArea(this);
    }

    /**
     * Acts only on touch-down. It returns true for every event and every type, so the touch is
     * always consumed. A type matching none of the names does nothing.
     */
    public boolean onAreaTouched(TouchEvent e, float pX, float pY) {

        //comprobamos que están dentro
        if (e.getAction() == TouchEvent.ACTION_DOWN) {
            // comprobamos el tipo
            if (type.equals("mas")) {
            	activity.getLifes().doPlusLife();
            } else if (type.equals("menos")) {
            	activity.getLifes().doMinusLife(true);
            } else if (type.equals("previous")) {
            	// -1 and 1 pick the direction in which doOutItem moves.
            	activity.getBackgroundGame().doOutItem(-1);
            } else if (type.equals("next")) {
            	activity.getBackgroundGame().doOutItem(1);
            } else if (type.equals("pause")) {
            	activity.getBackgroundGame().vibrateItems();
            } else if (type.equals("object")) {
            	activity.createObjectGame(0);
            } else if (type.equals("puzzle")) {
            	activity.createObjectGame(1);
            }

        }

        // devolvemos true porque está gestionado
        return true;
    }
    
    // ---------------------------------------------
    // VARIABLES
    // ---------------------------------------------

    private String type;

}
