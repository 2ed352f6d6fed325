/*
 * Drawer toggle for the news screen that keeps the activity's drawerOpen flag in step with the
 * drawer. The base class handles the toolbar icon and the open and close descriptions. Each open
 * or close callback then sets the flag.
 */
package com.sollevel.finace.activitys;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

class NewsDrawerToggle extends ActionBarDrawerToggle {
    final Tab_NewsA newsActivity;

    NewsDrawerToggle(Tab_NewsA newsActivity2, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDescription, int closeDescription) {
        super(activity, drawerLayout, toolbar, openDescription, closeDescription);
        this.newsActivity = newsActivity2;
    }

    public void onDrawerClosed(View drawerView) {
        // The super call comes first, so the toggle's own state is updated before the flag
        // changes.
        super.onDrawerClosed(drawerView);
        this.newsActivity.drawerOpen = false;
    }

    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        this.newsActivity.drawerOpen = true;
    }
}
