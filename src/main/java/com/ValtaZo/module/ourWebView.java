/*
 * Keeps link navigation inside the same WebView: it loads the URL there and returns true, so the
 * system does not handle the link itself.
 */
package com.ValtaZo.module;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ourWebView extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
