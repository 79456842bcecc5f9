/*
 * Loads an interstitial ad with the ad unit id held in Data.control and shows it as soon as it has
 * loaded; with no ad unit id, nothing is requested.
 */
package libs;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import libs.ndata.utils.Data;

public class BabeInterstitial {
    public void babeInt(final Context context) {
        final InterstitialAd babeLoad = new InterstitialAd(context);

        // Data.control itself must already be set before babeInt is called.
        if(Data.control.getAdunit_inter() != null) {
            babeLoad.setAdUnitId(Data.control.getAdunit_inter());
            babeLoad.loadAd(new AdRequest.Builder().build());

            babeLoad.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    babeLoad.show();
                }
            });
        }

    }
}
