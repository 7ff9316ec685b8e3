/*
 * Loads the full image for one world and level into a 512x512 texture atlas, one texture per
 * level. The path has an image size suffix from Utils in it, and the result is read back as region
 * 0.
 */
package com.alralio.thepuzz.graphics;

import android.util.Log;

import com.alralio.gameutilsanengine.GUtilsAdvancedBitmapTextures;
import com.alralio.thepuzz.activities.ActivityGamePlaying;
import com.alralio.thepuzz.utils.Utils;

import org.andengine.opengl.texture.region.TextureRegion;

public class GraphicBackgroundPuzzle extends GUtilsAdvancedBitmapTextures {

    public GraphicBackgroundPuzzle(ActivityGamePlaying activity) {
        // ---------------------------------------------
        // CONSTRUCTOR
        // ---------------------------------------------

        super(activity, 512, 512);
    }

    public void initialize(int world, int level) {
        // ---------------------------------------------
        // INICIALIZAMOS
        // ---------------------------------------------
        reset();
        // For world 2, level 5 the path is grf/backgrounds/game<suffix>/world_2/level_5.jpg.
        final String[] names = {"grf/backgrounds/game" + Utils.getSufixImages() + "/world_" + world + "/level_" + level + ".jpg"};
        // One image placed at the atlas origin, which is why getTexture reads index 0.
        final int[][] indeces = {
                {0, 0}
        };
        loadTextures(names, indeces);
        Log.d("PUZZ", "ES grf/backgrounds/game" + Utils.getSufixImages() + "/world_" + world + "/level_" + level + ".jpg");
    }

    /**
     * Holds a valid region only after initialize has loaded a level.
     */
    public TextureRegion getTexture() {
        return this.getTextureRegion(0);
    }
}
