/*
 * Checks that each activity shows the publication named by the web service's data, against a
 * ScoreServer started from GameHost.serviceData. The server is stopped in finally so the next test
 * can start its own. The ad views arrive from a background thread, so every check first polls with
 * GameHost.waitFor. InterstitialAd.getLastLoaded is read before an action and compared after it,
 * to tell whether a new interstitial was loaded.
 */
package com.alralio.thepuzz.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alralio.thepuzz.host.GameHost;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import scoreserver.ScoreServer;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	/**
	 * The first child of the content view is the frame the ad views go into. Returns its first
	 * AdView, or null while none has been added, which is what waitFor polls on.
	 */
	private static AdView banner(Activity screen) {
		final ViewGroup frame = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < frame.getChildCount(); i++) {
			final View child = frame.getChildAt(i);
			if (child instanceof AdView) {
				return (AdView) child;
			}
		}
		return null;
	}

	/**
	 * Waits for the banner, then checks its unit and that its gravity is the given position ORed
	 * with horizontal centring.
	 */
	private static void assertBanner(Activity screen, int position) throws InterruptedException {
		GameHost.waitFor(() -> banner(screen) != null);
		assertEquals("AD_UNIT_ID_PLACEHOLDER_6", banner(screen).getAdUnitId());
		assertEquals(position | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner(screen).getLayoutParams()).gravity);
	}

	@Test
	public void eachScreenShowsThePublicationTheServiceNames() throws Exception {
		// The one key passed names an interstitial for the world selection screen; the other
		// screens get banners.
		final ScoreServer server = ScoreServer.start(GameHost.serviceData(
				"publi.com.alralio.thepuzz.activities.ActivityGameWorldSelection=interstitial"));
		try {
			// 80 is the value of Gravity.BOTTOM, so the menu's banner sits at the bottom like the
			// hiscores' banner.
			assertBanner(Robolectric.buildActivity(ActivityGameMainMenu.class).setup().get(), 80);
			assertBanner(Robolectric.buildActivity(ActivityGameHiscores.class).setup().get(), Gravity.BOTTOM);
			final Intent level = new Intent(RuntimeEnvironment.getApplication(), ActivityGamePlaying.class).putExtra("world", 0).putExtra("level", 0);
			assertBanner(Robolectric.buildActivity(ActivityGamePlaying.class, level).setup().get(), Gravity.TOP);

			final InterstitialAd before = InterstitialAd.getLastLoaded();
			final Activity worlds = Robolectric.buildActivity(ActivityGameWorldSelection.class).setup().get();
			// The world selection interstitial is both loaded and shown, and that screen gets no
			// banner.
			GameHost.waitFor(() -> InterstitialAd.getLastLoaded() != before && InterstitialAd.getLastLoaded().isShown());
			assertEquals("AD_UNIT_ID_PLACEHOLDER_INTERSTITIAL_3", InterstitialAd.getLastLoaded().getAdUnitId());
			assertSame(null, banner(worlds));
		} finally {
			server.stop();
		}
	}

	@Test
	public void loadSplashLoadsTheInterstitialOfTheAdDataEveryThirdTimeOnceClicked() throws Exception {
		final ScoreServer server = ScoreServer.start(GameHost.serviceData());
		try {
			final ActivityGameMainMenu menu = Robolectric.buildActivity(ActivityGameMainMenu.class).setup().get();
			InterstitialAd before = InterstitialAd.getLastLoaded();
			menu.loadSplash();
			GameHost.waitFor(() -> InterstitialAd.getLastLoaded() != before);
			final InterstitialAd splash = InterstitialAd.getLastLoaded();
			assertEquals("AD_UNIT_ID_PLACEHOLDER_INTERSTITIAL_3", splash.getAdUnitId());
			assertTrue(splash.isLoaded());
			assertFalse("loaded, not shown", splash.isShown());

			// Once the interstitial has been clicked, loadSplash only counts: the counter reaches
			// 1 and no new interstitial is loaded. The sleep and play give a late load time to
			// show up before the check.
			menu.getShared().setVariableBoolean("interstitialClickado", true);
			menu.loadSplash();
			GameHost.waitFor(() -> menu.getShared().getVariableInt("interstitialVecesSinSalir") == 1);
			Thread.sleep(500);
			GameHost.play(0.1);
			assertSame("counted, not loaded", splash, InterstitialAd.getLastLoaded());
		} finally {
			server.stop();
		}
	}
}
