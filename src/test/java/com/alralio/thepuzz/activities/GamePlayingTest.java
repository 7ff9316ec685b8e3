/*
 * Plays levels of ActivityGamePlaying through GameHost. open starts a level from an intent
 * carrying world and level; taps, swipes and raw touches then drive it, and play lets the given
 * seconds of game time pass so that moves finish before the asserts. The board is read through
 * getScreen, the lives through the scene's texts, and progress through the shared preferences
 * named "thepuzz". Those preferences are the state shared by the helpers, the activity and the
 * asserts: open writes the tutorial and sound keys before each level, and the asserts read
 * maxLevels, maxWorlds, stars and hiscore back.
 */
package com.alralio.thepuzz.activities;

import static com.alralio.thepuzz.host.GameHost.play;
import static com.alralio.thepuzz.host.GameHost.swipe;
import static com.alralio.thepuzz.host.GameHost.tap;
import static com.alralio.thepuzz.host.GameHost.texts;
import static com.alralio.thepuzz.host.GameHost.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import com.alralio.gameutilsanengine.GUtilsSharedVariables;
import com.alralio.thepuzz.R;
import com.alralio.thepuzz.host.GameHost;
import com.alralio.thepuzz.utils.UtilHelps;

import java.io.File;
import java.util.Arrays;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GamePlayingTest {
	private static final int UP = -1, DOWN = 1, LEFT = -2, RIGHT = 2;

	private ActivityController<ActivityGamePlaying> controller;
	private ActivityGamePlaying game;

	private static GUtilsSharedVariables progress() {
		return new GUtilsSharedVariables(RuntimeEnvironment.getApplication(), "thepuzz");
	}

	/**
	 * Opens a level as the level strip does; helpsLeft are the object helps not yet shown (none:
	 * the tutorial is over).
	 */
	private void open(int world, int level, int... helpsLeft) {
		// Holds one entry per object help: -1 marks it shown, and its own index marks it still to
		// come. For example, open(0, 0, 0) leaves entry 0 as 0 and the rest -1, so only help 0 can
		// still appear.
		final int[] shown = new int[11];
		Arrays.fill(shown, -1);
		for (int help : helpsLeft) {
			shown[help] = help;
		}
		progress().setVariableIntArray("tutorialShowed", shown);
		progress().setVariableBoolean("tutorialInitialShowed", true);
		progress().setVariable("sonido", "on");
		final Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityGamePlaying.class);
		intent.putExtra("world", world).putExtra("level", level);
		this.controller = Robolectric.buildActivity(ActivityGamePlaying.class, intent).setup();
		this.game = this.controller.get();
		play(0.5);
	}

	/**
	 * Gives the centre of a column: column 4 gives 22 + 348 + 43 = 413, and cellY gives 131 for
	 * row 0 the same way from 88.
	 */
	private static float cellX(int column) {
		return 22 + 87 * column + 43;
	}

	private static float cellY(int row) {
		return 88 + 87 * row + 43;
	}

	private void slide(int column, int row, int direction) {
		// Swipes 100 pixels from the cell's centre toward the direction; the 1.5 s let the piece
		// finish its slide.
		final float dx = direction == LEFT ? -100 : direction == RIGHT ? 100 : 0;
		final float dy = direction == UP ? -100 : direction == DOWN ? 100 : 0;
		swipe(this.game, cellX(column), cellY(row), cellX(column) + dx, cellY(row) + dy);
		play(1.5);
	}

	/** The next picture tile, as a tap on the launch item brings it when it brings no object. */
	private void launchTile() {
		this.game.createObjectGame(2);
		play(1);
	}

	private int cell(int column, int row) {
		return this.game.getScreen().getScreen()[column][row];
	}

	private String lives() {
		// The lives counter is the first text starting with x. The asserts expect "x3" at the
		// start but "x 2" or "x 4" after a change, so they compare whole strings.
		return texts(this.game.getScene()).stream().filter(t -> t.startsWith("x")).findFirst().get();
	}

	private void dismissHelp() {
		tap(this.game, 240, 315);
		play(1);
	}

	@Test
	public void initialHelpsShowInTurnPausingTheGameAndObjectHelpsShowOnce() {
		// Opens with help 0 still to come, then rebuilds from the same intent after clearing
		// tutorialInitialShowed so the initial helps run. They come in the listed order, 4 before
		// 3, each pausing the game and wrapped at 30 characters.
		this.open(0, 0, 0);
		progress().setVariableBoolean("tutorialInitialShowed", false);
		this.controller = Robolectric.buildActivity(ActivityGamePlaying.class, this.game.getIntent()).setup();
		this.game = this.controller.get();
		final int[] helps = { R.string.help_ini_0, R.string.help_ini_1, R.string.help_ini_2, R.string.help_ini_4, R.string.help_ini_3 };
		play(4);
		for (int help : helps) {
			assertTrue(this.game.isPaused());
			assertTrue(texts(this.game.getScene()).contains(UtilHelps.wrap(this.game.getString(help), 30)));
			this.dismissHelp();
			play(2);
		}
		assertFalse(this.game.isPaused());
		assertTrue(progress().getVariableBoolean("tutorialInitialShowed"));

		// The first tile brings help 0, which open left unshown; after it is seen, a later tile
		// brings none.
		this.launchTile();
		play(1);
		assertTrue("the first tile brings its help", this.game.isPaused());
		this.dismissHelp();
		assertFalse(this.game.isPaused());
		this.slide(4, 0, DOWN);
		this.launchTile();
		play(1);
		assertFalse("once", this.game.isPaused());
	}

	@Test
	public void launchItemBringsAPieceAndSwipesSlideItForAPoint() {
		this.open(0, 1);
		// A tap at (50, 120) uses the launch item and the piece enters at (4, 0). Launching adds 5
		// points and each slide takes 1, so 5 becomes 4.
		tap(this.game, 50, 120);
		play(1);
		final int piece = this.cell(4, 0);
		assertNotEquals("a tile or an object came in along the top row", -1, piece);
		assertEquals(5, this.game.getPuntos().getPoints());
		this.slide(4, 0, DOWN);
		assertEquals(-1, this.cell(4, 0));
		assertEquals(piece, this.cell(4, 4));
		assertEquals(4, this.game.getPuntos().getPoints());

		this.launchTile();
		swipe(this.game, cellX(4), cellY(0), cellX(4) - 100, cellY(0));
		// While the new tile slides left from (4, 0), the piece at (4, 4) is touched and, a second
		// later, released 100 pixels higher. It goes up to (4, 0), which the other tile has left.
		touch(this.game, MotionEvent.ACTION_DOWN, cellX(4), cellY(4));
		play(1);
		touch(this.game, MotionEvent.ACTION_UP, cellX(4), cellY(4) - 100);
		play(1.5);
		assertEquals("picked while the other moved, released after: it goes the way it was swiped", piece, this.cell(4, 0));
	}

	@Test
	public void springsSendTilesBackAndNailsCostALife() {
		this.open(0, 1);
		for (int i = 0; i < 3; i++) {
			this.launchTile();
			this.slide(4, 0, DOWN);
		}
		final int third = this.cell(4, 2);
		final File crash = new File(this.game.getCacheDir(), "snd_sound_crash.ogg");
		this.slide(4, 2, LEFT);
		assertEquals("the spring of cell (0,2) sent it back", third, this.cell(4, 2));
		assertTrue(shadowOf(this.game.getEngine().getSoundManager().getSoundPool()).wasPathPlayed(crash.getAbsolutePath()));
		// Three launches give 15 points; three slides and the bounced slide take 1 each, giving 15
		// - 4.
		assertEquals(15 - 4, this.game.getPuntos().getPoints());

		for (int i = 0; i < 3; i++) {
			this.launchTile();
		}
		assertNotEquals("tiles come in at the first free cell from the right", -1, this.cell(2, 0));
		assertEquals("x3", this.lives());
		// Sliding this tile down lands it on the nail of (2, 4), which takes a life and removes
		// the tile.
		this.slide(2, 0, DOWN);
		play(2);
		assertEquals("x 2", this.lives());
		assertEquals("the nailed tile leaves the board", -1, this.cell(2, 4));
	}

	@Test
	public void timeRunningOutCostsALifeAndGoesOnAfterAPause() {
		// The level clock runs only while the game is not paused: 60 s before the help and 55 s
		// after it still leave three lives, and 5 s more take one. The 30 s under the help do not
		// count.
		this.open(1, 2, 0);
		play(60);
		this.launchTile();
		assertTrue("the tile's help pauses the game", this.game.isPaused());
		play(30);
		this.dismissHelp();
		play(55);
		assertEquals("x3", this.lives());
		play(5);
		assertEquals("x 2", this.lives());
		assertTrue(texts(this.game.getScene()).contains(this.game.getString(R.string.fintiempo)));
		// Time with the activity paused does not count either. The next life goes between 100 and
		// 125 s of play after resuming.
		this.controller.pause();
		play(200);
		this.controller.resume();
		play(100);
		assertEquals("x 2", this.lives());
		play(25);
		assertEquals("x 1", this.lives());
	}

	@Test
	public void objectsMeetingActAndTheBombExplodes() {
		this.open(0, 1);
		// Two of object 0 meeting make a star, stored for world 0 level 1 as stars_0_1. The star
		// is worth 40 points on top of the two launches, and the cell is left empty.
		this.game.getObjetos().launchObjectGame(0);
		play(1);
		this.game.getObjetos().launchObjectGame(0);
		play(2);
		assertEquals(1, this.game.getStars().getNumStars());
		assertEquals(1, progress().getVariableInt("stars_0_1"));
		assertEquals(5 + 5 + 40, this.game.getPuntos().getPoints());
		assertEquals(-1, this.cell(4, 0));

		// Object 3, the bomb, shows on the grid as 33 with 5 as its countdown. When the countdown
		// runs out, a life is lost and the cell clears.
		this.game.getObjetos().launchObjectGame(3);
		play(0.5);
		assertEquals(33, this.cell(4, 0));
		assertTrue("the countdown", texts(this.game.getScene()).contains("5"));
		play(6);
		assertEquals("x 2", this.lives());
		assertEquals(-1, this.cell(4, 0));
	}

	private void meet(int first, int second) {
		this.game.getObjetos().launchObjectGame(first);
		play(1);
		this.game.getObjetos().launchObjectGame(second);
		play(2);
	}

	@Test
	public void objectPairsGivePointsLivesOrOverload() {
		this.open(0, 1);
		this.meet(1, 2);
		assertEquals("gun and charger", 5 + 5 + 10, this.game.getPuntos().getPoints());
		this.meet(5, 6);
		assertEquals("lock and key", "x 4", this.lives());
		this.meet(2, 2);
		assertEquals("two chargers overload", "x 3", this.lives());
		this.meet(1, 3);
		// Objects that do nothing together stay side by side: the gun as 31 in (4, 0), the bomb as
		// 33 beside it.
		assertEquals("gun and bomb do nothing", 31, this.cell(4, 0));
		assertEquals(33, this.cell(3, 0));
	}

	/**
	 * Puts every tile of the picture in its place but tile 4, which is left to come in last.
	 */
	private void placeAllTilesButTheLast() {
		// Tiles other than 4 are set up through initialize. The launch queue is emptied and then
		// given only tile 4, so the next launch brings it.
		for (int tile = 0; tile < 20; tile++) {
			if (tile != 4) {
				this.game.getBackgroundGame().getBackgroundItem(tile).initialize(19 - tile);
			}
		}
		while (!this.game.getCola().colaVacia()) {
			this.game.getCola().desencolar();
		}
		this.game.getCola().encolar(4);
		play(7);
	}

	/** The between-levels panel's picture of the next level. */
	private IEntity preview() {
		return GameHost.shown(this.game.getScene()).stream()
				.filter(e -> e instanceof Sprite && ((Sprite) e).getWidth() == 168 && ((Sprite) e).getHeight() == 134).findFirst().get();
	}

	@Test
	public void finishedPictureShowsThePanelUnlocksTheNextLevelAndGoesOn() {
		this.open(0, 0);
		final IEntity firstPreview = this.preview();
		this.placeAllTilesButTheLast();
		this.launchTile();
		assertEquals(4, this.cell(4, 0));
		this.slide(4, 0, DOWN);
		assertTrue(this.game.isPaused());
		play(6);
		assertEquals(2, progress().getVariableInt("maxLevels_0"));
		assertTrue(texts(this.game.getScene()).contains(this.game.getString(R.string.score) + " 99"));
		// Two taps 0.05 s apart on the go-on button, the second while the panel leaves, move on
		// only one level; the level counter then shows "01".
		tap(this.game, 240, 600);
		play(0.05);
		tap(this.game, 240, 600);
		play(3);
		assertEquals("a second tap while the panel leaves goes on once", 1, this.game.getLevelActual());
		assertFalse(this.game.isPaused());
		assertTrue(texts(this.game.getScene()).contains("01"));
		assertNotSame("the panel now shows the next level", firstPreview, this.preview());

		// Finishing level 1 raises maxLevels_0 to 3 at once, but the panel waits for a tap to move
		// on. Replaying level 0 then leaves it at 3 rather than lowering it.
		this.game.doEntrefases();
		play(3);
		assertEquals("the panel waits for a tap", 1, this.game.getLevelActual());
		assertEquals(3, progress().getVariableInt("maxLevels_0"));
		this.open(0, 0);
		this.game.doEntrefases();
		play(3);
		assertEquals("replaying level 0 keeps level 2 open", 3, progress().getVariableInt("maxLevels_0"));
	}

	@Test
	public void theLevelEndsOnlyWithEveryTileInItsCell() {
		this.open(0, 0);
		for (int tile = 0; tile < 20; tile++) {
			// Tile n goes to column n % 5 and row n / 5 + 1, so the picture fills rows 1 to 4 and
			// row 0 stays free. Values 7 and 8 are swapped, so the level ends only after (2, 2)
			// and (3, 2) are put right.
			this.game.getScreen().setValue(tile % 5, tile / 5 + 1, tile == 7 ? 8 : tile == 8 ? 7 : tile);
		}
		this.game.doCheckEndLevel();
		assertFalse(this.game.isPaused());
		this.game.getScreen().setValue(2, 2, 7);
		this.game.getScreen().setValue(3, 2, 8);
		this.game.doCheckEndLevel();
		assertTrue(this.game.isPaused());
	}

	@Test
	public void betweenLevelsPanelRepeatsExitsAndOpensTheNextWorldAfterTheLast() {
		// Finishing world 0's level 2 opens world 1, and the go-on tap starts its level 0. Over
		// 181 s only one life is lost, so only one countdown runs.
		this.open(0, 2);
		this.game.doEntrefases();
		play(3);
		assertEquals(1, progress().getVariableInt("maxWorlds"));
		tap(this.game, 240, 600);
		play(3);
		assertEquals(1, this.game.getWorldActual());
		assertEquals(0, this.game.getLevelActual());
		play(181);
		assertEquals("one countdown at a time", "x 2", this.lives());

		this.game.doEntrefases();
		play(3);
		// On the panel, (200, 375) repeats the level and (360, 350) leaves the activity.
		tap(this.game, 200, 375);
		play(3);
		assertEquals("repeat", 0, this.game.getLevelActual());
		this.game.doEntrefases();
		play(3);
		tap(this.game, 360, 350);
		assertTrue(this.game.isFinishing());
	}

	@Test
	public void afterAWorldsLastLevelRepeatReplaysItAndGoOnAfterTheLastWorldLeaves() {
		// For both worlds, repeat after the last level stays on level 2 of the same world. Neither
		// world raises maxWorlds or maxLevels_1 past 1.
		for (int world = 0; world < 2; world++) {
			this.open(world, 2);
			this.game.doEntrefases();
			play(3);
			tap(this.game, 200, 375);
			play(3);
			assertEquals(world, this.game.getWorldActual());
			assertEquals(2, this.game.getLevelActual());
			assertEquals("the next world stays open, the last is the last", 1, progress().getVariableInt("maxWorlds"));
			assertEquals(1, progress().getVariableInt("maxLevels_1"));
		}
		tap(this.game, 50, 120);
		play(1);
		assertNotEquals("the launch item brings a piece", -1, this.cell(4, 0));
		this.game.doEntrefases();
		play(3);
		tap(this.game, 240, 600);
		play(3);
		assertTrue(this.game.isFinishing());
		assertEquals(1, progress().getVariableInt("maxWorlds"));
		final ActivityGameWorldSelection worlds = Robolectric.buildActivity(ActivityGameWorldSelection.class).setup().get();
		play(1);
		assertEquals(1, worlds.getPlanetas().getActual());
	}

	@Test
	public void losingTheLastLifeSavesTheScoreAndShowsTheGameOverDoors() {
		this.open(0, 0);
		// Three lives are taken directly and the bomb takes the last. The 5 points of its launch
		// become the stored hiscore.
		for (int i = 0; i < 3; i++) {
			this.game.getLifes().doMinusLife(false);
		}
		this.game.getObjetos().launchObjectGame(3);
		play(12);
		assertEquals(5, progress().getVariableInt("hiscore"));
		assertTrue(texts(this.game.getScene()).contains(this.game.getString(R.string.gameover)));
		tap(this.game, 390, 650);
		assertEquals("market://details?id=com.example.puzzlepremium",
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
		tap(this.game, 155, 630);
		assertTrue(this.game.isFinishing());
	}

	@Test
	public void quickTapsOnTheTimerBringTheCheats() {
		this.open(0, 0);
		// Seven quick taps on the timer bring a row of cheat buttons at y 776. The button at x 24
		// adds a life, 84 takes one, 408 brings a star shown as 30 in (4, 0), and 204 ends the
		// level, raising maxLevels_0 to 2.
		for (int i = 0; i < 7; i++) {
			tap(this.game, 240, 567);
		}
		play(0.5);
		tap(this.game, 24, 776);
		assertEquals("x 4", this.lives());
		tap(this.game, 84, 776);
		assertEquals("x 3", this.lives());
		tap(this.game, 384 + 24, 776);
		play(1);
		assertEquals("the puzzle button brings a star", 30, this.cell(4, 0));
		tap(this.game, 180 + 24, 776);
		play(4);
		assertEquals("the next-level button ends the level with cell (4,4) empty", 2, progress().getVariableInt("maxLevels_0"));
	}
}
