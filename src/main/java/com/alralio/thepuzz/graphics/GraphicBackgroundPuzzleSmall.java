/*
 * Draws a small preview of the level's puzzle image with a faded mask, a ground mark and a square
 * that flashes over one cell. The constructor makes the mask, the square and the ground mark once.
 * Each initialize loads the level image through GraphicBackgroundPuzzle, builds a new miniature
 * from it and attaches all four sprites to the scene. From then on showCuadradin animates the
 * square over a cell of the miniature, and hideCuadradin turns it off again.
 */
package com.alralio.thepuzz.graphics;

import com.alralio.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;
import com.alralio.thepuzz.activities.ActivityGamePlaying;
import com.alralio.thepuzz.utils.UtilCells;
import com.alralio.thepuzz.utils.UtilPositions;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.ease.EaseBackInOut;

import javax.microedition.khronos.opengles.GL11;

public class GraphicBackgroundPuzzleSmall {


    // ---------------------------------------------
    // ATRIBUTOS
    // ---------------------------------------------

    private final ActivityGamePlaying activity;

    /**
     * Owns the full-size level texture; the miniature sprite draws that same texture, only
     * smaller.
     */
    private final GraphicBackgroundPuzzle backgroundPuzzle;

    /**
     * Made again on every initialize because its texture changes with the level.
     */
    private GUtilsGraphicsSpriteAndEngine backgroundMini;
    private GUtilsGraphicsSpriteAndEngine backgroundMascara;
    private GUtilsGraphicsSpriteAndEngine marcaSueloMini;
    private GUtilsGraphicsSpriteAndEngine cuadradin;
    /**
     * Becomes true after the first initialize and tells later calls to detach the sprites they
     * attached before.
     */
    private boolean initialized = false;


    public GraphicBackgroundPuzzleSmall(ActivityGamePlaying activity) {
        // ---------------------------------------------
        // CONSTRUCTOR
        // ---------------------------------------------

        // asignamos variable
        this.activity = activity;

        // creamos todo
        backgroundPuzzle = new GraphicBackgroundPuzzle(activity);

        // creamos mascara
        backgroundMascara = new GUtilsGraphicsSpriteAndEngine(
                activity,
                UtilPositions.getCoordsBackgroundMiniatureCuadrados()[0],
                UtilPositions.getCoordsBackgroundMiniatureCuadrados()[1], activity
                .getTexture("mascara_imagen"), 301);
        // Mask kept mostly transparent so the miniature shows through.
        backgroundMascara.setAlpha(0.3f);

        // creamos destello
        cuadradin = new GUtilsGraphicsSpriteAndEngine(
                activity,
                -100, 0, activity.getTexture("cuadradin"), 302);
        // The square stays hidden and skips updates until showCuadradin turns it on.
        cuadradin.setVisible(false);
        cuadradin.setIgnoreUpdate(true);
        cuadradin.setAlpha(0.4f);
        cuadradin.setBlendFunction(GL11.GL_SRC_ALPHA,
                GL11.GL_ONE_MINUS_SRC_ALPHA);

        // creamos la marca suelo de todo
        marcaSueloMini = new GUtilsGraphicsSpriteAndEngine(activity, activity
                .getTexture("marca_suelo"), 301);
        // 200 pixels wide, the same as the miniature, and drawn mirrored.
        marcaSueloMini.setSize(200, 32);
        marcaSueloMini.setFlippedHorizontal(true);
        marcaSueloMini.setPosition(
                UtilPositions.getCoordsBackgroundMiniatureCuadrados()[0],
                UtilPositions.getCoordsBackgroundMiniatureCuadrados()[1]);
    }

