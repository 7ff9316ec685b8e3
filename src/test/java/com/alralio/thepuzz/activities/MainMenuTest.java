/*
 * Tests the main menu under Robolectric. Each test opens a fresh menu, lets three seconds of intro
 * play, and then chooses entries by tapping the centre of their GraphicsMenuOptions. It checks the
 * intents started, the shared settings written, the dialogs shown and where animated entities
 * stand at given times. Time advances only through play on the main looper's clock, so every
 * position assertion is tied to the exact seconds played before it.
 */
package com.alralio.thepuzz.activities;

import static com.alralio.thepuzz.host.GameHost.play;
import static com.alralio.thepuzz.host.GameHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.alralio.thepuzz.R;
import com.alralio.thepuzz.host.GameHost;
import com.alralio.thepuzz.resources.menus.GraphicsMenuCuadrados;
import com.alralio.thepuzz.resources.menus.GraphicsMenuOptions;
import com.alralio.thepuzz.utils.UtilHelps;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.TextureRegion;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;

import scoreserver.ScoreServer;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	/**
	 * Indices into getMenuOptions().getText, in menu order; the intro lays them out in two columns
	 * of four rows.
	 */
	private static final int START = 0, TUTORIAL = 1, RATE_US = 2, HISCORES = 3, FOLLOW = 4, SOUND = 5, DONATE = 6, EXIT = 7;

	/**
	 * The controller is kept so a test can pause and resume this same activity; openNewMenu
	 * replaces both fields, so later choices act on the new menu.
	 */
	private ActivityController<ActivityGameMainMenu> controller;
	private ActivityGameMainMenu menu;

	@Before
	public void openMenu() {
		this.openNewMenu();
	}

	private void openNewMenu() {
		this.controller = Robolectric.buildActivity(ActivityGameMainMenu.class).setup();
		this.menu = this.controller.get();
		play(3);
	}

	/**
	 * Each label Text is a child of its entry, and the entry's position and size give the area to
	 * tap.
	 */
	private GraphicsMenuOptions entry(int index) {
		return (GraphicsMenuOptions) this.menu.getMenuOptions().getText(index).getParent();
	}

	private void choose(int index) {
		final GraphicsMenuOptions entry = this.entry(index);
		// The tap goes at the entry's centre in camera coordinates, e.g. 20 + width/2 for a
		// left-column entry. Playing three seconds afterwards lets the choice's animation run
		// before any intent is checked.
		tap(this.menu, entry.getX() + entry.getWidth() / 2, entry.getY() + entry.getHeight() / 2);
		play(3);
	}

	private static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private String label(int index) {
		return this.menu.getMenuOptions().getText(index).getText().toString();
	}

	@Test
	public void introFliesTheTitleInOpensTheDoorsAndSlidesTheEntriesIn() {
		final ActivityGameMainMenu fresh = Robolectric.buildActivity(ActivityGameMainMenu.class).setup().get();
		final GraphicsMenuOptions start = (GraphicsMenuOptions) fresh.getMenuOptions().getText(START).getParent();
		// Right after setup the entries are still hidden.
		assertFalse("entries wait for the textures", start.isVisible());
		play(0.5);
		// Half a second in, the upper door stands 65 above its closed y of 384.
		assertEquals("the doors open", 384 - 65, fresh.getPuertas().getPuertaSup().getY(), 0.01);
		play(5.5);
		final String[] labels = { "START", "TUTORIAL", "RATE US", "HISCORES", "FOLLOW", "SOUND ON", "DONATE", "EXIT" };
		// Entries end at x 20 or 250 in rows 190 and 275, then 465 and 550, leaving the middle
		// band clear.
		final float[][] places = { { 20, 190 }, { 250, 190 }, { 20, 275 }, { 250, 275 }, { 20, 465 }, { 250, 465 }, { 20, 550 }, { 250, 550 } };
		for (int i = 0; i < labels.length; i++) {
			final GraphicsMenuOptions entry = (GraphicsMenuOptions) fresh.getMenuOptions().getText(i).getParent();
			assertEquals(labels[i], fresh.getMenuOptions().getText(i).getText().toString());
			assertTrue(entry.isVisible());
			assertEquals(places[i][0], entry.getX(), 0.01);
			assertEquals(places[i][1], entry.getY(), 0.01);
		}
		// By six seconds the door has closed again at 384.
		assertEquals("and close behind the entries", 384, fresh.getPuertas().getPuertaSup().getY(), 0.01);
		final TextureRegion panel = fresh.getTexture("fondo_titulo");
		// The title panel is centred on the 480-wide camera and its top is at y 3. Every
		// GraphicsMenuCuadrados square has to fall inside that rectangle, and there must be more
		// than 100 of them.
		final float panelX = 240 - panel.getWidth() / 2;
		int squares = 0;
		for (int i = 0; i < fresh.getScene().getChildCount(); i++) {
			final IEntity child = fresh.getScene().getChildByIndex(i);
			if (child instanceof GraphicsMenuCuadrados) {
				squares++;
				assertTrue(child.getX() >= panelX && child.getX() <= panelX + panel.getWidth());
				assertTrue(child.getY() >= 3 && child.getY() <= 3 + panel.getHeight());
			}
		}
		assertTrue("the title has its squares", squares > 100);
	}

	@Test
	public void startClosesTheDoorsAndOpensWorldSelection() {
		this.choose(START);
		assertEquals(384, this.menu.getPuertas().getPuertaSup().getY(), 0.01);
		assertEquals(ActivityGameWorldSelection.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void tutorialClearsTheFlagsAndOpensTheFirstLevelWithTheFirstHelp() {
		// The tutorial flags are set beforehand so that the choice visibly clears them: false, and
		// an empty array.
		this.menu.getShared().setVariableBoolean("tutorialInitialShowed", true);
		this.menu.getShared().setVariableIntArray("tutorialShowed", new int[] { -1, 2 });
		this.choose(TUTORIAL);
		assertFalse(this.menu.getShared().getVariableBoolean("tutorialInitialShowed"));
		assertEquals(0, this.menu.getShared().getVariableIntArray("tutorialShowed").length);
		final Intent intent = nextStarted();
		assertEquals(ActivityGamePlaying.class.getName(), intent.getComponent().getClassName());
		assertEquals(0, intent.getIntExtra("world", -1));
		assertEquals(0, intent.getIntExtra("level", -1));
		final ActivityGamePlaying game = Robolectric.buildActivity(ActivityGamePlaying.class, intent).setup().get();
		// After four seconds the game is paused and shows the first help text, wrapped at 30
		// characters.
		play(4);
		assertTrue(game.isPaused());
		assertTrue(GameHost.texts(game.getScene()).contains(UtilHelps.wrap(game.getString(R.string.help_ini_0), 30)));
	}

	@Test
	public void hiscoresAsksForANameFirst() {
		// With no stored name the choice leads to name entry. Once "ann" is stored, a fresh menu
		// goes straight to hiscores.
		this.choose(HISCORES);
		assertEquals(ActivityGameHiscoresName.class.getName(), nextStarted().getComponent().getClassName());
		this.menu.getShared().setVariable("userName", "ann");
		this.openNewMenu();
		this.choose(HISCORES);
		assertEquals(ActivityGameHiscores.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void soundEntrySwitchesTheSettingAndItsLabelAndTheSounds() {
		// The shadow pool records played paths, so the entry slide sound is checked by its file in
		// the cache dir.
		final ShadowSoundPool pool = shadowOf(this.menu.getEngine().getSoundManager().getSoundPool());
		final String slide = new File(this.menu.getCacheDir(), "snd_sound_slide_1.ogg").getAbsolutePath();
		assertTrue("entries slide in with a sound", pool.wasPathPlayed(slide));
		this.choose(SOUND);
		assertEquals(this.menu.getString(R.string.soundoff), this.label(SOUND));
		assertEquals("off", this.menu.getShared().getVariable("sonido"));
		// After clearing, a pause and resume replays the intro, and with the setting at "off" the
		// slide sound is not played again.
		pool.clearPlayed();
		this.controller.pause().resume();
		play(3);
		assertFalse(pool.wasPathPlayed(slide));
		this.choose(SOUND);
		assertEquals(this.menu.getString(R.string.soundon), this.label(SOUND));
		assertEquals("on", this.menu.getShared().getVariable("sonido"));
	}

	@Test
	public void linksOpenAndExitCloses() {
		this.choose(RATE_US);
		// RATE US opens this package's market page, FOLLOW starts an ACTION_VIEW, and DONATE opens
		// a market page. A fresh menu is opened before each choice.
		assertEquals("market://details?id=com.alralio.thepuzz", nextStarted().getDataString());
		this.openNewMenu();
		this.choose(FOLLOW);
		assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
		this.openNewMenu();
		this.choose(DONATE);
		assertTrue(nextStarted().getDataString().startsWith("market://details?id="));
		this.openNewMenu();
		this.choose(EXIT);
		assertTrue(this.menu.isFinishing());
	}

	@Test
	public void backKeyAsksBeforeLeaving() {
		// The back key is consumed and shows "EXIT?". The negative button keeps the menu, the
		// positive button finishes it, and play(0.1) lets the dismissal run first.
		assertTrue(this.menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("EXIT?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		play(0.1);
		assertFalse(this.menu.isFinishing());
		this.menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		play(0.1);
		assertTrue(this.menu.isFinishing());
	}

	@Test
	public void resumeShowsTheVersionDialogOnlyForANewerVersion() throws Exception {
		ScoreServer server = ScoreServer.start(GameHost.serviceData());
		try {
			// With the default service data, the version check run by resume gets its answer
			// within the sleep, and the posted result shows no dialog.
			this.controller.pause().resume();
			Thread.sleep(1500);
			play(0.1);
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
		} finally {
			server.stop();
		}
		// Added lines set version.thepuzz to 2 with a message, so the next resume shows that
		// message in a dialog once the reply is posted.
		server = ScoreServer.start(GameHost.serviceData("version.thepuzz=2", "message.thepuzz=Version 2 has more worlds"));
		try {
			this.controller.pause().resume();
			GameHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			assertEquals("Version 2 has more worlds", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		} finally {
			server.stop();
		}
	}

	@Test
	public void menuLabelsAreAllDifferent() {
		final Set<String> labels = new HashSet<String>();
		// The eight labels plus the sound-off and "more" texts must give 10 distinct strings, so
		// no two of them are ever the same.
		for (int i = START; i <= EXIT; i++) {
			labels.add(this.label(i));
		}
		labels.add(this.menu.getString(R.string.soundoff));
		labels.add(this.menu.getString(R.string.more));
		assertEquals(10, labels.size());
	}

	@Test
	public void aSecondResumeReplaysTheIntro() {
		final GraphicsMenuOptions exit = this.entry(EXIT);
		// Half a second after the resume, the EXIT entry is at 250 - 480, one camera width to the
		// left, and it is back at 250 after 3.5 s.
		this.controller.pause().resume();
		play(0.5);
		assertEquals(250 - 480, exit.getX(), 0.01);
		play(3);
		assertEquals(250, exit.getX(), 0.01);
	}
}
