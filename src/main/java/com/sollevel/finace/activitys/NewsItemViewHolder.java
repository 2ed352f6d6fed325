/*
 * Plain holder for a news row's flag image, name text and thumbnail views; the fields start as
 * null and are set by code outside this class.
 */
package com.sollevel.finace.activitys;

import android.widget.ImageView;
import android.widget.TextView;

class NewsItemViewHolder {
    ImageView flagImage;
    TextView nameText;
    ImageView thumbnail;
    final Tab_NewsA newsActivity;

    NewsItemViewHolder(Tab_NewsA newsActivity) {
        this.newsActivity = newsActivity;
    }
}
