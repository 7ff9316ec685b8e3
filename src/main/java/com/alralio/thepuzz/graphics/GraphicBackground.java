/*
 * Fills the activity's scene background with one image that scrolls sideways on its own. A world
 * number picks the image file, which is then loaded into a 512x512 texture. The second initialize
 * wraps the region in a sprite at a given vertical offset and sets it as the scene background.
 */
package com.alralio.thepuzz.graphics;

import com.alralio.gameutilsanengine.GUtilsAdvancedBitmapTextures;
import com.alralio.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;
import com.alralio.thepuzz.activities.ActivityGameBasic;
import com.alralio.thepuzz.utils.UtilPositions;

import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.opengl.texture.region.TextureRegion;

public class GraphicBackground {
	// ---------------------------------------------
    // VARIABLES
    // ---------------------------------------------

    private final ActivityGameBasic activity;
    
    public GraphicBackground(ActivityGameBasic activity) {
        this.activity = activity;
    }
    
    /**
     * The world number picks the file, so world 3 loads fondo_3.jpg.
     */
    public void initialize(int world) {
    	
    	final GUtilsAdvancedBitmapTextures texture = new GUtilsAdvancedBitmapTextures(
                activity, 512, 512, "grf/backgrounds/infinitos/fondo_" + world + ".jpg");
    	
    	// The image starts 50 pixels below the top position from UtilPositions.
    	initialize(texture.getTextureRegion(0), UtilPositions.getTop() + 50);
    }
    
	public void initialize(final TextureRegion textureRegion, float desplY) {
        // ---------------------------------------------
        // CREA EL FONDO PARALAJE
        // ---------------------------------------------
        
        AutoParallaxBackground scrollingBackground = new AutoParallaxBackground(0, 0, 0, 5);
        // AndEngine moves an entity by its factor times a value that rises at the background's
        // rate per second, so a factor of 2 at 5 per second makes the image drift about 10 pixels
        // a second and repeat as it goes.
        ParallaxBackground.ParallaxEntity lakes = new ParallaxBackground.ParallaxEntity(2, new GUtilsGraphicsSpriteAndEngine(activity, 0, desplY, textureRegion));
        scrollingBackground.attachParallaxEntity(lakes);
        
        activity.getScene().setBackground(scrollingBackground);
    }
}