    /**
     * Can be called again for each new level; it takes the old sprites off the scene before
     * attaching the new ones.
     */
    public void initialize(int world, int level) {
        // ---------------------------------------------
        // INICIALIZAMOS
        // ---------------------------------------------

        if (initialized) {
            // The sprites made in the constructor are reused, and AndEngine refuses to attach an
            // entity that still has a parent, so they must be detached before the attach calls
            // below.
            activity.getScene().detachChild(backgroundMini);
            activity.getScene().detachChild(backgroundMascara);
            activity.getScene().detachChild(cuadradin);
            activity.getScene().detachChild(marcaSueloMini);
        }

        // inicializamos puzzle
        initialized = true;
        // Loads the new level image before the miniature is made from its texture.
        backgroundPuzzle.initialize(world, level);

        // creamos la miniatura del background
        backgroundMini = new GUtilsGraphicsSpriteAndEngine(activity,
                UtilPositions.getCoordsBackgroundMiniatureCuadrados()[0],
                UtilPositions.getCoordsBackgroundMiniatureCuadrados()[1],
                backgroundPuzzle.getTexture(), 300);
        // The miniature is 200x160 and then moves down by a quarter of its scaled height, for
        // example 160 / 4 = 40 pixels at scale 1.
        backgroundMini.setSize(200, 160);
        backgroundMini.setPosition(
                backgroundMini.getX(),
                backgroundMini.getY()
                        + (backgroundMini.getHeightScaled() / 4)
        );

        // atachamos todas las entidades
        activity.getScene().attachChild(backgroundMini);
        activity.getScene().attachChild(marcaSueloMini);
        activity.getScene().attachChild(backgroundMascara);
        activity.getScene().attachChild(cuadradin);
    }

    /**
     * Flashes the square over cell (celdaX, celdaY) of the miniature; nothing happens when the
     * activity reports a TV.
     */
    public void showCuadradin(final int celdaX, final int celdaY) {
        // ---------------------------------------------
        // MOSTRAMOS UNA ENTIDAD CUADRADIN
        // ---------------------------------------------

        if (!activity.isTV()) {
            // primero limpiamos por si acaso
            cuadradin.clearEntityModifiers();

            // creamos los modificadores
            final AlphaModifier alpha = new AlphaModifier(0.5f, 0.0f, 0.7f) {
                protected void onModifierStarted(IEntity pItem) {
                    super.onModifierStarted(pItem);
                    cuadradin.setAlpha(0.4f);
                }
            };
            // Runs in parallel with the first fade-in: over 0.9 s it shrinks from 10x to 1x with a
            // back ease. The parallel step therefore lasts 0.9 s, and the 1.0 s fade-out after it
            // brings the total to 1.9 s.
            final ScaleModifier reducir = new ScaleModifier(
                    0.9f, 10, 1, EaseBackInOut.getInstance());
            final AlphaModifier alpha2 = new AlphaModifier(1.0f, 0.7f, 0.0f);
            final SequenceEntityModifier secuencia = new SequenceEntityModifier(
                    new ParallelEntityModifier(alpha, reducir), alpha2);

            // preparamos la entidad y visible
            cuadradin.setPosition(UtilCells.getCeldaXCuadradin(backgroundMini
                            .getWidth(), celdaX), UtilCells.getCeldaYCuadradin(
                    backgroundMini.getHeight(), celdaY)
            );
            cuadradin.setIgnoreUpdate(false);
            cuadradin.setVisible(true);

            // registramos el modificador
            cuadradin.registerEntityModifier(secuencia);
        }
    }

    /**
     * Stops updates as well as hiding, which puts the square back the way the constructor left it.
     */
    public void hideCuadradin() {
        // ---------------------------------------------
        // OCULTA EL CUADRADIN
        // ---------------------------------------------

        cuadradin.setIgnoreUpdate(true);
        cuadradin.setVisible(false);
    }

    public GUtilsGraphicsSpriteAndEngine getCuadradin() {
        // ---------------------------------------------
        // DEVUELVE EL CUADRADIN
        // ---------------------------------------------

        return cuadradin;
    }
}
