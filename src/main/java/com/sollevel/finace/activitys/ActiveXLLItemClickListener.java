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

	ActiveXLLItemClickListener(ActiveXLLListAdapter paramActiveXLLListAdapter,
			String paramString1, String paramString2, String paramString3) {
		this.owner = paramActiveXLLListAdapter;
		this.href = paramString1;
		this.target = paramString2;
		this.title = paramString3;
	}

	@Override
	public void onClick(View paramView) {
		// A tap while the host is loading is ignored and clears the flag, so the next tap acts.
		if (owner.host.loading) {
			owner.host.loading = false;
			return;
		}
		// "#" marks an item with no link.
		while (href.equalsIgnoreCase("#")) {
			return;
		}
		// "_blank" opens href externally and "_self" opens it in WebView_base2. Other targets do
		// nothing, and target must be non-null.
		if (target.equalsIgnoreCase("_blank")){
			Intent localIntent = new Intent();
			localIntent.setAction("android.intent.action.VIEW");
			localIntent.setData(Uri.parse(href));
			owner.host.startActivity(localIntent);
		}else if (target.equalsIgnoreCase("_self")){
			Intent localObject = new Intent(owner.host,
					WebView_base2.class);
			Bundle localBundle = new Bundle();
			localBundle.putString("web_title", title);
			localBundle.putString("web_url", href);
			((Intent) localObject).putExtras(localBundle);
			owner.host.startActivity((Intent) localObject);
		}
	}
}
