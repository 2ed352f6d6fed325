/*
 * Keeps link navigation inside the service-clause WebView. Each requested URL is loaded into the
 * same view, and returning true marks it handled, so no outside browser is opened.
 */
package com.sollevel.finace.activitys;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ServiceClauseWebViewClient extends WebViewClient {
    final ServiceClauseView serviceClauseView;

    ServiceClauseWebViewClient(ServiceClauseView serviceClauseView) {
        this.serviceClauseView = serviceClauseView;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
