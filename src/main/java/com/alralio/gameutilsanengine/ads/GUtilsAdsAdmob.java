package com.alralio.gameutilsanengine.ads;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.alralio.gameutilsanengine.GUtilsSharedVariables;

import org.andengine.ui.activity.BaseGameActivity;

/**
 * Class for managment to ADS provided by admob from google. The publication
 * mode is read from GUtilsAdsRemote: if it is 'interstitial', an interstitial
 * is shown, otherwise a banner.
 */
public class GUtilsAdsAdmob {
	private final BaseGameActivity activity;
	private final FrameLayout frameLayout;
	private InterstitialAd interstitial;

	public GUtilsAdsAdmob(BaseGameActivity activity, FrameLayout frameLayout) {
		this.activity = activity;
		this.frameLayout = frameLayout;
	}

	/**
	 * Executes the view publication of Banner or Smart Banner.
	 * 
	 * @param idAd
	 *            Id from the advertisement on Admob
	 * @param banner_size
	 *            Size advertising banner to load
	 * @param banner_position
	 *            Position where the banner will appear(its on the class
	 *            Gravity)
	 */
	public void doAd(final String idAd, final AdSize banner_size,
			final int banner_position) {
		// Views may only be created and attached on the UI thread, so the whole banner setup runs
		// there even when called from a game thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdView adView = new AdView(activity);
				adView.setAdSize(banner_size);
				adView.setAdUnitId(idAd);
				adView.refreshDrawableState();
				adView.setVisibility(View.VISIBLE);

				AdRequest adRequest = new AdRequest.Builder().addTestDevice(
					"XXX626B73A9EA020588C523661B19C1C84E").build();
				
			    	adView.loadAd(adRequest);
				

				// Gravity combines the caller's vertical position with horizontal centering, e.g.
				// Gravity.TOP gives a banner centered at the top of the frame.
				frameLayout.addView(adView, new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
						banner_position | Gravity.CENTER_HORIZONTAL));
			}
		});

	}

	/**
	 * Executes the view publication as interstitial type.
	 * 
	 * @param idAdInterstitial
	 *            Id from the advertisement on Admob
	 */
	public void doAdInterstitial(final String idAdInterstitial) {

		interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId(idAdInterstitial);

		AdRequest adRequest = new AdRequest.Builder().addTestDevice(
				"626B73A9EA020588C523661B19C1C84E").build();
		Log.d("ADS", "Cargo ad interssss 3");
		interstitial.loadAd(adRequest);
		// The listener is set after loadAd; onAdLoaded shows the interstitial as soon as it is
		// ready, with no further call needed.
		interstitial.setAdListener(new AdListener() {

			// Show the ad once it has been loaded
			@Override
			public void onAdLoaded() {
				Log.d("ADS", "Cargo ad interssss 4");
				// isLoaded is checked again so that show is only called on a loaded ad.
				if (interstitial.isLoaded()) {
					interstitial.show();
				}
			}

			@Override
			public void onAdOpened() {
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				Log.d("ADS", "Cargo ERRROR");
			}

		});
	}

	/**
	 * Loads an interstitial only every third call while it has been clicked;
	 * the counter and the clicked flag are kept in the shared variables.
	 * 
	 * @param idAdInterstitial
	 *            Id from the advertisement on Admob
	 */
	public void doAdInterstitial(GUtilsSharedVariables shared,
			final String idAdInterstitial) {
		// The counter only advances while the clicked flag is set, so without a click the count
		// stays where it is.
		if (shared.getVariableBoolean("interstitialClickado")) {
			shared.setVariableInt("interstitialVecesSinSalir",
					(shared.getVariableInt("interstitialVecesSinSalir") + 1));
		}
		// Loads on counts 0, 3, 6 and so on; a fresh counter of 0 loads on the first call. Both
		// values are reset here, so the next load needs the flag set again and three more
		// increments.
		if ((shared.getVariableInt("interstitialVecesSinSalir") % 3) == 0)
		{
			shared.setVariableInt("interstitialVecesSinSalir", 0);
			shared.setVariableBoolean("interstitialClickado", false);
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Unlike the single-argument overload, no listener is attached here, so this
					// only loads the interstitial and never shows it.
					interstitial = new InterstitialAd(activity);
					interstitial.setAdUnitId(idAdInterstitial);

					AdRequest adRequest = new AdRequest.Builder()
							.addTestDevice("XXX626B73A9EA020588C523661B19C1C84E")
							.build();
					interstitial.loadAd(adRequest);

				}
			});

		}

	}

	/**
	 * Load ads taken from the variable, it can be the mode of interstitial or
	 * banner
	 * 
	 * @param idAd
	 *            Id from the advertisement on Admob
	 * @param idAdInterstitial
	 *            Id from the advertisement on Admob
	 * @param banner_size
	 *            Size advertising banner to load
	 * @param banner_position
	 *            Position where the banner will appear(its on the class
	 *            Gravity)
	 */
	public void doAdsVariable(String idAd, String idAdInterstitial,
			AdSize banner_size, int banner_position) {
		GUtilsAdsRemote task = new GUtilsAdsRemote(
				activity.getApplicationContext(),
				activity.getPackageName());
		String publiVariable = task.getPubli(activity.getLocalClassName());
		// Any value other than "interstitial" falls back to a banner; a null result would throw
		// here.
		if (publiVariable.equals("interstitial")) {
			this.doAdInterstitial(idAdInterstitial);
		} else {
			this.doAd(idAd, banner_size, banner_position);
		}
	}

}
