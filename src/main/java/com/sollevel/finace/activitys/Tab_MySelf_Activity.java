/*
 * Personal settings screen, where onClick opens the message box, help and feedback, about,
 * notification settings and activity pages. Activity slides come from "actionimg2.xml". onStart
 * starts RefreshActiveService when a network is available, and onCreate and onResume post message
 * 18 to MySelfHandler after 1 ms. loadActiveSlides reposts 18 after 1 second while no slideshow or
 * frames are available. hasActiveUpdate compares the loaded slideshow's update time with the
 * stored one, and the public fields and newMessageDot are visible to the handler, which is given
 * this activity.
 */
package com.sollevel.finace.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.google.analytics.tracking.android.EasyTracker;
import com.tjgjtgjs.finance.R;
import com.sollevel.finace.data.ActiveXllFrame;
import com.sollevel.finace.data.ActiveXllSlideshow;
import com.sollevel.finace.util.XmlSlideshowStore;
import com.sollevel.finace.services.RefreshActiveService;

import java.util.List;

public class Tab_MySelf_Activity extends FragmentActivity {
	private Handler handler = new MySelfHandler(this);

	/**
	 * Filled by loadActiveSlides and hasActiveUpdate; both re-read pathTime from
	 * "action_pathtime".
	 */
	public SharedPreferences updatePrefs;
	public ActiveXllSlideshow slideshow;
	public List<ActiveXllFrame> frames;// 活动

	public boolean isLoading = false;

	public String pathTime;
	ImageView newMessageDot;
	
	private Intent refreshIntent;

	/**
	 * When frames exist, only the fields are updated and nothing is posted; a null slideshow or an
	 * empty frame list posts message 18 again after 1000 ms. The method is synchronized on the
	 * activity.
	 */
	public synchronized void loadActiveSlides() {
		slideshow = XmlSlideshowStore.loadActiveSlideshow(this, "actionimg2.xml");
		if (slideshow != null) {
			frames = slideshow.getLists();
			
			updatePrefs = getSharedPreferences("action_updatetime_prefs",
					MODE_PRIVATE);
			pathTime = updatePrefs.getString("action_pathtime", "");
			
			if (frames != null && frames.size() > 0) {
				
			} else {
				handler.sendEmptyMessageDelayed(18, 1000);
			}
		} else {
			handler.sendEmptyMessageDelayed(18, 1000);
		}
	}

	public boolean isNetworkAvailable(Context context) {
	    if (context != null) {
	        ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo info = mgr.getActiveNetworkInfo();
	        if (info != null) {
	            return info.isAvailable();
	        }
	    }
	    return false;
	}
	
	/**
	 * Also refreshes updatePrefs and pathTime. Returns false whenever no slideshow is loaded.
	 * Otherwise it returns true when the slideshow's update time differs from the saved
	 * "action_updatetime", e.g. saved "A" and loaded "B" give true, while equal values give false.
	 */
	public boolean hasActiveUpdate() {
		updatePrefs = getSharedPreferences("action_updatetime_prefs",
				MODE_PRIVATE);
		String lastTime = updatePrefs.getString("action_updatetime", "");
		pathTime = updatePrefs.getString("action_pathtime", "");

		return slideshow != null && !slideshow.getUpdatetime().equals(lastTime);
	}

	@Override
	public void onBackPressed() {
		// Back goes to the parent activity, so this screen expects to be embedded in one.
		getParent().onBackPressed();
	}

	public void onClick(View view) {
		Intent intent = null;
		switch (view.getId()) {
		case R.id.myself_message_box:
			intent = new Intent(this, com.sollevel.finace.activitys.MessageBoxFA.class);
			startActivity(intent);
			break;
		case R.id.myself_help_feedback:
			intent = new Intent(this, HelpFeedbackA.class);
			startActivity(intent);
			break;
		case R.id.myself_about:
			intent = new Intent(this, AboutView.class);
			startActivity(intent);
			break;
		case R.id.myself_notification:
			intent = new Intent(this, NotificationSettingA.class);
			startActivity(intent);
			break;
		case R.id.myself_action:
			intent = new Intent(this, ActiveXLL_Activity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_myself_info_set);
		newMessageDot = (ImageView) findViewById(R.id.remind_message_new);
		
		// Posted rather than run here, so the handler work happens after onCreate returns; on
		// first launch, onResume posts another 18 right after.
		handler.sendEmptyMessageDelayed(18, 1);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		handler.sendEmptyMessageDelayed(18, 1);
	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
		if (isNetworkAvailable(this)) {
			// The service is started only when online, and its intent is kept in a field.
			refreshIntent = new Intent(this, RefreshActiveService.class);
			startService(refreshIntent);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}
}
