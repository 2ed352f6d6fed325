/*
 * Message box screen. It hosts a MessageFragment in R.id.fragment_container, hands that fragment
 * this activity's intent extras as its arguments, and wires the back button to a
 * BackButtonListener. Umeng and Google Analytics sessions follow the activity through pause/resume
 * and start/stop.
 */
package com.sollevel.finace.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;

import com.tjgjtgjs.finance.R;
import com.sollevel.finace.fragments.MessageFragment;

public class MessageBoxFA extends ActionBarActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because window features cannot be requested once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.messagebox);
		// Create the message fragment and add it to the activity
		// using a fragment transaction.
		Fragment fragment = new MessageFragment();
		// The fragment sees the same extras this screen was started with; with no extras, its
		// arguments are null.
		fragment.setArguments(getIntent().getExtras());
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// A recreated screen gets its message fragment back from the saved state.
		if (savedInstanceState == null)
			transaction.add(R.id.fragment_container, fragment);
		// The transaction is committed even when nothing was added, and that leaves the restored
		// fragment in place.
		transaction.commit();
		Button back = (Button) findViewById(R.id.backbtn);
		back.setOnClickListener(new BackButtonListener(this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		com.google.analytics.tracking.android.EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		com.google.analytics.tracking.android.EasyTracker.getInstance().activityStop(this);
	}

}
