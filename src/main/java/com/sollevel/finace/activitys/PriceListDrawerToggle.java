/*
 * Drawer toggle for the price list's toolbar that keeps priceListActivity.newDrawer in step with
 * the drawer: true once it has fully opened, false once it has fully closed. Each callback runs
 * the base class first, which keeps the toggle icon in its matching state.
 */
package com.sollevel.finace.activitys;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

class PriceListDrawerToggle extends ActionBarDrawerToggle {
	final Tab_PriceListA priceListActivity;

	/**
	 * The host and the activity are passed separately; the activity goes only to the base class.
	 */
	PriceListDrawerToggle(Tab_PriceListA priceListActivity2, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDescription, int closeDescription) {
		super(activity, drawerLayout, toolbar, openDescription, closeDescription);
		this.priceListActivity = priceListActivity2;
	}

	/** newDrawer mirrors the drawer state; onClick and message 924 read and reset it. */
	public void onDrawerClosed(View drawerView) {
		super.onDrawerClosed(drawerView);
		this.priceListActivity.newDrawer = false;
	}

	public void onDrawerOpened(View drawerView) {
		super.onDrawerOpened(drawerView);
		this.priceListActivity.newDrawer = true;
	}
}
