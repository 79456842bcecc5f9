/*
 * Starts the app's launcher activity against a local TestServer and checks the splash: its loading
 * view and toast, the config it reads into Data.control, and where it goes after 7 seconds. The
 * tests expect the config as JSON between the markers json# and #json, possibly inside other text,
 * and they accept the cross-promote flag in upper case.
 */
package libs.animate.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.ValtaZo.R;
import com.github.jlmd.animatedcircleloadingview.AnimatedCircleLoadingView;

import java.time.Duration;

import libs.TestServer;
import libs.ndata.SplashActivity;
import libs.ndata.control.Control;
import libs.ndata.utils.Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashAnimateLoadingTest {

    @Before
    public void emptyConfig() {
        // Data.control is static and outlives a test, so each test starts from an empty config.
        Data.control = new Control();
    }

    /** Starts the manifest's launcher activity against a server with this answer, and waits for the fetch. */
    private Activity launch(String answer) throws Exception {
        TestServer server = new TestServer(200, answer);
        // Pointed at the server before launch so that the splash fetches from it.
        Data.addr = server.url;
        // Cleared so the wait below sees only this launch's result log, not one from an earlier
        // launch in the same test.
        ShadowLog.reset();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.ValtaZo");
        // The class comes from the launch intent, not a fixed name, so the test follows whichever
        // activity the manifest marks as launcher.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // A log under the tag result marks the end of the fetch; after it the server is no longer
        // needed.
        TestServer.await(() -> !ShadowLog.getLogsForTag("result").isEmpty());
        server.stop();
        return activity;
    }

    private Intent afterSevenSeconds(Activity activity) {
        // Runs seven seconds of main-looper time at once, which the tests take as past the
        // splash's delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheLoadingViewAndReadsTheConfig() throws Exception {
        Activity activity = launch("<p>json#{\"babe_cross_promote\":\"false\",\"babe_link_cross_promote\":\"com.example.app\","
                + "\"babe_interval_ads\":\"3\",\"babe_ads_type\":\"2\",\"adunit_inter\":\"unit-1\"}#json</p>");
        assertTrue(activity instanceof SplashAnimateLoading);
        assertTrue(activity.findViewById(R.id.circle_loading_view) instanceof AnimatedCircleLoadingView);
        assertEquals("Loading please wait..", ShadowToast.getTextOfLatestToast());
        assertEquals("false", Data.control.getBabe_cross_promote());
        assertEquals("com.example.app", Data.control.getBabe_link_cross_promote());
        assertEquals("3", Data.control.getBabe_interval_ads());
        assertEquals("2", Data.control.getBabe_ads_type());
        assertEquals("unit-1", Data.control.getAdunit_inter());
    }

    @Test
    public void crossPromoteShowsTheUpdateDialogThatOpensTheStore() throws Exception {
        Activity activity = launch("json#{\"babe_cross_promote\":\"TRUE\",\"babe_link_cross_promote\":\"com.example.app\"}#json");
        // With cross-promote on, no activity starts; the dialog is shown instead.
        assertEquals(null, afterSevenSeconds(activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is built from babe_link_cross_promote as a market URL.
        assertEquals("market://details?id=com.example.app", store.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void otherwiseGoesOnToSplashActivity() throws Exception {
        // Both a config that turns cross-promote off and an answer with no markers at all must
        // lead on to SplashActivity.
        for (String answer : new String[]{"json#{\"babe_cross_promote\":\"false\"}#json", "no config here"}) {
            Activity activity = launch(answer);
            assertEquals(SplashActivity.class.getName(), afterSevenSeconds(activity).getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }
}
