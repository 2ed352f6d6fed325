/*
 * Home screen with a fragment pager of sections, a row of page dots, a top banner carousel and a
 * grid of shortcut buttons. The banner comes from a slideshow description loaded from
 * "slides2.xml". loadSlides checks that every frame's foreground and background image is in
 * FileCache, then builds one view per frame with showTopSlides; otherwise it shows the fallback
 * view and posts message 2 to the handler two seconds later. The lifecycle methods drive the same
 * handler: onStart posts 2, onStop removes pending 2, and onResume starts RefreshSlidesService
 * when online and posts 1. onClick maps each shortcut to a tab switch on MainA, a new activity or
 * a web page.
 */
package com.sollevel.finace.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.tjgjtgjs.finance.R;
import com.umeng.analytics.MobclickAgent;
import com.sollevel.finace.adapter.HomePagerAdapter;
import com.sollevel.finace.data.XllFrame;
import com.sollevel.finace.data.XllSlideshow;
import com.sollevel.finace.util.FileCache;
import com.sollevel.finace.util.FinanceUtil;
import com.sollevel.finace.util.ViewAnimator;
import com.sollevel.finace.util.XmlSlideshowStore;
import com.sollevel.finace.services.RefreshSlidesService;

import java.util.ArrayList;
import java.util.List;

/*
 * 主页
 */
public class Tab_HomeA extends FragmentActivity {
	/* start 初始化轮播页 */
	private ViewPager viewPager;
	private HomePagerAdapter pagerAdapter;

	private LinearLayout indicatorLayout;
	ImageView dotFirst;
	private ImageView dotSecond;
	private ImageView dotThird;
	private ImageView dotFourth;

	DisplayMetrics displayMetrics;
	/**
	 * Return value of ViewAnimator.translateView for the first page dot, kept after
	 * initIndicators.
	 */
	int indicatorOffset;
	int dotSize;
	/**
	 * One dot per banner slide, rebuilt by setupIndicator; index 0 starts highlighted.
	 */
	ImageView[] dots;
	ViewGroup indicatorGroup;
	/* end 初始化轮播页 */

	FinanceUtil helper = new FinanceUtil();
	private Intent intent = new Intent();
	
	boolean slidesReady = false;
	/**
	 * Set by loadSlides for each frame. It stays true only while every image pair checked so far
	 * has loaded, and turns false as soon as one is missing; if a load throws, the flag keeps its
	 * previous value.
	 */
	boolean localSlidesLoaded = false;
	boolean remoteSlidesLoaded = false;

	Handler handler = new HomeHandler(this);
	
	/**
	 * Builds one banner page. The background comes from the frame's cached background image, and a
	 * centered, full-size ImageView shows its foreground image and opens the frame's href, target
	 * and title on click. The indicator dots are rebuilt only when the last page is built, e.g. at
	 * index 2 with 3 frames. Any exception yields null, which showTopSlides still adds to its page
	 * list.
	 */
	private View createSlideView(XllFrame xllFrame, int slidesCount,
			int currentPageIndex) {
		RelativeLayout layout = null;
		try {
			String nativeBgsrc = xllFrame.getNativeBgsrc();
			String nativeSrc = xllFrame.getNativeSrc();
			String target = xllFrame.getTarget();
			String title = xllFrame.getTitle();
			String href = xllFrame.getHref();

			layout = new RelativeLayout(this);
			layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.FILL_PARENT));

			Bitmap bg = FileCache.loadBitmap(nativeBgsrc);
			Drawable drawable = new BitmapDrawable(getResources(), bg);
			layout.setBackgroundDrawable(drawable);

			ImageView imageView = new ImageView(this);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			imageView.setLayoutParams(lp);
			imageView
					.setImageBitmap(FileCache.loadBitmap(nativeSrc));
			imageView.setOnClickListener(new HomeItemClickListener(this, href,
					target, title));
			layout.addView(imageView);

