/*
 * Tests the hiscore screens and score saving under Robolectric. Each test seeds progress in the
 * "thepuzz" shared-variable store, builds an activity, and checks intents, shown texts and what
 * reached the score service. The service is either started as a ScoreServer from GameHost's data
 * file, or replaced by nothing listening, by a socket that never answers, or by an HttpServer that
 * records queries. Each server is stopped in a finally block, so a failed assertion does not leave
 * it bound for later tests.
 */
package com.alralio.thepuzz.activities;

import static com.alralio.thepuzz.host.GameHost.play;
import static com.alralio.thepuzz.host.GameHost.tap;
import static com.alralio.thepuzz.host.GameHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alralio.gameutilsanengine.GUtilsSharedVariables;
import com.alralio.thepuzz.R;
import com.alralio.thepuzz.host.GameHost;
import com.alralio.thepuzz.utils.UtilHiscores;
import com.alralio.thepuzz.utils.UtilHiscoresManagement;
import com.alralio.thepuzz.utils.Utils;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import scoreserver.ScoreServer;

@RunWith(RobolectricTestRunner.class)
public class HiscoresTest {

	/**
	 * Each call wraps the same "thepuzz" store that the activities use, so values set here are
	 * what the screens read.
	 */
	private static GUtilsSharedVariables progress() {
		return new GUtilsSharedVariables(RuntimeEnvironment.getApplication(), "thepuzz");
	}

