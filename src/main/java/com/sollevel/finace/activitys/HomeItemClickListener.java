/*
 * Opens a banner item's link on click, choosing how by its target. "_blank" sends a VIEW intent
 * for the URL to whichever app handles it. "_self" opens WebView_base2 with the title and URL in
 * the web_title and web_url extras. A "#" URL, or any other target, does nothing.
 */
package com.sollevel.finace.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

class HomeItemClickListener implements View.OnClickListener {
    final String target;
    final String title;
    final String url;
    final Tab_HomeA homeActivity;

    HomeItemClickListener(Tab_HomeA homeActivity2, String url, String target, String title) {
        this.homeActivity = homeActivity2;
        this.url = url;
        this.target = target;
        this.title = title;
    }

    public void onClick(View v) {
        // While remoteSlidesLoaded is set, a click only clears the flag and opens nothing; the
        // next click goes ahead.
        if (this.homeActivity.remoteSlidesLoaded) {
            this.homeActivity.remoteSlidesLoaded = false;
        } else if (!this.url.equalsIgnoreCase("#")) {
            Intent intent;
            if (this.target.equalsIgnoreCase("_blank")) {
                intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(this.url));
                this.homeActivity.startActivity(intent);
            } else if (this.target.equalsIgnoreCase("_self")) {
                intent = new Intent(this.homeActivity, WebView_base2.class);
                Bundle bundle = new Bundle();
                bundle.putString("web_title", this.title);
                bundle.putString("web_url", this.url);
                intent.putExtras(bundle);
                this.homeActivity.startActivity(intent);
            }
        }
    }
}
