/*
 * Tests the world selection screen under Robolectric. The screen has a planet carousel at camera y
 * 290 and a level strip at y 600, and both are moved by swipes and by arrow taps. Progress such as
 * maxLevels_0 and stars_W_L is seeded in the "thepuzz" store before the screen opens or before it
 * resumes. After each move the test plays about a second so that the slides and fades have settled
 * before the planet index, the level text, the chains and the stars are checked.
 */
package com.alralio.thepuzz.activities;

import static com.alralio.thepuzz.host.GameHost.play;
import static com.alralio.thepuzz.host.GameHost.swipe;
import static com.alralio.thepuzz.host.GameHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alralio.gameutilsanengine.GUtilsSharedVariables;
import com.alralio.thepuzz.resources.menus.GraphicsMenuOptionsObjeto;
import com.alralio.thepuzz.resources.menus.GraphicsMenuOptionsObjetoPhase;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import org.andengine.entity.IEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WorldSelectionTest {
	/**
	 * Camera y values, in the 480x800 camera, of the planet row and the level strip, used for
	 * swipes and taps.
	 */
	private static final float PLANETS_Y = 290, LEVELS_Y = 600;

	private static GUtilsSharedVariables progress() {
		return new GUtilsSharedVariables(RuntimeEnvironment.getApplication(), "thepuzz");
	}

	/**
	 * Plays one second after setup so the opening animation has finished before a test looks at
	 * the screen.
	 */
	private static ActivityController<ActivityGameWorldSelection> open() {
		final ActivityController<ActivityGameWorldSelection> controller = Robolectric.buildActivity(ActivityGameWorldSelection.class).setup();
		play(1);
		return controller;
	}

	private static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * The level items of the strip now shown (the strips of other worlds shrink away).
	 */
	private static List<GraphicsMenuOptionsObjetoPhase> levelStrip(ActivityGameWorldSelection screen) {
		final List<GraphicsMenuOptionsObjetoPhase> strip = new ArrayList<GraphicsMenuOptionsObjetoPhase>();
		for (int i = 0; i < screen.getScene().getChildCount(); i++) {
			final IEntity child = screen.getScene().getChildByIndex(i);
			// Items of a strip that is shrinking away can still be children of the scene, so only
			// items scaled above 0.1 count.
			if (child instanceof GraphicsMenuOptionsObjetoPhase && ((GraphicsMenuOptionsObjetoPhase) child).getScaleX() > 0.1f) {
				strip.add((GraphicsMenuOptionsObjetoPhase) child);
			}
		}
		return strip;
	}

	@Test
	public void swipesAndArrowsChangeTheWorldAndTheLevelStripFollows() {
		final ActivityGameWorldSelection screen = open().get();
		// A fresh store unlocks one level of world 0, so the first level has no chain.
		assertEquals(1, progress().getVariableInt("maxLevels_0"));
		assertFalse(levelStrip(screen).get(0).getCadenasPhase().isVisible());
		final GraphicsMenuOptionsObjeto mars = screen.getPlanetas().getPlaneta(1);
		assertEquals("LOCKED", mars.getNombreObjeto().getText().toString());
		// A 100-unit swipe to the left moves to planet 1; 0.2 s into the 0.4 s move, its name is
		// still fading in.
		swipe(screen, 300, PLANETS_Y, 200, PLANETS_Y);
		play(0.2);
		assertTrue("the planet's name fades in over the move's 0.4 s", mars.getNombreObjeto().getAlpha() < 0.9f);
		play(0.8);
		assertEquals(1, screen.getPlanetas().getActual());
		// Once the move has settled, planet 1 is centred at x 240, half of the camera width.
		assertEquals(240, mars.getX() + mars.getWidth() / 2, 0.01);
		assertTrue(mars.getCadenasWorld().isVisible());
		assertEquals("LEVEL-00", screen.getTextLevel().getText().toString());
		for (GraphicsMenuOptionsObjetoPhase level : levelStrip(screen)) {
			assertTrue("a locked world's levels are chained", level.getCadenasPhase().isVisible());
		}
		// Tapping the strip centre of a locked world starts no activity.
		tap(screen, 240, LEVELS_Y);
		play(1);
		assertNull("a locked world starts nothing", nextStarted());
		// The arrow at (44, 292) goes back one world, to world 0.
		tap(screen, 44, 292);
		play(1);
		assertEquals(0, screen.getPlanetas().getActual());
		assertFalse(levelStrip(screen).get(0).getCadenasPhase().isVisible());
		// Only the 3 level items of world 0 remain in the scene.
		assertEquals("the other world's levels have left the scene", 3, IntStream.range(0, screen.getScene().getChildCount())
				.filter(i -> screen.getScene().getChildByIndex(i) instanceof GraphicsMenuOptionsObjetoPhase).count());
	}

	@Test
	public void levelStripSwipesAndOpensUnlockedLevelsOnly() {
		// With maxLevels_0 at 2, the strip opens on the last unlocked level, index 1, which shows
		// as LEVEL-01.
		progress().setVariableInt("maxLevels_0", 2);
		progress().setVariableInt("stars_0_0", 2);
		progress().setVariableInt("stars_0_1", 1);
		final ActivityController<ActivityGameWorldSelection> controller = open();
		final ActivityGameWorldSelection screen = controller.get();
		assertEquals("LEVEL-01", screen.getTextLevel().getText().toString());
		assertEquals("the chosen level's stars are bright", 1, levelStrip(screen).get(1).getStar(0).getAlpha(), 0);
		// A swipe to the left reaches LEVEL-02, which is locked, so a tap starts nothing. Two
		// swipes to the right return to LEVEL-00.
		swipe(screen, 300, LEVELS_Y, 200, LEVELS_Y);
		play(1);
		assertEquals("LEVEL-02", screen.getTextLevel().getText().toString());
		tap(screen, 240, LEVELS_Y);
		play(1);
		assertNull("a locked level starts nothing", nextStarted());
		swipe(screen, 100, LEVELS_Y, 200, LEVELS_Y);
		play(1);
		swipe(screen, 100, LEVELS_Y, 200, LEVELS_Y);
		play(1);
		assertEquals("LEVEL-00", screen.getTextLevel().getText().toString());
		final GraphicsMenuOptionsObjeto first = levelStrip(screen).get(0);
		// stars_0_0 is 2, so stars 0 and 1 show and star 2 stays hidden.
		assertTrue(first.getStar(1).isVisible());
		assertFalse(first.getStar(2).isVisible());
		tap(screen, 240, LEVELS_Y);
		play(1);
		final Intent intent = nextStarted();
		assertEquals(ActivityGamePlaying.class.getName(), intent.getComponent().getClassName());
		assertEquals(0, intent.getIntExtra("world", -1));
		assertEquals(0, intent.getIntExtra("level", -1));

		// Raising level 1 to 3 stars and then resuming rebuilds the strip from the store.
		progress().setVariableInt("stars_0_1", 3);
		controller.pause().resume();
		play(1);
		assertTrue("returning shows the new stars", levelStrip(screen).get(1).getStar(2).isVisible());
	}
}
