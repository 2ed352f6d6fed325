/*
 * On a click on the news screen's ad, logs a MobclickAgent event named ADVERT_NEWS_ plus adTag,
 * then has adLauncher open adUrl with adTitle.
 */
package com.sollevel.finace.activitys;

import android.view.View;

class NewsAdClickListener implements View.OnClickListener {
    final Tab_NewsA newsActivity;

    NewsAdClickListener(Tab_NewsA newsActivity) {
        this.newsActivity = newsActivity;
    }

    public void onClick(View view) {
        com.umeng.analytics.MobclickAgent.onEvent(this.newsActivity, "ADVERT_NEWS_" + this.newsActivity.adTag);
        this.newsActivity.adLauncher.launch(this.newsActivity, this.newsActivity.adUrl, this.newsActivity.adTitle);
    }
}
