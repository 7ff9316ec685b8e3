package com.alralio.gameutilsanengine.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;

import java.net.URLEncoder;

import org.andengine.ui.activity.BaseGameActivity;
import org.json.JSONObject;

/**
 * Asks the web service which publication the package shows on each screen.
 */
public class GUtilsAdsRemote {
	private final String packageName;

	public GUtilsAdsRemote(Context context, String packageName) {
		this.packageName = packageName;
	}

	/**
	 * Shows the screen's publication; the web service is asked off the
	 * calling thread, and the ad views are added to the frame on the UI
	 * thread.
	 */
	public void checkPubli(final BaseGameActivity activity,
			final FrameLayout frameLayout, final String idAd,
			final String idAdInterstitial, final AdSize size,
			final int position) {
		// A new thread each call; nothing waits for it or sees its failures.
		new Thread(new Runnable() {
			@Override
			public void run() {
				new GUtilsAdsAdmob(activity, frameLayout).doAdsVariable(idAd,
						idAdInterstitial, size, position);
			}
		}).start();
	}

	/**
	 * @return "banner" or "interstitial" as the web service says for the
	 *         screen, or "" when it cannot be asked
	 */
	public String getPubli(String screen) {
		// Any failure, network, non-200, bad JSON or empty array, yields "" with a debug log,
		// never an exception.
		try {
			final String answer = GUtilsAdsConnection
					.read(GUtilsAdsConnection.SERVER + "ads/publi.php?package="
							+ URLEncoder.encode(this.packageName, "UTF-8")
							+ "&screen=" + URLEncoder.encode(screen, "UTF-8"));
			// Only the first entry counts; example {"data":["banner"]} gives "banner".
			return new JSONObject(answer).getJSONArray("data").getString(0);
		} catch (Exception e) {
			Log.d("ADS", "No publication for " + screen + ": " + e.getMessage());
			return "";
		}
	}
}
