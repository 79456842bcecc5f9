/*
 * Checks two of the app's views under Robolectric: the loading dialog shows its layout and takes a
 * new message, and ourWebView keeps links inside the WebView.
 */
package com.ValtaZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.ValtaZo.customview.MyLoadingDialog;
import com.ValtaZo.module.ourWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    /**
     * Built fresh for each test, because JUnit makes a new instance per test method; setup runs it
     * through create, start and resume.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void loadingDialogShowsItsLayoutAndChangesItsMessage() {
        MyLoadingDialog dialog = new MyLoadingDialog(activity, R.layout.dialog_loading);
        dialog.show();
        dialog.setTextLoadingMessage("Saving");
        assertTrue(dialog.isShowing());
        assertEquals("Saving", ((TextView) dialog.findViewById(R.id.txtLoadingMessage)).getText().toString());
    }

    @Test
    public void webViewFollowsLinksItself() {
        WebView webView = new WebView(activity);
        webView.setWebViewClient(new ourWebView());
        // A true return means the client handled the URL itself, and the shadow's last loaded URL
        // shows it was loaded into this same WebView.
        assertTrue(webView.getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.org/next"));
        assertEquals("https://example.org/next", shadowOf(webView).getLastLoadedUrl());
    }
}
