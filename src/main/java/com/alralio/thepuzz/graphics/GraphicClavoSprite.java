/*
 * A nail sprite that opens and closes on a timer when its type starts with "o". Each frame it
 * reads the open and closed seconds from the type, adds up the elapsed time and, when the current
 * phase runs out, scales itself down or back up and flips the active flag. Any other type leaves
 * it active for good.
 */
package com.alralio.thepuzz.graphics;

import com.alralio.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;

import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

public class GraphicClavoSprite extends GUtilsGraphicsSpriteAndEngine {
    // ---------------------------------------------
    // ATRIBUTOS
    // ---------------------------------------------

    private String type;

    /**
     * Starts true, so a timed nail begins open.
     */
    private boolean activo = true;
    private float seconds = 0.0f;

    public GraphicClavoSprite(BaseGameActivity activity,
                              TextureRegion texture) {
        // ---------------------------------------------
        // CONSTRUCTOR
        // ---------------------------------------------

        super(activity, texture);
    }

    /**
     * setType must run before the first update: a null type throws NullPointerException and an
     * empty one throws StringIndexOutOfBoundsException at substring.
     */
    protected void onManagedUpdate(float pSecondsElapsed) {
        // ---------------------------------------------
        // CONTROLAMOS EL TIEMPO ABIERTO Y CERRADO DEL CLAVO
        // ---------------------------------------------

        super.onManagedUpdate(pSecondsElapsed);

        if (type.substring(0, 1).equals("o")) {
            // The type is parsed again every frame. For "ox3x2", partes is {"o","3","2"}, so the
            // nail stays open 3 s and closed 2 s.
            String[] partes = type.split("x");

            int timeAbierto = Integer.parseInt(partes[1]);
            int timeCerrado = Integer.parseInt(partes[2]);

            seconds += pSecondsElapsed;
            // The flag flips as the 0.2 s shrink starts, and seconds restarts at zero, so the
            // closed time counts from the start of the shrink. The comparison is strict, so with 3
            // s it fires on the first frame past 3 s.
            if (activo && seconds > timeAbierto) {
                this.registerEntityModifier(new ScaleModifier(0.2f, 1, 0.001f));
                activo = false;
                seconds = 0.0f;
            } else if (!activo && seconds > timeCerrado) {
                // Grows back from near zero to full size over 0.2 s.
                this.registerEntityModifier(new ScaleModifier(0.2f, 0.001f, 1));
                activo = true;
                seconds = 0.0f;
            }
        }
    }

    public boolean isActive() {
        // ---------------------------------------------
        // DEVUELVE SI ES ACTIVO O NO
        // ---------------------------------------------

        return activo;
    }

    /**
     * Only the first character and the parts between "x" separators are read, so timed types need
     * at least three parts.
     */
    public void setType(String type) {
        // ---------------------------------------------
        // ASIGNA EL TIPO DE CLAVO
        // ---------------------------------------------

        this.type = type;
    }
}
