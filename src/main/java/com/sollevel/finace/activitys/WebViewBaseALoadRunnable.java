/*
 * Fills the host's WebView with the htmlData string when dataType is "html", and otherwise loads
 * the host's url; exceptions are printed and swallowed.
 */
package com.sollevel.finace.activitys;

class WebViewBaseALoadRunnable implements Runnable {
	final WebView_baseA host;

	WebViewBaseALoadRunnable(WebView_baseA host) {
		this.host = host;
	}

	public void run() {
		try {
			if((host.dataType!=null)&&("html".equals(host.dataType))){
				host.webView.loadData(host.htmlData, "text/html; charset=UTF-8", null);
			}else{
				host.webView.loadUrl(host.url);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
