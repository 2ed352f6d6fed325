/*
 * Main tabbed screen that hosts five child activities and coordinates startup work. onCreate
 * builds the tabs, checks for updates, starts the AlertPriceS service and posts messages 1 and 2
 * to MainHandler, and the same messages are posted again on every resume. loadActionImages reads
 * the cached slideshow description and posts message 2 again after two seconds until both bitmaps
 * of every frame are in the file cache. hasNewActions compares the largest frame id with the one
 * stored in preferences. The TabHost is held in a static field so other classes can switch tabs
 * through the static show methods.
 */
package com.sollevel.finace.activitys;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tjgjtgjs.finance.R;
import com.sollevel.finace.data.ActiveXllFrame;
import com.sollevel.finace.data.ActiveXllSlideshow;
import com.sollevel.finace.m1006.view.M1006FA;
import com.sollevel.finace.services.AlertPriceS;
import com.sollevel.finace.services.RefreshActiveService;
import com.sollevel.finace.util.ActivityBootstrap;
import com.sollevel.finace.util.FileCache;
import com.sollevel.finace.util.UpdateChecker;
import com.sollevel.finace.util.XmlSlideshowStore;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * description: 主界面
 * 
 */
public class MainA extends TabActivity {
	public ActiveXllSlideshow slideshow;// 广告对象
	public List<ActiveXllFrame> frames;// 广告集
	/**
	 * This value is only ever raised, never reset, so it holds the largest frame id seen across
	 * all calls to hasNewActions.
	 */
	int maxActionId;// 最大广告ID，判断广告有无更新
	public SharedPreferences updatePrefs;// 广告更新时间，判断广告有无更新
	public boolean imagesReady = false;// 广告图片是否下载完成

	public String imagePathTime;// 广告图片路径

	private TypedArray tabIcons;
	private String[] tabNames;
	private String[] tabSpecs;
	/**
	 * The order must match the name, spec and icon arrays read in initTabs: index i of each array
	 * describes the same tab.
	 */
	private Class[] tabActivities = { Tab_HomeA.class,
			Tab_PriceListA.class, M1006FA.class,
			AccountOpeningView.class,
			Tab_MySelf_Activity.class };

	/**
	 * Static so that showPriceTab and the other static switches work from other classes. It is
	 * null until initTabs has run in a MainA instance.
	 */
	static TabHost tabHost;
	private long lastBackPressTime;
	/**
	 * Returns true when the slideshow has frames and the value under "action_idbig" is either
	 * missing or different from the largest frame id. For example, frames with ids 4, 9 and 7 give
	 * 9: a stored "9" yields false, while a stored "8" or no value yields true. A stored value
	 * that is not a number makes parseInt throw. With no slideshow or no frames, the result is
	 * false.
	 */
	public boolean hasNewActions() {
		boolean hasNewAction = false;
		if (slideshow != null) { 
			frames = slideshow.getLists();
			// 多图滚动
			if (frames != null && frames.size() > 0) {
				// 先要查出最大的ID，方便与缓存中的做比较
				for (int i = 0; i < frames.size(); i++) {
					ActiveXllFrame f = frames.get(i);
					int idbig = f.getId();
					if (maxActionId < idbig) {
						maxActionId = idbig;
					}
				}

				// 比较读取的数据ID与缓存数据ID是否一致
				updatePrefs = getSharedPreferences("action_updatetime_prefs",
						MODE_PRIVATE);
				String maxAction_id = updatePrefs.getString("action_idbig", "");
				if (maxAction_id != null && maxAction_id.length() > 0) {
					int actionIdLocal = Integer.parseInt(maxAction_id);
					if (maxActionId != actionIdLocal) {
						hasNewAction = true;
					}
				} else {
					hasNewAction = true;
				}
			}
		}
		return hasNewAction;
	}

	/**
	 * Builds one tab's indicator from the icon and name at index i. remindIcon is overwritten on
	 * each call, so once initTabs has looped from 0 to 4 it refers to the badge of tab 4, the only
	 * badge that starts visible.
	 */
	private View createTabIndicator(int i) {
		LayoutInflater inflater = LayoutInflater.from(this);
		View tabIndicator = inflater.inflate(
				R.layout.mainactivity_tabindicator, null);
		((ImageView) (tabIndicator.findViewById(R.id.img)))
				.setImageDrawable(tabIcons.getDrawable(i));
		remindIcon = (ImageView) (tabIndicator
				.findViewById(R.id.remind_messages));
		if(i == 4) {
			remindIcon.setVisibility(View.VISIBLE);
			handler.sendEmptyMessageDelayed(1, 1);
		}else {
			remindIcon.setVisibility(View.GONE);
		}
		TextView tabTitle = (TextView) tabIndicator.findViewById(R.id.titletab);
		tabTitle.setText(tabNames[i]);
		return tabIndicator;
	}

	public static void showPriceTab() {
		tabHost.setCurrentTab(1);
	}
	/**
	 * The pending market code is set before switching, so it is already in place when the price
	 * tab becomes current.
	 */
	void selectPriceList(String codeType) {
		Tab_PriceListA.pendingMarket = codeType;
		showPriceTab();
	}

	public static void showMarketTab() {
		tabHost.setCurrentTab(2);
	}

	public static void showAccountTab() {
		tabHost.setCurrentTab(3);
	}

