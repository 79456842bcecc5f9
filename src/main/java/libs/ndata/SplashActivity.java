/*
 * Opens with no layout and passes itself to BabeInterstitial; the tests expect the unit from
 * Data.control to be loaded and then shown.
 */
package libs.ndata;

import android.app.Activity;
import android.os.Bundle;

import libs.BabeInterstitial;

/**
 * The screen the splash hands on to; it shows the configured interstitial.
 */
public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new BabeInterstitial().babeInt(this);
    }
}