			// 初始化反映是第几个的点
			if (slidesCount == currentPageIndex + 1) {
				setupIndicator(slidesCount);
			}
		} catch (Exception e) {
			layout = null;
		}

		return layout;
	}
	
	/**
	 * removeAllViews keeps repeated banner builds from stacking dots; a single slide hides the dot
	 * row altogether. The margins of 5 are in pixels.
	 */
	private void setupIndicator(int length) {
		indicatorGroup = (ViewGroup) findViewById(R.id.viewGroup);
		if (length == 1) {
			indicatorGroup.setVisibility(View.GONE);
		} else {
			indicatorGroup.setVisibility(View.VISIBLE);
		}

		indicatorGroup.removeAllViews(); 
		dots = new ImageView[length];
		
		for (int i = 0; i < length; i++) {
			ImageView imageView = new ImageView(this);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(5, 5, 5, 5);
			imageView.setLayoutParams(layoutParams);
			dots[i] = imageView;

			if (i == 0) {
				dots[i].setBackgroundResource(R.drawable.btn_radio_on_holo_dark);
			} else {
				dots[i]
						.setBackgroundResource(R.drawable.btn_radio_on_disabled_holo_dark);
			}
			indicatorGroup.addView(imageView);
		}
	}
	
	private void openWebView(String url, String title) {
		Intent intent = new Intent(this, WebView_base.class);
		intent.putExtra("web_url", url);
		intent.putExtra("web_title", title);
		startActivity(intent);
	}

	/**
	 * Each dot offset is -dotSize/2 plus a fraction of the screen width, which centres the dot on
	 * that fraction. With widthPixels 1080 and dotSize 20, the offsets are 422 for the first two
	 * (40%), 530 for the third (50%) and 638 for the fourth (60%). The multiply comes before the
	 * integer divide, so 1080*4/10 is 432 rather than 0.
	 */
	private void initIndicators() {
		indicatorLayout = (LinearLayout) findViewById(R.id.indicatiors);
		indicatorLayout1 = (LinearLayout) findViewById(R.id.indicatiors_b1);
		indicatorLayout2 = (LinearLayout) findViewById(R.id.indicatiors_b2);
		indicatorLayout3 = (LinearLayout) findViewById(R.id.indicatiors_b3);

		dotFirst = new ImageView(this);
		dotSecond = new ImageView(this);
		dotThird = new ImageView(this);
		dotFourth = new ImageView(this);

		dotFirst.setImageResource(R.drawable.btn_radio_on_holo_dark);
		dotSecond.setImageResource(R.drawable.btn_radio_on_disabled_holo_dark);
		dotThird.setImageResource(R.drawable.btn_radio_on_disabled_holo_dark);
		dotFourth.setImageResource(R.drawable.btn_radio_on_disabled_holo_dark);

		// Width in pixels of the decoded active-dot drawable, used to centre the dots.
		dotSize = BitmapFactory.decodeResource(getResources(),
				R.drawable.btn_radio_on_holo_dark).getWidth();

		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		indicatorOffset = ViewAnimator.translateView(dotFirst, -dotSize / 2
				+ displayMetrics.widthPixels * 4 / 10, -dotSize / 2
				+ displayMetrics.widthPixels * 4 / 10, 0, 0);
		ViewAnimator.translateView(dotSecond, -dotSize / 2
				+ displayMetrics.widthPixels * 4 / 10, -dotSize / 2
				+ displayMetrics.widthPixels * 4 / 10, 0, 0);
		ViewAnimator.translateView(dotThird, -dotSize / 2
				+ displayMetrics.widthPixels * 5 / 10, -dotSize / 2
				+ displayMetrics.widthPixels * 5 / 10, 0, 0);
		ViewAnimator.translateView(dotFourth, -dotSize / 2
				+ displayMetrics.widthPixels * 6 / 10, -dotSize / 2
				+ displayMetrics.widthPixels * 6 / 10, 0, 0);

		indicatorLayout1.addView(dotSecond);
		indicatorLayout3.addView(dotFourth);

		indicatorLayout.addView(dotFirst);
	}

	final void setupPager() {
		viewPager = (ViewPager) findViewById(R.id.vPager);
		pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new HomeBannerPageChangeListener(this));
	}

	SharedPreferences updatePrefs;
	String pathTime;
	List<XllFrame> frames;
	XllSlideshow slideshow;
	ViewPager topPager;
	private LinearLayout indicatorLayout1;
	private LinearLayout indicatorLayout2;
	private LinearLayout indicatorLayout3;
	
	private void openMainPage() {
		MainA.showAccountTab();
	}

	/**
	 * If no app handles the market URI, startActivity throws and the exception is swallowed, so
	 * the tap does nothing.
	 */
	private void openAppMarket() {
	    Uri uri = Uri.parse("market://details?id=com.tjgjtgjs.finance");
	    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	    try {
	        startActivity(intent);
	    } catch (Exception e) {
	    }
	}
	
	/**
	 * Reads the frames field, so it expects loadSlides to have filled it with at least one frame;
	 * it is synchronized on the activity, like loadSlides, so the two do not interleave. Old
	 * banner views are cleared before the new adapter is set. Any pending message 2 is then
	 * dropped and message 1 is posted after 5 seconds.
	 */
	public synchronized void showTopSlides() {
		topPager = (ViewPager) findViewById(R.id.top_pager);
		topPager.setVisibility(View.VISIBLE);
		ArrayList<View> views = new ArrayList<View>();
		topPager.removeAllViews();
		for (int i = 0; i < frames.size(); i++) {
			views.add(createSlideView(frames.get(i), frames.size(), i));
		}
		HomeBannerPagerAdapter bannerPagerAdapter = new HomeBannerPagerAdapter(
				this, views);
		topPager.setAdapter(bannerPagerAdapter);

		topPager.setOnPageChangeListener(new HomeIndicatorPageChangeListener(this));
		
		handler.removeMessages(2);
		handler.sendEmptyMessageDelayed(1, 5000);
	}
	
	/**
	 * Returns false for a null context or when there is no active network.
	 */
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
	 * A frame counts as cached only when both of its images load, with names built from the stored
	 * path time and the frame index: path time "T" and index 2 give "nativesrc_T2.png" and
	 * "nativebgsrc_T2.png". The banner views themselves load the paths held in each frame. A
	 * missing slideshow, an empty frame list or a missing image all end the same way: the fallback
	 * view is shown and message 2 is posted after 2 seconds.
	 */
	public synchronized void loadSlides() {
		slideshow = XmlSlideshowStore.loadSlideshow(this, "slides2.xml");
		if (slideshow != null) {
			frames = slideshow.getLists();
			
			updatePrefs = getSharedPreferences("slides_updatetime_prefs",
			MODE_PRIVATE);
			pathTime = updatePrefs.getString("slides_pathtime", "");
			
			if (frames != null && frames.size() > 0) {
				// Hidden first, then shown again below if any image is missing.
				findViewById(R.id.beiyong).setVisibility(View.GONE);
				for (int i = 0; i < frames.size(); i++) {
					try {
						Bitmap bitmap = FileCache.loadBitmap("nativesrc_" + pathTime + i + ".png");
						Bitmap bgbitmap = FileCache.loadBitmap("nativebgsrc_" + pathTime + i + ".png");
						if (bitmap == null || bgbitmap == null) {
							localSlidesLoaded = false;
							break;
						} else {
							localSlidesLoaded = true;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (localSlidesLoaded) {
					findViewById(R.id.beiyong).setVisibility(View.GONE);
					showTopSlides();
				} else {
					findViewById(R.id.beiyong).setVisibility(View.VISIBLE);
					handler.sendEmptyMessageDelayed(2, 2000);
				}
			} else {
				findViewById(R.id.beiyong).setVisibility(View.VISIBLE);
				handler.sendEmptyMessageDelayed(2, 2000);
			}
		} else {
			findViewById(R.id.beiyong).setVisibility(View.VISIBLE);
			handler.sendEmptyMessageDelayed(2, 2000);
		}
	}

	@Override
	public void onBackPressed() {
		// Back is handed to the hosting activity, so this screen expects to run embedded in a
		// parent activity.
		getParent().onBackPressed();
	}

	public void onClick(View view) {
		Intent intent = null;
		switch (view.getId()) {
		case R.id.btn_01:
			MainA.showPriceTab();
			break;
		case R.id.btn_02:
			intent = new Intent(this, Tab_NewsA.class);
			startActivity(intent);
			break;
		case R.id.btn_03:
			MainA.showMarketTab();
			break;
		case R.id.btn_04:
			MobclickAgent.onEvent(this, "M_MARKET_CUSTOM");
			// The static mode is set before the price tab is shown, so it is already in place when
			// that tab appears.
			Tab_PriceListA.modepref = "custom";
			MainA.showPriceTab();
			break;
		case R.id.btn_05:
			// The four web shortcuts differ only in the page address and title passed to
			// WebView_base.
			openWebView("http://mobile.quotes-portal.example/appzhengdian/default.php?referer=3456", "交易策略");
			break;
		case R.id.btn_06:
			openWebView("http://mobile.quotes-portal.example/apphandan/default.php?referer=3457", "直播喊单");
			break;
		case R.id.btn_15:
			openWebView("http://mobile.quotes-portal.example/xll/service/app1/index.php?referer=3458", "实盘跟单");
			break;
		case R.id.btn_16:
			openWebView("http://mobile.quotes-portal.example/xll/service/app2/index.php?referer=3459", "模拟交易");
			break;
		case R.id.btn_07:
			intent = new Intent(this, AnaltstsWebView.class);
			startActivity(intent);
			break;
		case R.id.btn_08:
			intent = new Intent(this, ETFView.class);
			startActivity(intent);
			break;
		case R.id.btn_09:
			intent = new Intent(this, CurrencyConverterA.class);
			startActivity(intent);
			break;
		case R.id.btn_10:
			MobclickAgent.onEvent(this, "M_GOLD_PRICE");
			intent = new Intent(this, GoldPriceSelectA.class);
			startActivity(intent);
			break;
		case R.id.btn_11:
			MainA.showAccountTab();
			break;
		case R.id.btn_14:
			intent = new Intent(this, MessageBoxFA.class);
			startActivity(intent);
			break;
		case R.id.btn_12:
			intent = new Intent(this, ClientServiceView.class);
			startActivity(intent);
			break;
		case R.id.btn_13:
			openAppMarket();
			break;
		case R.id.home_ad:
			openMainPage();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set; setupPager and initIndicators
		// then look up views from this layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_home_pager);
		setupPager();
		initIndicators();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// RefreshSlidesService is started only when a network is available. Pending message 2 is
		// then dropped and message 1 is posted after 2 seconds.
		if (isNetworkAvailable(this)) {
			Intent intent = new Intent(this, RefreshSlidesService.class);
			startService(intent);
		}
		
		handler.removeMessages(2);
		handler.sendEmptyMessageDelayed(1, 2000);
	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
		
		// Paired with onStop, which removes pending message 2 so none is handled while the screen
		// is stopped.
		handler.sendEmptyMessageDelayed(2, 500);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
		handler.removeMessages(2);
	}
}
