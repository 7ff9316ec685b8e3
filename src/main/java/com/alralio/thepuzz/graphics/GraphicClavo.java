package com.alralio.thepuzz.graphics;

import com.alralio.thepuzz.activities.ActivityGamePlaying;
import com.alralio.thepuzz.constants.ConstantsGeneric;
import com.alralio.thepuzz.utils.UtilCells;

import org.andengine.opengl.texture.region.TextureRegion;

/**
 * A nail fixed to one border cell of the 5x5 grid. initialize places and rotates it on the edge
 * that holds the cell and attaches it to the scene, and doDettach removes it. The type string and
 * the open and closed timing belong to GraphicClavoSprite; GraphicClavo asks it whether the nail
 * is active and matches the nail to a cell by its coordinates.
 */
public class GraphicClavo {

    // ---------------------------------------------
    // VARIABLES
    // ---------------------------------------------

    private final ActivityGamePlaying activity;

    private final GraphicClavoSprite clavo;
    /**
     * Set once in the constructor and used for both placement and isClavoXY.
     */
    private int celdaX, celdaY;

    public GraphicClavo(ActivityGamePlaying activity, TextureRegion texture, int celdaX, int celdaY) {

        this.activity = activity;
        this.celdaX = celdaX;
        this.celdaY = celdaY;
        // The sprite is created here but appears on the scene only once initialize has run.
        this.clavo = new GraphicClavoSprite(activity, texture);
    }

    /**
     * Chooses the edge by the first test that matches, in the order left, top, right, bottom.
     * Corner (0,0) counts as left and (4,0) as top; an inner cell matches nothing and stays at
     * (0,0) unrotated.
     */
    public void initialize(String type) {
        // ---------------------------------------------
        // CREA EL CLAVO
        // ---------------------------------------------
        float pX = 0.0f;
        float pY = 0.0f;

        if (celdaX == 0) {
            //izda
            pX = 2.0f;
            // PIXELES_CELDA_Y / 2 is integer division, 43, so the nail is centred on the row and
            // then lifted another 5 pixels.
            pY = UtilCells.getPosByCeldaY(celdaY) + (ConstantsGeneric.PIXELES_CELDA_Y / 2) - (clavo.getHeight() / 2) - 5;
            clavo.setRotation(180.0f);
        } else if (celdaY == 0) {
            //arriba
            pX = UtilCells.getPosByCeldaX(celdaX) + (ConstantsGeneric.PIXELES_CELDA_X / 2) - (clavo.getWidth() / 2);
            // The top edge uses POS_TOP - 7 = 59 instead of a row position.
            pY = ConstantsGeneric.POS_TOP - 7;
            clavo.setRotation(-90.0f);
        } else if (celdaX == 4) {
            //der
            pX = UtilCells.getPosByCeldaX(celdaX) + ConstantsGeneric.PIXELES_CELDA_X - 15;
            pY = UtilCells.getPosByCeldaY(celdaY) + (ConstantsGeneric.PIXELES_CELDA_Y / 2) - (clavo.getHeight() / 2);
        } else if (celdaY == 4) {
            //abajo
            pX = UtilCells.getPosByCeldaX(celdaX) + (ConstantsGeneric.PIXELES_CELDA_X / 2) - (clavo.getWidth() / 2) - 5;
            pY = UtilCells.getPosByCeldaY(celdaY) + ConstantsGeneric.PIXELES_CELDA_Y - (clavo.getHeight() / 2);
            clavo.setRotation(90.0f);
        }

        clavo.setPosition(pX, pY);
        // The type has to be set before attaching, because the sprite reads it on every update.
        clavo.setType(type);
        clavo.setZIndex(202);
        activity.getScene().attachChild(clavo);
    }

    public void doDettach() {
        // ---------------------------------------------
        // ELIMINAMOS EL CLAVO
        // ---------------------------------------------
        clavo.setVisible(false);
        activity.getScene().detachChild(clavo);
    }

    /**
     * Compares the fixed cell against the coordinates passed in.
     */
    public boolean isClavoXY(int celdaX, int celdaY) {
        // ---------------------------------------------
        // COMPRUEBA QUE ESTÁ AQUI
        // ---------------------------------------------

        return (celdaX == this.celdaX)
                && (celdaY == this.celdaY);
    }

    /**
     * A nail of a timed type is inactive while it is closed.
     */
    public boolean isActive() {
        // ---------------------------------------------
        // DEVUELVE SI ESTA ACTIVO O NO
        // ---------------------------------------------

        return clavo.isActive();
    }
}
