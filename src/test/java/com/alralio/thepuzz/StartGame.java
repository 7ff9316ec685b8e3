package com.alralio.thepuzz;

import com.alralio.thepuzz.activities.ActivityGameMainMenu;
import com.alralio.thepuzz.host.GameHost;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import scoreserver.ScoreServer;

/**
 * The start (not a test): runs the web-service stand-in and the launcher screen in Robolectric, plays
 * a few seconds of the main menu's intro and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void start() throws Exception {
		// The service runs from this properties file and is stopped in finally even if the menu
		// fails.
		final ScoreServer server = ScoreServer.start(new File("stubs/scoreserver/service.properties"));
		try {
			// setup() runs create, start and resume.
			final ActivityGameMainMenu menu = Robolectric.buildActivity(ActivityGameMainMenu.class).setup().get();
			for (int second = 1; second <= 6; second++) {
				GameHost.play(1);
				System.out.println("After " + second + " s: texts " + GameHost.texts(menu.getScene()) + ", "
						+ GameHost.spritesShown(menu.getScene()) + " sprites shown");
			}
		} finally {
			server.stop();
		}
	}
}
