/*
 * WebView client for the source login screen that saves cookies for each page once that page
 * finishes loading.
 */
package com.valtenix.smooth.ui.source;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class SourceLoginWebViewClient extends WebViewClient {
    public final SourceLoginActivity activity;

    public SourceLoginWebViewClient(SourceLoginActivity sourceLoginActivity) {
        this.activity = sourceLoginActivity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // The base handler runs before the cookies are saved.
        super.onPageFinished(webView, url);
        this.activity.saveCookies(url);
    }
}
