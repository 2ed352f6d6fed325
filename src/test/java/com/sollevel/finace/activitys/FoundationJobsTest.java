/*
 * Robolectric tests of launch and navigation. LogoA routes after its delay to the intro, the login
 * front or MainA according to stored preferences, and on first launch registers push and styles
 * the notification builders from the NotificationSettingA switches. Phone login is checked against
 * StubServer's answers. MainA's tab host, static tab switches, two-step Back exit, push-click
 * routing and update prompt are also covered. XGPushManager keeps static state (registered and
 * builders), so setUp resets it before each test.
 */
package com.sollevel.finace.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.sollevel.finace.TabActivityShadows;
import com.sollevel.finace.TestSupport;
import com.sollevel.finace.a1000.ui.A1000IntroductionFA;
import com.sollevel.finace.info.ui.AboutA;
import com.sollevel.finace.m1006.view.M1006FA;
import com.sollevel.finace.mxxxx.ui.MXXXXRegisterA;
import com.sollevel.finace.services.AlertPriceS;
import com.tencent.android.tpush.XGBasicPushNotificationBuilder;
import com.tencent.android.tpush.XGPushManager;
import com.tjgjtgjs.finance.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/**
 * The TabActivityShadows classes let TabHost, its specs and the hosted tab activities run under
 * Robolectric for MainA.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { TabActivityShadows.Host.class, TabActivityShadows.Spec.class,
		TabActivityShadows.Group.class, TabActivityShadows.Tabs.class })
public class FoundationJobsTest {
	private Application app;

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
		app = RuntimeEnvironment.getApplication();
		XGPushManager.registered = false;
		XGPushManager.builders.clear();
	}

	// Advances the paused main looper's clock by ms, running every delayed task that falls due in
	// that window.
	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	// 1600 ms of looper time covers the splash delay; the test asserts that LogoA finished and
	// returns the intent it started.
	private Intent splash() {
		LogoA logo = Robolectric.buildActivity(LogoA.class).setup().get();
		idle(1600);
		assertTrue(logo.isFinishing());
		return shadowOf(logo).getNextStartedActivity();
	}

	/** First launch opens the intro, registers push, styles notifications by the settings. */
	@Test
	public void splashFirstLaunch() {
		// This system sound is stored before either launch; the second launch, with sound on,
		// expects the builder to carry a sound.
		Settings.System.putString(app.getContentResolver(), Settings.System.NOTIFICATION_SOUND, "content://media/internal/audio/media/7");
		NotificationSettingA.setSoundEnabled(app, false);
		Intent next = splash();
		assertEquals(A1000IntroductionFA.class.getName(), next.getComponent().getClassName());
		assertEquals("fristopen", next.getStringExtra("come4"));
		assertTrue(app.getSharedPreferences("htsetting", 0).getBoolean("fristopenv205", false));
		assertTrue(XGPushManager.registered);
		assertTrue(app.getSharedPreferences("notification_setting", 0).getBoolean("notifysetting", false));
		// Builder ids 1 and 2 hold the same instance. With sound off its sound is null, and with
		// shake on by default its vibrate pattern has 6 entries.
		XGBasicPushNotificationBuilder b = XGPushManager.builders.get(2);
		assertTrue(b == XGPushManager.builders.get(1));
		assertNull(b.sound);
		assertEquals(6, b.vibrate.length);

		// The second launch reverses both switches. It must change the builder's sound and vibrate
		// but not register again, because fristopenv205 is now set.
		NotificationSettingA.setSoundEnabled(app, true);
		NotificationSettingA.setShakeEnabled(app, false);
		XGPushManager.registered = false;
		splash();
		assertNotNull(XGPushManager.builders.get(1).sound);
		assertNull(XGPushManager.builders.get(1).vibrate);
		assertFalse("push registers on the first launch only", XGPushManager.registered);
	}

	/** Later launches: MainA once a username is stored, else the login front. */
	@Test
	public void splashLaterLaunch() {
		// Once the first-launch flag is set, routing depends only on a stored username in
		// tlogin_config: with none LogoA opens the front, and with one it opens MainA.
		app.getSharedPreferences("htsetting", 0).edit().putBoolean("fristopenv205", true).commit();
		assertEquals(MXXXXFrontActivity.class.getName(), splash().getComponent().getClassName());
		app.getSharedPreferences("tlogin_config", 0).edit().putString("username", "13800138000").commit();
		assertEquals(MainA.class.getName(), splash().getComponent().getClassName());
	}

	/** Three intro pages; the enter view on the last opens the login front. */
	@Test
	public void introEntersLoginFront() {
		A1000IntroductionFA intro = Robolectric.buildActivity(A1000IntroductionFA.class,
				new Intent(app, A1000IntroductionFA.class).putExtra("come4", "fristopen")).setup().get();
		ViewPager pager = (ViewPager) intro.findViewById(R.id.a1000vPager);
		assertEquals(3, pager.getAdapter().getCount());
		// Passing false jumps to the last page without smooth scrolling. The page's fragment is
		// then found by the tag FragmentPagerAdapter gives it, "android:switcher:<pager
		// id>:<position>".
		pager.setCurrentItem(2, false);
		idle(100);
		View page = intro.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.a1000vPager + ":2").getView();
		page.findViewById(R.id.a1000_intro_enter).performClick();
		assertEquals(MXXXXFrontActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
		assertTrue(intro.isFinishing());
	}

	/** Login opens the phone login; register opens the signup page in the in-app browser. */
	@Test
	public void loginFront() {
		MXXXXFrontActivity front = Robolectric.buildActivity(MXXXXFrontActivity.class).setup().get();
		front.findViewById(R.id.btn_wyzc).performClick();
		Intent web = shadowOf(front).getNextStartedActivity();
		assertEquals(WebView_base.class.getName(), web.getComponent().getClassName());
		// Register stays on the front and opens the signup page over https in WebView_base. Login
		// replaces the front.
		assertTrue(web.getStringExtra("web_url").contains("signup.php"));
		assertTrue(web.getStringExtra("web_url").startsWith("https://"));
		assertEquals("注册登录", web.getStringExtra("web_title"));
		assertFalse(front.isFinishing());
		front.findViewById(R.id.btn_ljdl).performClick();
		assertEquals(MXXXXLoginA_H.class.getName(), shadowOf(front).getNextStartedActivity().getComponent().getClassName());
		assertTrue(front.isFinishing());
	}

	/** Bad numbers are refused; known logs in to MainA, unknown is told so; menu → register. */
	@Test
	public void phoneLogin() throws Exception {
		final MXXXXLoginA_H login = Robolectric.buildActivity(MXXXXLoginA_H.class).setup().get();
		EditText phone = (EditText) login.findViewById(R.id.edit_name111);
		View submit = login.findViewById(R.id.edit_submit);
		// Each case is input and expected field error: a blank (a single space), ten digits, and
		// eleven digits that are not a mobile number.
		for (String[] c : new String[][] { { " ", "手机号不能为空！" }, { "1380013800", "位数错误" },
				{ "12800138000", "非手机号" } }) {
			phone.setText(c[0]);
			submit.performClick();
			assertEquals(c[1], String.valueOf(phone.getError()));
		}
		// A well-formed number the server does not know ends with a toast, not a field error, and
		// the login screen stays open.
		phone.setText("13900000000");
		submit.performClick();
		TestSupport.waitFor(() -> "用户不存在！".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(phone.getError());
		assertFalse(login.isFinishing());

		// Surrounding spaces are trimmed before the request. On success the number and the user_id
		// from the server's reply, 10001, are stored in tlogin_config.
		phone.setText(" 13800138000 ");
		submit.performClick();
		TestSupport.waitFor(() -> login.isFinishing());
		assertEquals(MainA.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertEquals("13800138000", app.getSharedPreferences("tlogin_config", 0).getString("username", ""));
		assertEquals("10001", app.getSharedPreferences("tlogin_config", 0).getString("user_id", ""));

		MXXXXLoginA_H again = Robolectric.buildActivity(MXXXXLoginA_H.class).setup().get();
		// Register is reachable both from the options menu and from the edit_regist view.
		// MXXXXRegisterA's first content child is a WebView that loads an https page.
		shadowOf(again).clickMenuItem(R.id.menu_register);
		assertEquals(MXXXXRegisterA.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		again.findViewById(R.id.edit_regist).performClick();
		assertTrue(shadowOf(again).getNextStartedActivity().getStringExtra("web_url").startsWith("https://"));
		ViewGroup reg = Robolectric.buildActivity(MXXXXRegisterA.class).setup().get().findViewById(android.R.id.content);
		assertTrue(shadowOf((WebView) reg.getChildAt(0)).getLastLoadedUrl().startsWith("https://"));
	}

	/** Five tabs, the static switches, double Back exits; start checks update and starts alerts. */
	@Test
	public void mainTabs() throws Exception {
		MainA main = Robolectric.buildActivity(MainA.class).setup().get();
		String[] names = app.getResources().getStringArray(R.array.a1001_tabs_name);
		Class<?>[] screens = { Tab_HomeA.class, Tab_PriceListA.class, M1006FA.class, AccountOpeningView.class, Tab_MySelf_Activity.class };
		// Counting down from 4 leaves tab 0 selected, which the next assertion relies on. Each
		// pass checks the tab label from the a1001_tabs_name array and the activity the tab hosts.
		for (int i = 4; i >= 0; i--) {
			MainA.tabHost.setCurrentTab(i);
			assertEquals(names[i], ((TextView) MainA.tabHost.getTabWidget().getChildTabViewAt(i).findViewById(R.id.titletab)).getText());
			assertEquals(screens[i], main.getLocalActivityManager().getCurrentActivity().getClass());
		}
		assertEquals(0, MainA.tabHost.getCurrentTab());
		assertEquals("list", Tab_PriceListA.modepref);
		boolean alerts = false;
		// Draining the started-service queue finds AlertPriceS among whatever else MainA started.
		for (Intent s; (s = shadowOf(app).getNextStartedService()) != null;) {
			alerts |= s.getComponent().getClassName().equals(AlertPriceS.class.getName());
		}
		assertTrue(alerts);
		// The start also runs the update check; its dialog shows because the stored latest version
		// is newer.
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

		MainA.showMarketTab();
		assertEquals(2, MainA.tabHost.getCurrentTab());
		MainA.showAccountTab();
		assertEquals(3, MainA.tabHost.getCurrentTab());
		MainA.showPriceTab();
		assertEquals(1, MainA.tabHost.getCurrentTab());

		// A read-news entry is planted so the final exit can be seen clearing prefs_read_news.
		app.getSharedPreferences("prefs_read_news", 0).edit().putBoolean("n1", true).commit();
		main.onBackPressed();
		assertEquals(app.getString(R.string.exitapp_tips), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// After 2100 ms the first Back's window has passed, so that Back only hints again. The
		// next Back, 1500 ms later, falls inside the new window and finishes MainA.
		idle(2100);
		main.onBackPressed();
		assertFalse("a second Back after 2 s only hints again", main.isFinishing());
		idle(1500);
		main.onBackPressed();
		assertTrue(main.isFinishing());
		assertTrue(app.getSharedPreferences("prefs_read_news", 0).getAll().isEmpty());
	}

	/** A push click naming a market opens it on the price tab; one without a code does not. */
	@Test
	public void mainPushClick() {
		// pendingMarket is static, so it is cleared before the test. A push with an empty code
		// must leave tab 0 selected and set no pending market.
		Tab_PriceListA.pendingMarket = null;
		ActivityController<MainA> c = Robolectric.buildActivity(MainA.class, new Intent(app, MainA.class)
				.putExtra(XGPushManager.CUSTOM_CONTENT, "{\"code\":\"\"}")).setup();
		idle(600);
		assertEquals(0, MainA.tabHost.getCurrentTab());
		assertNull(Tab_PriceListA.pendingMarket);
		// A push naming SGE, delivered as a new intent, switches to the price tab and selects
		// SGE's index in keyls. pendingMarket is back to null afterward, so the request was used
		// and cleared.
		c.pause().newIntent(new Intent(app, MainA.class).putExtra(XGPushManager.CUSTOM_CONTENT, "{\"code\":\"SGE\"}")).resume();
		idle(600);
		assertEquals(1, MainA.tabHost.getCurrentTab());
		Tab_PriceListA prices = (Tab_PriceListA) c.get().getLocalActivityManager().getCurrentActivity();
		assertEquals(prices.keyls.indexOf("SGE"), prices.currentPosition);
		assertNull(Tab_PriceListA.pendingMarket);
	}

	/** MainA's start offers a newer stored version's download; a current one is named only when About asks. */
	@Test
	public void updateCheck() throws Exception {
		// latest_version.txt holds "version|url". The download prompt's positive button views the
		// url part, the second field after splitting on "|".
		File latest = StubServer.data("login/latest_version.txt");
		String stored = new String(Files.readAllBytes(latest.toPath()), StandardCharsets.UTF_8);
		try {
			Robolectric.buildActivity(MainA.class).setup();
			TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle(10);
			Intent view = shadowOf(app).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(stored.trim().split("\\|")[1], view.getDataString());

			// Writing an older version makes the installed one current. MainA's automatic check
			// must then show nothing, while About's check shows a single toast.
			Files.write(latest.toPath(), "V3.0.2|http://update.example/old.apk\n".getBytes(StandardCharsets.UTF_8));
			ShadowAlertDialog.reset();
			Robolectric.buildActivity(MainA.class).setup();
			Robolectric.buildActivity(AboutA.class).setup().get().findViewById(R.id.about_05).performClick();
			TestSupport.waitFor(() -> ShadowToast.shownToastCount() > 0);
			// The sleep and idle give any late toast or dialog time to appear, so the single-toast
			// and no-dialog assertions mean something.
			Thread.sleep(300);
			idle(10);
			assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
			assertEquals(1, ShadowToast.shownToastCount());
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
		} finally {
			// The file is shared server data, so its first content is always restored, even when
			// an assertion fails.
			Files.write(latest.toPath(), stored.getBytes(StandardCharsets.UTF_8));
		}
	}
}
