/*
 * Opens the link behind a tapped list image, either through an external ACTION_VIEW intent or in
 * the in-app WebView_base2 screen, depending on the entry's target.
 */
package com.sollevel.finace.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

class ActiveXLLItemClickListener implements View.OnClickListener {
	final ActiveXLLListAdapter owner;
	final String href;
	final String target;
	final String title;

	ActiveXLLItemClickListener(ActiveXLLListAdapter owner,
			String href, String target, String title) {
		this.owner = owner;
		this.href = href;
		this.target = target;
		this.title = title;
	}

	@Override
	public void onClick(View v) {
		// A tap while the host's loading flag is set only clears the flag and opens nothing, so
		// the next tap goes through.
		if (owner.host.loading) {
			owner.host.loading = false;
			return;
		}
		// An href of "#", in any case, leaves the tap with no effect.
		while (href.equalsIgnoreCase("#")) {
			return;
		}
		// "_blank" hands the URL to whatever app handles ACTION_VIEW; "_self" passes it as web_url
		// with web_title; other targets do nothing.
		if (target.equalsIgnoreCase("_blank")){
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			intent.setData(Uri.parse(href));
			owner.host.startActivity(intent);
		}else if (target.equalsIgnoreCase("_self")){
			Intent webIntent = new Intent(owner.host,
					WebView_base2.class);
			Bundle bundle = new Bundle();
			bundle.putString("web_title", title);
			bundle.putString("web_url", href);
			webIntent.putExtras(bundle);
			owner.host.startActivity(webIntent);
		}
	}
}