	/**
	 * Each call takes one recorded intent off the shadow application and returns null once none is
	 * left.
	 */
	private static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * Returns the service's user listing for one device id as UTF-8 text; it is called only while
	 * a ScoreServer is started.
	 */
	private static String listScores(String device) throws Exception {
		try (InputStream in = new URL("http://www.scoreserver.example/android/scores/listScores.php?portal=1&i=" + device + "&p=0&type=user")
				.openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/**
	 * Opens world 0, level 0 of the game and returns its hiscore manager, so saves use the device
	 * id that the game stores in progress.
	 */
	private static UtilHiscoresManagement scoresOfAGame() {
		final Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityGamePlaying.class).putExtra("world", 0).putExtra("level", 0);
		return Robolectric.buildActivity(ActivityGamePlaying.class, intent).setup().get().getHiscores();
	}

	@Test
	public void nameEntryStoresTheNameAndOpensTheHiscores() {
		ActivityGameHiscoresName entry = Robolectric.buildActivity(ActivityGameHiscoresName.class).setup().get();
		((EditText) entry.findViewById(R.id.userName)).setText("Zoe");
		// One click stores the typed name, starts the hiscores screen and finishes the entry
		// screen.
		entry.findViewById(R.id.buttonSubmit).performClick();
		assertEquals("Zoe", progress().getVariable("userName"));
		assertEquals(ActivityGameHiscores.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(entry.isFinishing());

		// A new entry screen is submitted with the field left empty, so the stored name goes from
		// "Zoe" to "" rather than being kept.
		entry = Robolectric.buildActivity(ActivityGameHiscoresName.class).setup().get();
		entry.findViewById(R.id.buttonSubmit).performClick();
		assertEquals("an empty name is stored too", "", progress().getVariable("userName"));
	}

	@Test
	public void hiscoresListThePlayersAndEverybodysScores() throws Exception {
		progress().setVariable("userName", "Zoe");
		progress().setVariableInt("hiscore", 500);
		final ScoreServer server = ScoreServer.start(GameHost.serviceData());
		try {
			final ActivityGameHiscores screen = Robolectric.buildActivity(ActivityGameHiscores.class).setup().get();
			// play lets the screen's start run, then waitFor sleeps and idles the looper until the
			// background load has posted its rows.
			play(3);
			GameHost.waitFor(() -> texts(screen.getScene()).contains("MY SCORES"));
			play(2);
			List<String> shown = texts(screen.getScene());
			// Rows are left-justified to 22 characters, so the expected text is padded the same
			// way with %-22s.
			assertTrue(shown.toString(), shown.contains(String.format("%-22s", "003  Zoe")));
			assertTrue(shown.contains("00500"));

			// The three taps at camera y 600, at x 190, 300 and 410, hit the all-scores,
			// social-link and close controls.
			tap(screen, 190, 600);
			GameHost.waitFor(() -> texts(screen.getScene()).contains("ALL SCORES"));
			play(2);
			shown = texts(screen.getScene());
			assertTrue(shown.toString(), shown.contains(String.format("%-22s", "001  carla")));
			assertTrue(shown.contains("01200"));

			tap(screen, 300, 600);
			assertEquals("https://social.example/page", nextStarted().getDataString());
			// nextStarted consumes the link intent, so a second null proves that one tap started
			// only one activity.
			assertNull("one page a tap", nextStarted());
			tap(screen, 410, 600);
			assertTrue(screen.isFinishing());
		} finally {
			server.stop();
		}
	}

	@Test
	public void withTheServiceDownTheHeaderStays() throws Exception {
		final ActivityGameHiscores screen = Robolectric.buildActivity(ActivityGameHiscores.class).setup().get();
		play(3);
		// Nothing listens for the request, so the sleep lets it fail; afterwards the header still
		// reads "Loading...".
		Thread.sleep(1000);
		play(1);
		assertEquals("Loading...", screen.getTextHiscores().getText().toString());
	}

	@Test
	public void aSilentServiceGivesTheLocalScoreAfterItsTimeouts() throws Exception {
		progress().setVariableInt("hiscore", 70);
		final ActivityGameHiscores screen = Robolectric.buildActivity(ActivityGameHiscores.class).setup().get();
		play(1);
		// The socket is bound but never accepts, so a connection can sit in its backlog without a
		// reply and the load can only end through its timeouts. join(8000) bounds the wait, and
		// the first row then carries the local hiscore 70.
		try (ServerSocket silent = new ServerSocket(80, 50, InetAddress.getByName("127.0.0.1"))) {
			final UtilHiscores hiscores = new UtilHiscores(screen);
			final Thread load = new Thread(() -> hiscores.loadHiscores("user", 1));
			load.start();
			load.join(8000);
			assertFalse("the request gives up after its timeouts", load.isAlive());
			assertEquals(70, hiscores.getDataFinal()[0].getScore());
		}
	}

	@Test
	public void scoresReachTheServiceNowOrLater() throws Exception {
		final UtilHiscoresManagement hiscores = scoresOfAGame();
		final String device = progress().getVariable("deviceId");
		// With nothing listening the save returns false but still keeps 150 as the local hiscore.
		assertFalse("the service is down", hiscores.saveHiscore(150));
		assertEquals(150, progress().getVariableInt("hiscore"));
		final ScoreServer server = ScoreServer.start(GameHost.serviceData());
		try {
			// Saving 10 after the server starts returns true, and the listing shows that the kept
			// 150 was sent instead.
			assertTrue("the kept score is sent with a lower one", hiscores.saveHiscore(10));
			assertTrue(listScores(device).contains("{\"sc_ranking\":5,\"sc_points\":\"150\",\"sc_idUsuario\":\"You\"}"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void aScoreIsSentWithItsKeyAndAgainAfterAReplyWithoutOk() throws Exception {
		final List<String> queries = new ArrayList<String>();
		// Every path gets a JSON reply whose data holds "busy" and no ok, so each save returns
		// false, and only score.php queries are recorded.
		final HttpServer service = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		service.createContext("/", exchange -> {
			if (exchange.getRequestURI().getPath().endsWith("/score.php")) {
				queries.add(exchange.getRequestURI().getQuery());
			}
			final byte[] reply = "{\"data\":[\"busy\"]}".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		service.start();
		try {
			final UtilHiscoresManagement hiscores = scoresOfAGame();
			final String device = progress().getVariable("deviceId");
			assertFalse(hiscores.saveHiscore(80));
			// The query carries the score as p=80 and a key k, which is md5 applied twice to the
			// device id, that constant and the score joined as text.
			assertEquals("portal=1&i=" + device + "&p=80&k=" + Utils.md5(Utils.md5(device + "SCORE_SALT_PLACEHOLDER" + 80)), queries.get(0));
			// Saving 60 after the refused 80 sends 80 again with its own key, because the higher
			// kept score is the one that goes out.
			assertFalse(hiscores.saveHiscore(60));
			assertEquals("the score the service did not take is sent again", "portal=1&i=" + device + "&p=80&k="
					+ Utils.md5(Utils.md5(device + "SCORE_SALT_PLACEHOLDER" + 80)), queries.get(1));
		} finally {
			service.stop(0);
		}
	}
}
