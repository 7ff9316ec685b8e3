package com.alralio.gameutilsanengine.ads;

import com.alralio.gameutilsanengine.GUtilsSharedVariables;

import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the publications that the ad data of the web service names.
 */
public class GUtilsAdsLib {
	private final BaseGameActivity activity;
	private final GUtilsSharedVariables shared;
	private final String data;

	public GUtilsAdsLib(BaseGameActivity activity, Scene scene,
			GUtilsSharedVariables shared, String data) {
		this.activity = activity;
		this.shared = shared;
		this.data = data;
	}

	/**
	 * Hands the interstitial of the data to GUtilsAdsAdmob, whose counter
	 * decides whether it is loaded.
	 */
	public void doInterstitialPubli() throws JSONException {
		// The data must hold data.interstitial, or JSONException is thrown before any ad work.
		final String idAdInterstitial = new JSONObject(this.data)
				.getJSONObject("data").getString("interstitial");
		// No frame layout is passed; only the interstitial is asked for here.
		new GUtilsAdsAdmob(this.activity, null).doAdInterstitial(this.shared,
				idAdInterstitial);
	}
}
