/*
 * Holds the state the slideshow tasks share. prefs and pathTime are written by the fetch task and
 * reread by the image task, and bitmap and bgBitmap keep the last images the image task decoded.
 */
package com.sollevel.finace.services;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;

import com.sollevel.finace.data.XllSlideshow;
import com.sollevel.finace.util.FinanceUtil;

/**
 * Each start fetches the slideshow. SlidesImageTask stops the service after caching images, or
 * when storage is short; SlidesFetchTask stops it when the fetch fails or no image is missing.
 */
public class RefreshSlidesService extends Service {

	SharedPreferences prefs;
	String pathTime;
	FinanceUtil downloader = new FinanceUtil();
	Bitmap bitmap;
	Bitmap bgBitmap;
	
	/**
	 * On API 11 and later the task goes on the thread pool executor, since plain execute there
	 * runs tasks one after another on a single shared queue.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	final void runTask(SlidesFetchTask task) {
		if (Build.VERSION.SDK_INT >= 11) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			task.execute();
		}
	}

	public void refresh() {
		try {
			runTask(new SlidesFetchTask(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	void runImageTask(SlidesImageTask imageTask,
			XllSlideshow slideshow) {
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
		// With START_NOT_STICKY, once the service is stopped or killed it is not recreated until
		// something starts it again.
		return START_NOT_STICKY;
	}
}
