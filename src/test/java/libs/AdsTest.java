/*
 * Drives SplashActivity under Robolectric, with a config written straight into Data.control, and
 * reads what the InterstitialAd stub logged under the tag Ads.
 */
package libs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;

import java.util.List;
import java.util.stream.Collectors;

import libs.ndata.SplashActivity;
import libs.ndata.control.Control;
import libs.ndata.utils.Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private List<String> adsLog() {
        // Only the message texts are kept, in the order they were logged.
        return ShadowLog.getLogsForTag("Ads").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void splashActivityShowsTheConfiguredInterstitialOnceLoaded() {
        Data.control = new Gson().fromJson("{\"adunit_inter\":\"unit-7\"}", Control.class);
        Robolectric.buildActivity(SplashActivity.class).create();
        assertEquals(List.of("load unit-7"), adsLog());
        // The stub posts onAdLoaded to the main looper, so show is logged only after the queued
        // task runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("load unit-7", "show unit-7"), adsLog());
    }

    @Test
    public void withoutAUnitNothingIsRequested() {
        Data.control = new Control();
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // With adunit_inter null, no load is logged at all, not even a load of null.
        assertEquals(List.of(), adsLog());
    }

    @Test
    public void clickCountersComeFromTheConfig() {
        Data.control = new Gson().fromJson("{\"babe_interval_ads\":\"4\",\"babe_ads_type\":\"2\"}", Control.class);
        // nClick must follow the latest Data.control without any activity starting, and mCount is
        // expected to start at 1.
        assertEquals(4, nClick.nbShowInterstitial);
        assertEquals(2, nClick.nChoiceAds);
        assertEquals(1, nClick.mCount);
    }
}
