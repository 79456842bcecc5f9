// Stand-in for Google Mobile Ads' InterstitialAd: no network and no real ad. A load completes
// later on the main looper, and each load and show is logged under the tag "Ads" with the unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Every load succeeds in this stub and the request is ignored; the library's load can fail,
     * through onAdFailedToLoad.
     */
    public void loadAd(AdRequest adRequest) {
        Log.i("Ads", "load " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public void show() {
        Log.i("Ads", "show " + adUnitId);
    }
}