	private void initTabs() {
		// 把五大选项的名称读出来。
		tabNames = getResources().getStringArray(R.array.a1001_tabs_name);
		tabSpecs = getResources().getStringArray(R.array.a1001_tabSpec);

		// 把五大选项的图标读出来。
		tabIcons = getResources().obtainTypedArray(R.array.a1001_tabSpecImgs);
		tabHost = getTabHost();
		Tab_PriceListA.modepref = "list";
		// Exactly five tabs are built, so each string array and the icon array must hold at least
		// five entries.
		for (int index = 0; index < 5; index++) {
			Intent intent = new Intent(this, tabActivities[index]);
			TabHost.TabSpec tabSpec = tabHost
					.newTabSpec(tabSpecs[index])
					.setIndicator(createTabIndicator(index)).setContent(intent);
			tabHost.addTab(tabSpec);
		}
		tabHost.setCurrentTab(0);
		// The listener is attached after setCurrentTab(0), so that initial selection is not
		// reported to it.
		tabHost.setOnTabChangedListener(new TabChangeListener(this));
	}

	View firstTabView;
	View secondTabView;



	/**
	 * synchronized, so concurrent callers cannot interleave their writes to slideshow, frames and
	 * imagesReady. Each frame i needs both "nativesrcac_<time><i>.png" and
	 * "nativebgsrcac_<time><i>.png", where <time> is the stored "action_pathtime". The first
	 * missing bitmap stops the scan with imagesReady false. If every bitmap is found the method
	 * returns; otherwise, and also with no slideshow or no frames, message 2 is posted after 2000
	 * ms to try again.
	 */
	public synchronized void loadActionImages() {
		slideshow = XmlSlideshowStore.loadActiveSlideshow(this,
				"actionimg2.xml");
		if (slideshow != null) {
			frames = slideshow.getLists();

			updatePrefs = getSharedPreferences("action_updatetime_prefs",
					MODE_PRIVATE);
			imagePathTime = updatePrefs.getString("action_pathtime", "");
			if (frames != null && frames.size() > 0) {
				for (int i = 0; i < frames.size(); i++) {
					try {
						Bitmap b = FileCache.loadBitmap("nativesrcac_" + imagePathTime
								+ i + ".png");
						Bitmap bg = FileCache.loadBitmap("nativebgsrcac_" + imagePathTime
								+ i + ".png");
						if (b == null || bg == null) {
							imagesReady = false;
							break;
						}
						imagesReady = true;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (imagesReady) {
					return;
				} else {
					handler.sendEmptyMessageDelayed(2, 2000);
				}
			} else {
				handler.sendEmptyMessageDelayed(2, 2000);
			}
		} else {
			handler.sendEmptyMessageDelayed(2, 2000);
		}
	}

	@Override
	public void onBackPressed() {
		// Two presses within 2000 ms of uptime exit the screen: the read-news preferences are
		// cleared first, then the activity finishes. A lone press only records its time and shows
		// the exit hint.
		if (lastBackPressTime != 0
				&& SystemClock.uptimeMillis() - lastBackPressTime < 2000) {
			SharedPreferences prefsReadNews = getSharedPreferences(
					"prefs_read_news", MODE_PRIVATE);
			prefsReadNews.edit().clear().commit();
			finish();
			super.onBackPressed();
		} else {
			lastBackPressTime = SystemClock.uptimeMillis();
			Toast.makeText(this, getString(R.string.exitapp_tips),
					Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this call comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainactivity);
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		ActivityBootstrap.init(this);
		// 初始化5个TAB
		initTabs();
		// 检查升级
		final UpdateChecker updateChecker = new UpdateChecker();
		updateChecker.checkUpdate(this, false);
		// 启动后台任务
		Intent alarmService = new Intent(this, AlertPriceS.class);
		startService(alarmService);
		// Both messages are posted with a 1 ms delay, so MainHandler handles them after onCreate
		// has returned rather than during it.
		handler.sendEmptyMessageDelayed(2, 1);
		handler.sendEmptyMessageDelayed(1, 1);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopService(new Intent(this,RefreshActiveService.class)); // 该方法也将停止服务。
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onResume() {
		super.onResume();
		handler.sendEmptyMessageDelayed(2, 1);
		handler.sendEmptyMessageDelayed(1, 1);
		// Because this runs on every resume, a notification click that started this screen or
		// brought it back is handled here.
		handlePushClick();
	}

	@Override
	protected void onStart() {
		super.onStart();
		com.google.analytics.tracking.android.EasyTracker.getInstance().activityStart(this);
		if (NotificationSettingA.isNotifyEnabled(this)) {
			Context context = getApplicationContext();
			XGPushManager.registerPush(context);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		com.google.analytics.tracking.android.EasyTracker.getInstance().activityStop(this);
	}

	/**
	 * Created during field initialisation, so it exists before onCreate and onResume post to it.
	 */
	public Handler handler = new MainHandler(this);
	private boolean needsUpdate = hasNewActions();
	ImageView remindIcon;

	/**
	 * 推送中获取数据
	 */
	private void handlePushClick() {
		// The click's custom content is parsed as JSON and its "code" field is read. A missing
		// field makes getString throw JSONException, which is printed, and the click is then
		// ignored. A non-empty code is sent as message 18 after 500 ms; an empty one posts message
		// 17 after 200 ms.
		XGPushClickedResult click = XGPushManager.onActivityStarted(this);
		// 判断获取的数据中为空.
		if (click != null) {
			String click_content=click.getCustomContent();
			if (click_content != null && click_content.length()!=0)  {
				try {
					JSONObject json = new JSONObject(click_content);
					String code=json.getString("code");
					if (code == null || code.length() > 0) {
						Message dataMsg=handler.obtainMessage();
						dataMsg.what=18;
						dataMsg.obj=code;
						handler.sendMessageDelayed(dataMsg,500);
					} else {
						handler.sendEmptyMessageDelayed(17,200);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
