package com.sollevel.finace.services;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;

import com.sollevel.finace.data.ActiveXllSlideshow;
import com.sollevel.finace.util.FinanceUtil;

/**
 * Each start fetches the active slideshow. The image task stops the service once it finishes,
 * whether it succeeded or not; the fetch task stops it when the fetch fails or no image is missing.
 */
public class RefreshActiveService extends Service {

	SharedPreferences prefs;
	String pathTime;
	FinanceUtil downloader = new FinanceUtil();
	Bitmap bitmap;
	Bitmap bgBitmap;
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	final void runTask(ActiveSlideshowFetchTask task) {
		// executeOnExecutor exists from API 11. The thread pool keeps these tasks from queuing
		// behind other AsyncTasks on the serial default executor.
		if (Build.VERSION.SDK_INT >= 11) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			task.execute();
		}
	}

	public void refresh() {
		try {
			runTask(new ActiveSlideshowFetchTask(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	void runImageTask(ActiveSlideshowImageTask imageTask,
			ActiveXllSlideshow slideshow) {
		if (Build.VERSION.SDK_INT >= 11) {
			imageTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
					slideshow);
		} else {
			imageTask.execute(slideshow);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		refresh();
		// Not sticky: a killed service is not restarted until something starts it again.
		return START_NOT_STICKY;
	}
}
