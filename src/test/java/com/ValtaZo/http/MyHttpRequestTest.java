/*
 * Checks MyHttpRequest's constructors against a local TestServer: a plain GET, a GET that shows a
 * loading dialog, a POST form, and failures. Each request starts inside its constructor.
 * TestServer.await then runs the main looper until the callback fills result. The variants with a
 * loading text take an Activity; the others take the Application.
 */
package com.ValtaZo.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.ValtaZo.R;
import com.ralviza.request.Param;

import java.util.ArrayList;
import java.util.Arrays;

import libs.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyHttpRequestTest {
    /**
     * The slot the callbacks write into. Each test gets a new instance and so a null slot, and
     * failuresGiveAnErrorText clears it by hand between its two requests.
     */
    private final String[] result = new String[1];

    @Test
    public void getWithoutLoadingTextGivesTheBodyOnTheUiThread() throws Exception {
        TestServer server = new TestServer(200, "hello");
        boolean[] onUiThread = new boolean[1];
        new MyHttpRequest(RuntimeEnvironment.getApplication(), server.url, r -> {
            // Recorded inside the callback, because once await returns there is no way to tell
            // which thread delivered the result.
            onUiThread[0] = Looper.myLooper() == Looper.getMainLooper();
            result[0] = r;
        });
        // No dialog appears without a loading text; this is checked right after the constructor
        // returns, before any result.
        assertEquals(null, ShadowDialog.getLatestDialog());
        TestServer.await(() -> result[0] != null);
        assertEquals("hello", result[0]);
        assertTrue(onUiThread[0]);
        server.stop();
    }

    @Test
    public void getWithLoadingTextShowsTheDialogUntilTheResult() throws Exception {
        TestServer server = new TestServer(200, "hello");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] dialogGone = new boolean[1];
        new MyHttpRequest(activity, server.url, "Please wait", r -> {
            // Read at callback time, because the dialog must already be dismissed when the result
            // arrives.
            dialogGone[0] = !ShadowDialog.getLatestDialog().isShowing();
            result[0] = r;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please wait", ((TextView) dialog.findViewById(R.id.txtLoadingMessage)).getText().toString());
        TestServer.await(() -> result[0] != null);
        assertEquals("hello", result[0]);
        assertTrue(dialogGone[0]);
        server.stop();
    }

    @Test
    public void postSendsEveryParamAsAForm() throws Exception {
        TestServer server = new TestServer(200, "saved");
        ArrayList<Param> params = new ArrayList<>(Arrays.asList(new Param("name", "Ann Lee"), new Param("age", "30&up")));
        new MyHttpRequest(RuntimeEnvironment.getApplication(), params, server.url, r -> result[0] = r);
        TestServer.await(() -> result[0] != null);
        assertEquals("saved", result[0]);
        // The space becomes + and the & inside a value becomes %26, so it cannot split the field;
        // fields keep the list's order.
        assertEquals("name=Ann+Lee&age=30%26up", server.received);
        server.stop();
    }

    @Test
    public void failuresGiveAnErrorText() throws Exception {
        TestServer server = new TestServer(200, "");
        // Stopping the server frees its port, so a request to this URL is refused, and it must
        // still end in a non-null error text.
        String closedPort = server.url;
        server.stop();
        new MyHttpRequest(RuntimeEnvironment.getApplication(), closedPort, r -> result[0] = r);
        TestServer.await(() -> result[0] != null);
        assertNotNull(result[0]);

        server = new TestServer(500, "broken");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        result[0] = null;
        new MyHttpRequest(activity, new ArrayList<>(), server.url, "Sending", r -> result[0] = r);
        TestServer.await(() -> result[0] != null);
        // The 500 status makes reading the body fail and the error text names the status; the
        // dialog must be gone even on failure.
        assertTrue(result[0], result[0].contains("500"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        server.stop();
    }
}
