/*
 * Robolectric tests of the home tab Tab_HomeA, the Me tab and the two refresh services.
 * RefreshSlidesService feeds the banner and RefreshActiveService feeds the promotions list and its
 * badges; both save images into one cache folder. Robolectric only records service starts, so
 * started picks the recorded intent of a given class, and run creates the service, sends the
 * command and waits for it to stop itself. setUp mounts external storage and empties the cache
 * folder, so images saved by an earlier test cannot satisfy a later one.
 */
package com.sollevel.finace.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.sollevel.finace.TabActivityShadows;
import com.sollevel.finace.TestSupport;
import com.sollevel.finace.data.DecimalFormats;
import com.sollevel.finace.services.RefreshActiveService;
import com.sollevel.finace.services.RefreshSlidesService;
import com.sollevel.finace.util.FileCache;
import com.sollevel.finace.util.FinanceUtil;
import com.sollevel.finace.util.XmlSlideshowStore;
import com.tjgjtgjs.finance.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

/** The home tab: banner, shortcuts, promotions with their badges, the Me tab. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { TabActivityShadows.Host.class, TabActivityShadows.Spec.class,
		TabActivityShadows.Group.class, TabActivityShadows.Tabs.class })
public class HomeJobsTest {

	private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
		// The external storage directory is reported as mounted, and StatFs on it returns the
		// registered nonzero block counts.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
		File cache = new File(DecimalFormats.STORE_DIR, "cache");
		cache.mkdirs();
		for (File f : cache.listFiles()) {
			f.delete();
		}
	}

	/** Fallback until the refresh cached the images, then one page per frame, 5 s advance, taps. */
	@Test
	public void bannerShowsCachedSlidesAdvancesAndOpensLinks() throws Exception {
		// Until a refresh has run, the beiyong fallback view shows. The refresh that Tab_HomeA
		// itself started is then run, after which the pager shows 3 slides with 3 indicator
		// children.
		Tab_HomeA home = Robolectric.buildActivity(Tab_HomeA.class).setup().get();
		looper.idleFor(Duration.ofSeconds(2));
		assertEquals(View.VISIBLE, home.findViewById(R.id.beiyong).getVisibility());
		run(RefreshSlidesService.class, started(RefreshSlidesService.class));
		looper.idleFor(Duration.ofSeconds(2));
		assertEquals(View.GONE, home.findViewById(R.id.beiyong).getVisibility());
		assertEquals(View.VISIBLE, home.topPager.getVisibility());
		HomeBannerPagerAdapter pages = (HomeBannerPagerAdapter) home.topPager.getAdapter();
		assertEquals(3, pages.getCount());
		assertEquals(3, ((ViewGroup) home.findViewById(R.id.viewGroup)).getChildCount());
		// Five seconds of looper time makes the banner advance once, from item 0 to 1.
		looper.idleFor(Duration.ofSeconds(5));
		assertEquals(1, home.topPager.getCurrentItem());

		// Slide 0 opens in WebView_base2 with its url and title. Slide 1 opens its link through
		// ACTION_VIEW. Slide 2 starts nothing.
		tapSlide(pages, 0);
		Intent self = nextActivity();
		assertEquals(WebView_base2.class.getName(), self.getComponent().getClassName());
		assertEquals("http://m.vendor.example/huodong/gold.html", self.getStringExtra("web_url"));
		assertEquals("黄金行情直播", self.getStringExtra("web_title"));
		tapSlide(pages, 1);
		Intent blank = nextActivity();
		assertEquals(Intent.ACTION_VIEW, blank.getAction());
		assertEquals("http://m.vendor.example/huodong/open.html", blank.getDataString());
		tapSlide(pages, 2);
		assertNull(nextActivity());
	}

	/** Each shortcut of the home tab (tab switches go through MainA's tab host). */
	@Test
	public void shortcutsOpenTheirScreens() throws Exception {
		MainA main = Robolectric.buildActivity(MainA.class).setup().get();
		// Tab 0 hosts Tab_HomeA, so clicks on it run inside MainA, where the static MainA.tabHost
		// exists.
		Tab_HomeA home = (Tab_HomeA) main.getLocalActivityManager().getCurrentActivity();
		looper.idleFor(Duration.ofSeconds(1));
		String web = "http://mobile.quotes-portal.example/";
		// Each case maps a view to its expectation. An Integer is the tab to be selected, a Class
		// is the activity started, and a String is a url: the intent's data when it has no
		// component, otherwise its web_url extra.
		Object[][] cases = { { R.id.btn_01, 1 }, { R.id.btn_02, Tab_NewsA.class }, { R.id.btn_03, 2 },
				{ R.id.btn_04, 1 }, { R.id.btn_05, web + "appzhengdian/default.php?referer=3456" },
				{ R.id.btn_06, web + "apphandan/default.php?referer=3457" },
				{ R.id.btn_15, web + "xll/service/app1/index.php?referer=3458" },
				{ R.id.btn_16, web + "xll/service/app2/index.php?referer=3459" },
				{ R.id.btn_07, AnaltstsWebView.class }, { R.id.btn_08, ETFView.class },
				{ R.id.btn_09, CurrencyConverterA.class }, { R.id.btn_10, GoldPriceSelectA.class },
				{ R.id.btn_11, 3 }, { R.id.btn_12, ClientServiceView.class },
				{ R.id.btn_13, "market://details?id=com.tjgjtgjs.finance" }, { R.id.btn_14, MessageBoxFA.class },
				{ R.id.home_ad, 3 } };
		for (Object[] c : cases) {
			// Returning to tab 0 before each click means a tab-switch case cannot pass just
			// because an earlier case already selected that tab.
			MainA.tabHost.setCurrentTab(0);
			home.findViewById((Integer) c[0]).performClick();
			if (c[1] instanceof Integer) {
				assertEquals(c[1], MainA.tabHost.getCurrentTab());
				if (c[0].equals(R.id.btn_04)) {
					assertEquals("custom", Tab_PriceListA.modepref);
				}
			} else if (c[1] instanceof Class) {
				assertEquals(((Class<?>) c[1]).getName(), nextActivity().getComponent().getClassName());
			} else {
				Intent i = nextActivity();
				assertEquals(c[1], i.getComponent() == null ? i.getDataString() : i.getStringExtra("web_url"));
			}
		}
	}

	/** The refresh caches the promotions; badges show until the list was opened. */
	@Test
	public void promotionsListAndBadges() throws Exception {
		ActivityController<MainA> mainController = Robolectric.buildActivity(MainA.class).setup();
		MainA main = mainController.get();
		ActivityController<Tab_MySelf_Activity> meController = Robolectric.buildActivity(Tab_MySelf_Activity.class).setup();
		Tab_MySelf_Activity me = meController.get();
		run(RefreshActiveService.class, started(RefreshActiveService.class));
		looper.idleFor(Duration.ofSeconds(2));
		// Pausing and resuming MainA makes it check the badge state again after the refresh; both
		// badges show until the list is opened.
		mainController.pause().resume();
		looper.idleFor(Duration.ofMillis(100));
		assertEquals(View.VISIBLE, me.newMessageDot.getVisibility());
		assertEquals(View.VISIBLE, main.remindIcon.getVisibility());

		me.findViewById(R.id.myself_action).performClick();
		// The intent recorded by the row click is used to build the list activity, so it gets the
		// same extras.
		ActiveXLL_Activity list = Robolectric.buildActivity(ActiveXLL_Activity.class, nextActivity()).setup().get();
		looper.idleFor(Duration.ofSeconds(1));
		Context app = RuntimeEnvironment.getApplication();
		// Opening the list stores the feed's update time and the id "12" under
		// action_updatetime_prefs. The test shows that after this both badges hide on the next
		// resume.
		String feedTime = XmlSlideshowStore.loadActiveSlideshow(app, "actionimg.xml").getUpdatetime();
		assertEquals(feedTime, app.getSharedPreferences("action_updatetime_prefs", 0).getString("action_updatetime", ""));
		assertEquals("12", app.getSharedPreferences("action_updatetime_prefs", 0).getString("action_idbig", ""));
		assertEquals(View.GONE, list.progressBar.getVisibility());
		ListView rows = (ListView) list.findViewById(R.id.actionlistview);
		assertEquals(2, rows.getAdapter().getCount());
		ImageView picture = (ImageView) rows.getChildAt(0).findViewById(R.id.active_src);
		assertNotNull(((BitmapDrawable) picture.getDrawable()).getBitmap());
		picture.performClick();
		Intent page = nextActivity();
		assertEquals(WebView_base2.class.getName(), page.getComponent().getClassName());
		assertEquals("http://m.vendor.example/huodong/open.html", page.getStringExtra("web_url"));

		mainController.pause().resume();
		meController.pause().resume();
		looper.idleFor(Duration.ofMillis(100));
		assertEquals(View.GONE, me.newMessageDot.getVisibility());
		assertEquals(View.GONE, main.remindIcon.getVisibility());
	}

	/** Each row of the Me tab opens its screen. */
	@Test
	public void meTabRowsOpenTheirScreens() throws Exception {
		Tab_MySelf_Activity me = Robolectric.buildActivity(Tab_MySelf_Activity.class).setup().get();
		Object[][] rows = { { R.id.myself_message_box, MessageBoxFA.class },
				{ R.id.myself_help_feedback, HelpFeedbackA.class }, { R.id.myself_about, AboutView.class },
				{ R.id.myself_notification, NotificationSettingA.class },
				{ R.id.myself_action, ActiveXLL_Activity.class } };
		for (Object[] r : rows) {
			me.findViewById((Integer) r[0]).performClick();
			assertEquals(((Class<?>) r[1]).getName(), nextActivity().getComponent().getClassName());
		}
	}

	/** Both refreshes share the cache folder: each clears only its own family's old images. */
	@Test
	public void eachRefreshKeepsTheOtherFamilysImages() throws Exception {
		// nativesrc_ images belong to the banner family and nativesrcac_ images to the promotions
		// family. Each refresh deletes only its own family's old files.
		Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
		FileCache.saveBitmap(bitmap, "nativesrc_10.png");
		FileCache.saveBitmap(bitmap, "nativesrcac_10.png");
		run(RefreshActiveService.class, new Intent());
		assertNotNull(FileCache.loadBitmap("nativesrc_10.png"));
		assertNull(FileCache.loadBitmap("nativesrcac_10.png"));
		run(RefreshSlidesService.class, new Intent());
		assertNull(FileCache.loadBitmap("nativesrc_10.png"));
		String pathTime = RuntimeEnvironment.getApplication()
				.getSharedPreferences("action_updatetime_prefs", 0).getString("action_pathtime", "");
		// The promotions background saved under the stored action_pathtime survives the banner
		// refresh.
		assertNotNull(FileCache.loadBitmap("nativebgsrcac_" + pathTime + "1.png"));
	}

	// Each banner page is a ViewGroup whose first child takes the click.
	private static void tapSlide(HomeBannerPagerAdapter pages, int i) {
		((ViewGroup) pages.pages.get(i)).getChildAt(0).performClick();
	}

	// Removes and returns the next recorded activity start, or null when none is left.
	private static Intent nextActivity() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The next service started of that class (others started meanwhile are skipped). */
	private static Intent started(Class<? extends Service> service) {
		// This consumes the queue: starts of other classes before the match are dropped, and the
		// test fails if no start of that class is left.
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null;) {
			if (i.getComponent().getClassName().equals(service.getName())) {
				return i;
			}
		}
		fail(service.getName() + " not started");
		return null;
	}

	private static void run(Class<? extends Service> service, Intent intent) throws Exception {
		// startCommand(0, 1) sends flags 0 and start id 1. The wait ends only when the service
		// calls stopSelf, and times out after 15 s through TestSupport.waitFor.
		ServiceController<? extends Service> c = Robolectric.buildService(service, intent).create().startCommand(0, 1);
		TestSupport.waitFor(() -> shadowOf(c.get()).isStoppedBySelf());
	}

	/** A refresh whose feed fetch fails stops after one try, not fetching again at once. */
	@Test
	public void failedFeedFetchStopsTheRefresh() throws Exception {
		for (Class<? extends Service> service : Arrays.asList(RefreshSlidesService.class, RefreshActiveService.class)) {
			// The private downloader field is replaced after create but before the command, so the
			// command's fetches go through the counting subclass. Every url is sent to one that
			// answers 404, so the count shows the refresh stops after one failed feed fetch.
			ServiceController<? extends Service> c = Robolectric.buildService(service, new Intent()).create();
			int[] fetches = { 0 };
			Field downloader = service.getDeclaredField("downloader");
			downloader.setAccessible(true);
			downloader.set(c.get(), new FinanceUtil() {
				@Override
				public String readUrl(String url) throws Exception {
					fetches[0]++;
					return super.readUrl("http://m.vendor.example/home/img/none.png"); // the stand-in answers 404
				}
			});
			c.startCommand(0, 1);
			TestSupport.waitFor(() -> shadowOf(c.get()).isStoppedBySelf());
			assertEquals(1, fetches[0]);
		}
	}
}
