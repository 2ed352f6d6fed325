package com.sollevel.finace.activitys;

import android.os.Handler;
import android.os.Message;

class NewsHandler extends Handler {
    final Tab_NewsA newsActivity;

    NewsHandler(Tab_NewsA newsActivity) {
        this.newsActivity = newsActivity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 924:
                // Closes the drawer panel (loadParam), then marks the drawer closed whatever its
                // actual state.
                this.newsActivity.newsLoader.closeDrawer(this.newsActivity.loadParam);
                this.newsActivity.drawerOpen = false;
                return;
            default:
                return;
        }
    }
}
