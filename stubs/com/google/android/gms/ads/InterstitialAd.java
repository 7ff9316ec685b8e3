// Stand-in for the ad SDK's InterstitialAd: no network; loadAd marks it loaded and tells the
// listener onAdLoaded() later on the main thread, show() records that it was shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    // The last interstitial asked to load, for a run or a test to see what the app did with it.
    private static InterstitialAd lastLoaded;
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;
    private boolean shown;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public static InterstitialAd getLastLoaded() {
        return lastLoaded;
    }

    public void loadAd(AdRequest request) {
        lastLoaded = this;
        // Here isLoaded is true before onAdLoaded fires. In the SDK it turns true only once
        // loading succeeds.
        this.loaded = true;
        // Posted, because callers set the listener only after loadAd.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        shown = true;
        if (listener != null) {
            listener.onAdOpened();
        }
    }

    public boolean isShown() {
        return shown;
    }
}
