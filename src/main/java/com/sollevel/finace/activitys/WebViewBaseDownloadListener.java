package com.sollevel.finace.activitys;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download link to whatever app views it, since the WebView saves no files itself.
 */
class WebViewBaseDownloadListener implements DownloadListener {
	final WebView_base host;

	WebViewBaseDownloadListener(WebView_base host) {
		this.host = host;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
