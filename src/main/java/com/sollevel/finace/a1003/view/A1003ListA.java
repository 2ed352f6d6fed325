/*
 * Shows a tool list screen whose toolbar serves as the action bar. The layout's onClick routes by
 * view id: one row opens the currency converter, another logs an "M_TOOL" event and opens a web
 * calculator through AdLauncher with a title from resources, and the back button finishes. Usage
 * statistics are paused and resumed along with the activity.
 */
package com.sollevel.finace.a1003.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.tjgjtgjs.finance.R;
import com.umeng.analytics.MobclickAgent;
import com.sollevel.finace.activitys.CurrencyConverterA;
import com.sollevel.finace.util.AdLauncher;

public class A1003ListA extends ActionBarActivity {
	
	/**
	 * This is bound from the layout by name; ids not listed in the switch fall through and are
	 * ignored.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.layout_a1003_hlhs:
			Intent i_hlhs= new Intent(this, CurrencyConverterA.class);
			startActivity(i_hlhs);	
			break; 
		case R.id.layout_a1003_cygj:
			MobclickAgent.onEvent(this, "M_TOOL");
			new AdLauncher();  
			AdLauncher.launch(this,"http://tools.example/MobileToolCalculator/index.html",this.getResources().getString(R.string.a1003_list_touzixiaofei));
			break; 
		case R.id.backbtn:
			finish();
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a1003_lista);
		Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
		setSupportActionBar(toolbar);
		// The up arrow enabled here reaches onOptionsItemSelected as android.R.id.home, which
		// finishes the screen.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}


	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem uiAction) {
		switch (uiAction.getItemId()) {
		// Menu items not matched here go on to the superclass.
		case (android.R.id.home):
			finish();
			return true;
		case (R.id.menu_register):
			
			return true;
		}
		return super.onOptionsItemSelected(uiAction);
	}
}
