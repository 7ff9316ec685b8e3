/*
 * Static helpers give screen coordinates for game elements. Most y values are shifted down by
 * ConstantsGeneric.POS_TOP through getTop, while getLeft is fixed at 0, so x values are absolute.
 * Every array-returning method builds a new {x, y} array on each call, except that getCoordsMuro
 * returns null for positions it does not handle.
 */
package com.alralio.thepuzz.utils;

import com.alralio.thepuzz.constants.ConstantsGeneric;

/**
 * Posiciones de los elementos del juego
 *
 */
public class UtilPositions {
    // Coordenadas de los muros segun su posicion
    public static float[] getCoordsMuro(final int position) {
        // Stays null for any position other than 0, 2 or 3 (for example 1), so callers receive
        // null there.
        float[] coords = null;

        // Retornar un array con las coordenadas reales de los muros
        switch (position) {
            case 0:
                // With POS_TOP equal to t, position 0 gives {96, t - 1}.
                coords = new float[] { 96, -1 + UtilPositions.getTop() };
                break;
            case 2:
                coords = new float[] { 94, 457 + UtilPositions.getTop() };
                break;
            case 3:
                coords = new float[] { 0, 110 + UtilPositions.getTop() };
                break;
        }

        return coords;
    }

    public static float[] getCoordsBackgroundGame() {
        return new float[] { UtilPositions.getLeft() + 0, UtilPositions.getTop() + 0 };
    }

    public static float getTop() {
        return ConstantsGeneric.POS_TOP;
    }

    public static float getLeft() {
        return 0f;
    }

    public static float[] getCoordsBackgroundMiniatureCuadrados() {
        return new float[] { ConstantsGeneric.POS_X_COL_INF_IZDA, ConstantsGeneric.POS_Y_COL_INF_IZDA };
    }

    /**
     * Shares the game background origin by delegation, so it also gets a fresh array.
     */
    public static float[] getCoordsLaunchItem() {
        return UtilPositions.getCoordsBackgroundGame();
    }

    public static float getYObjects() {
        return UtilPositions.getTop() + ConstantsGeneric.MARGEN_SCREEN_Y;
    }

    public static float[] getCoordsPoints() {
        return new float[] { ConstantsGeneric.POS_X_COL_DER, ConstantsGeneric.POS_Y_COL_INF };
    }

    public static float[] getCoordsDoorUp() {
        return new float[] { 196, 0 };
    }
}
