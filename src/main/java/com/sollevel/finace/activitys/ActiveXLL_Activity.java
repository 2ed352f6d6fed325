/*
 * Lists activities from a locally stored XML file whose images are cached as PNG files. onCreate
 * shows the progress bar and calls loadSlideshow. That method reads the XML, saves the update time
 * and the largest activity id to shared preferences, checks that every entry has both images, and
 * fills the list. When the XML, its entries or the images are missing, it queues message 2 to
 * ActiveXLLHandler one second later. onResume queues messages 2, 3 and 4, and onStop drops any
 * pending 2s. onStart starts RefreshActiveService when a network is available.
 */
package com.sollevel.finace.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.google.analytics.tracking.android.EasyTracker;
import com.tjgjtgjs.finance.R;
import com.sollevel.finace.data.ActiveXllFrame;
import com.sollevel.finace.data.ActiveXllSlideshow;
import com.sollevel.finace.util.FileCache;
import com.sollevel.finace.util.FinanceUtil;
import com.sollevel.finace.util.XmlSlideshowStore;
import com.sollevel.finace.services.RefreshActiveService;

import java.util.List;

/**
 * 活动列表页面
 * 
 */
public class ActiveXLL_Activity extends FragmentActivity {

	int screenWidth, screenHeight;

	public ActiveXllSlideshow slideshow;
	public List<ActiveXllFrame> frames;
	public SharedPreferences prefs;
	public String pathTime;
	/**
	 * 活动ID的最大值
	 */
	int maxId;

	private Button backButton;

	ProgressBar progressBar;
	private ListView actionListView;

	LayoutInflater inflater;

	FinanceUtil helper = new FinanceUtil();

	/**
	 * Receives the numbered messages this class queues (2, 3 and 4); what each one does is decided
	 * in ActiveXLLHandler.
	 */
	Handler handler = new ActiveXLLHandler(this);

	/**
	 * loadSlideshow sets this true only while each frame's two images load. The first missing
	 * image sets it false and stops the check.
	 */
	public boolean imagesReady = false;
	boolean loading = false;

	/**
	 * 创建活动列表的适配器
	 */
	final void populateList() {
		ActiveXLLListAdapter actionListAdapter = new ActiveXLLListAdapter(
				this);

		if (actionListAdapter == null) {
			handler.sendEmptyMessageDelayed(3, 1000);
		}
		actionListView.setAdapter(actionListAdapter);
	}

	/**
	 * 从本地xml加载活动数据，并检查图片缓存是否齐全
	 */
	public synchronized void loadSlideshow() {
		// 从本地文件中加载xml放入slideshow中
		slideshow = XmlSlideshowStore.loadActiveSlideshow(this,
				"actionimg2.xml");
		// A null slideshow means the XML could not be read. Both the null case and the empty-list
		// case fall back to queuing message 2 one second later.
		if (slideshow != null) {
			frames = slideshow.getLists();
			prefs = getSharedPreferences(
					"action_updatetime_prefs", MODE_PRIVATE);
			pathTime = prefs.getString(
					"action_pathtime", "");
			if (frames != null && frames.size() > 0) {
				// 存储最新的更新时间。
				prefs.edit()
						.putString(
								"action_updatetime",
								slideshow.getUpdatetime()).commit();
				for (int i = 0, size = frames.size(); i < size; i++) {
					// maxId starts at 0 and is never reset, so it keeps the highest id seen across
					// repeated loads; for example, ids 3, 7 and 5 leave 7.
					int id = frames.get(i).getId();
					// ID号的最大值，则用最新的ID号。
					maxId = (maxId > id ? maxId : id);
					try {
						// For frame index i, each name is the prefix, then pathTime, then i, then
						// ".png". For example, pathTime "20" and i 1 give nativesrcac_201.png and
						// nativebgsrcac_201.png.
						String filenameIsOne = "nativesrcac_" + pathTime + i
								+ ".png";
						String filenameIsTwo = "nativebgsrcac_" + pathTime + i
								+ ".png";
						Bitmap bitmapIsOne = FileCache.loadBitmap(filenameIsOne);
						Bitmap bitmapIsTow = FileCache.loadBitmap(filenameIsTwo);
						if (bitmapIsOne != null && bitmapIsTow != null) {
							imagesReady = true;
						} else {
							imagesReady = false;
							break;
						}
					} catch (Exception e) {
						// An exception here is only logged. imagesReady keeps its previous value
						// and the loop goes on to the next frame.
						e.printStackTrace();
					}
				}
				// 保存最大的ID号
				prefs.edit()
						.putString(
								"action_idbig",
								String.valueOf(maxId)).commit();
				// The list is filled even when images are missing, and a message 2 is also queued
				// one second later.
				if (!imagesReady) {
					handler.sendEmptyMessageDelayed(2, 1000);
				}
				// 执行加载列表
				populateList();
			} else {
				// 本地加载不成功，延迟1000毫秒发送消息
				handler.sendEmptyMessageDelayed(2, 1000);
			}
		} else {
			// 本地加载不成功，延迟1000毫秒发送消息
			handler.sendEmptyMessageDelayed(2, 1000);
		}
	}

	public boolean isNetworkAvailable(Context context) {
		if (context != null) {
			NetworkInfo info = ((ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			if (info != null) {
				return info.isAvailable();
			}
		}
		return false;
	}

	/**
	 * 监听返回键
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.active_xll_box);
		// 获得屏幕宽高
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		
		progressBar = (ProgressBar) findViewById(R.id.pb);
		// 返回按钮
		backButton = (Button) findViewById(R.id.Btn_fanhui);
		backButton.setOnClickListener(new ActiveXLLCloseListener(this));

		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		actionListView = (ListView) findViewById(R.id.actionlistview);

		progressBar.setVisibility(View.VISIBLE);

		//加载幻灯片
		loadSlideshow();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Each resume queues message 2 at once, message 3 after 200 ms and message 4 after 1000
		// ms.
		handler.sendEmptyMessage(2);
		handler.sendEmptyMessageDelayed(3, 200);

		handler.sendEmptyMessageDelayed(4, 1000);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The refresh service is started only when a network is available; offline, only the
		// stored XML is used.
		EasyTracker.getInstance().activityStart(this);
		// 如果有网络
		if (isNetworkAvailable(this)) {
			// 开启后台更新service
			 startService(new Intent(this,
			 RefreshActiveService.class));

		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
		// Pending message-2 retries are dropped once the screen stops; messages 3 and 4 stay
		// queued.
		handler.removeMessages(2);
	}
}
