/*
 * Robolectric tests for the web-page screens, push landing, account opening, the trading shortcut,
 * customer service, help, About and feedback, run against the server that setUp starts. The Config
 * adds shadows for the tab host, tab spec, activity group and tabs, so that MainA can be built.
 * Helpers wrap the common steps: start builds an activity with setup(), click and press run the
 * main looper after a click, next takes the next Intent started through the application, and web
 * returns a view's ShadowWebView. The shadow WebView does not navigate, so follow fills its
 * history by hand. Some tests change device state, such as connectivity, installed packages or the
 * server's stored version file, and about() puts the file back in a finally block.
 */
package com.sollevel.finace.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.sollevel.finace.TabActivityShadows;
import com.sollevel.finace.TestSupport;
import com.sollevel.finace.info.ui.AboutA;
import com.sollevel.finace.info.ui.HelpA;
import com.sollevel.finace.info.ui.SuggestA;
import com.tencent.android.tpush.XGPushManager;
import com.tjgjtgjs.finance.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stub.StubServer;
import stub.WebRoutes;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { TabActivityShadows.Host.class, TabActivityShadows.Spec.class,
		TabActivityShadows.Group.class, TabActivityShadows.Tabs.class })
public class WebJobsTest {
	private Application app;

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
		app = RuntimeEnvironment.getApplication();
	}

	private static <T extends Activity> T start(Class<T> c, Intent i) {
		// Runs create, start and resume through setup(), so the screen's views and first loads are
		// in place.
		return Robolectric.buildActivity(c, i).setup().get();
	}

	private static void click(Activity a, int id) {
		// Running the looper right after the click makes dialogs, toasts and starts posted by the
		// click visible to the asserts.
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void press(AlertDialog d, int which) {
		d.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent next() {
		// Each call consumes one started Intent, from any activity in the test.
		return shadowOf(app).getNextStartedActivity();
	}

	private static String target(Intent i) {
		return i.getComponent().getClassName();
	}

	private static AlertDialog dialog() {
		// Returns null when no dialog has been shown in this test.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private static ShadowWebView web(Activity a, int id) {
		return shadowOf((WebView) a.findViewById(id));
	}

	/** A link on the loaded page loads in the same view (the shadow's history is filled by hand). */
	private static void follow(WebView wv, String link) {
		// Pushes the current page first so that history holds the page being left. It then
		// requires the client to return true for the link, meaning the link is kept in this view,
		// and load it. Finally it pushes the link.
		ShadowWebView s = shadowOf(wv);
		s.pushEntryToHistory(s.getLastLoadedUrl());
		assertTrue(s.getWebViewClient().shouldOverrideUrlLoading(wv, link));
		assertEquals(link, s.getLastLoadedUrl());
		s.pushEntryToHistory(link);
	}

	private void offline() {
		// A null active network makes the device report that it is offline.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** The three page viewers load url or html, answer JS dialogs, walk history, close. */
	@Test
	public void inAppBrowser() {
		// WebView_base loads web_url, shows web_title, and runs with JavaScript on and no cache.
		String url = "http://m.client.example/";
		WebView_base a = start(WebView_base.class, new Intent().putExtra("web_url", url).putExtra("web_title", "官网"));
		WebView wv = (WebView) a.findViewById(R.id.webview);
		ShadowWebView s = shadowOf(wv);
		assertEquals(url, s.getLastLoadedUrl());
		assertEquals("官网", ((TextView) a.findViewById(R.id.title)).getText().toString());
		assertTrue(wv.getSettings().getJavaScriptEnabled());
		assertEquals(WebSettings.LOAD_NO_CACHE, wv.getSettings().getCacheMode());
		// The JsResult listener does nothing. onJsConfirm returning true means the screen shows
		// its own dialog with the page's message, and the negative button cancels the result.
		JsResult r = new JsResult(res -> { });
		assertTrue(s.getWebChromeClient().onJsConfirm(wv, url, "继续吗？", r));
		assertEquals("继续吗？", shadowOf(dialog()).getMessage().toString());
		press(dialog(), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(shadowOf(r).wasCancelled());
		follow(wv, "http://m.client.example/news");
		// With one followed link in history, the Back key is consumed and calls goBack once
		// instead of finishing.
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, s.getGoBackInvocations());
		click(a, R.id.Btn_fanhui);
		assertTrue(a.isFinishing());

		// WebView_base2 reads the same keys from a Bundle. The positive button on its alert
		// confirms the result.
		Bundle b = new Bundle();
		b.putString("web_title", "活动");
		b.putString("web_url", "http://www.news.example/");
		WebView_base2 b2 = start(WebView_base2.class, new Intent().putExtras(b));
		ShadowWebView s2 = web(b2, R.id.webview);
		assertEquals("http://www.news.example/", s2.getLastLoadedUrl());
		JsResult r2 = new JsResult(res -> { });
		s2.getWebChromeClient().onJsAlert(null, "", "已报名", r2);
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(r2.getResult());
		click(b2, R.id.Btn_fanhui);
		assertTrue(b2.isFinishing());

		// With data_type "html", WebView_baseA loads html_data as data. Without it, the screen
		// loads web_url.
		WebView_baseA ba = start(WebView_baseA.class, new Intent().putExtra("web_title", "公告")
				.putExtra("data_type", "html").putExtra("html_data", "<p>公告</p>"));
		assertEquals("<p>公告</p>", web(ba, R.id.webview).getLastLoadData().data);
		ba = start(WebView_baseA.class, new Intent().putExtra("web_url", "http://www.metals.example/"));
		assertEquals("http://www.metals.example/", web(ba, R.id.webview).getLastLoadedUrl());
		click(ba, R.id.Btn_fanhui);
		assertTrue(ba.isFinishing());
	}

	private static Intent push(String content) {
		// Puts the content under the push library's custom content key. WebViewXG reads it as JSON
		// with title and url fields.
		return new Intent().putExtra(XGPushManager.CUSTOM_CONTENT, content);
	}

	/** A push with a url opens it in WebView_base; an empty url opens the account tab. */
	@Test
	public void pushLanding() {
		// MainA is started first because the empty-url push switches MainA's static tabHost.
		start(MainA.class, new Intent());
		String url = "http://m.news.example/push/1";
		// A push with a url forwards that url and its title to WebView_base and then finishes.
		WebViewXG xg = start(WebViewXG.class, push("{\"title\":\"快讯\",\"url\":\"" + url + "\"}"));
		Intent n = next();
		assertEquals(WebView_base.class.getName(), target(n));
		assertEquals(url, n.getStringExtra("web_url"));
		assertEquals("快讯", n.getStringExtra("web_title"));
		assertTrue(xg.isFinishing());

		// An empty url selects tab 3 of MainA and finishes.
		xg = start(WebViewXG.class, push("{\"title\":\"开户\",\"url\":\"\"}"));
		assertEquals(3, MainA.tabHost.getCurrentTab());
		assertTrue(xg.isFinishing());

		// a push without a link keeps the last pushed page open; Back returns to MainA
		xg = start(WebViewXG.class, push(""));
		// The page shown is the url from the earlier push, and Back from here starts MainA.
		assertEquals(url, web(xg, R.id.webview).getLastLoadedUrl());
		click(xg, R.id.Btn_fanhui);
		assertEquals(MainA.class.getName(), target(next()));
		assertTrue(xg.isFinishing());
	}

	/** The account tab loads its page, keeps links inside, Back walks history then goes to MainA. */
	@Test
	public void accountOpening() {
		MainA main = start(MainA.class, new Intent());
		// showAccountTab is static. The local activity manager's current activity is then the
		// account screen.
		MainA.showAccountTab();
		AccountOpeningView acc = (AccountOpeningView) main.getLocalActivityManager().getCurrentActivity();
		WebView wv = (WebView) acc.findViewById(R.id.analystsWebView);
		ShadowWebView s = shadowOf(wv);
		// Hosted as a tab, the account screen loads its fixed page and hides Btn_back.
		assertEquals("http://m.broker.example/service/app13/index.php?referer=3460", s.getLastLoadedUrl());
		assertEquals(View.INVISIBLE, acc.findViewById(R.id.Btn_back).getVisibility());
		follow(wv, "http://m.broker.example/service/app13/step2.php");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// Back with history goes back one page. Once history is empty, onBackPressed shows the
		// exit-app toast instead of finishing.
		assertTrue(acc.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(1, s.getGoBackInvocations());
		assertFalse(wv.canGoBack());
		acc.onBackPressed();
		assertEquals(main.getString(R.string.exitapp_tips), toast());
	}

	/** Back leaves a page's alert and confirm up until a button answers the page. */
	private static void jsDialogsWaitForAnswer(Activity a, int id) {
		JsResult alert = new JsResult(res -> { });
		web(a, id).getWebChromeClient().onJsAlert(null, "", "已报名", alert);
		// Back on the dialog leaves it showing, so only a button can answer the JsResult.
		dialog().onBackPressed();
		assertTrue(dialog().isShowing());
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(alert.getResult());
		JsResult confirm = new JsResult(res -> { });
		web(a, id).getWebChromeClient().onJsConfirm(null, "", "继续吗？", confirm);
		dialog().onBackPressed();
		assertTrue(dialog().isShowing());
		press(dialog(), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(shadowOf(confirm).wasCancelled());
	}

	/** The page viewers' JS dialogs; the account page opened on its own closes on Back. */
	@Test
	public void jsDialogsAndStandaloneAccountPage() {
		// Every page viewer gets the same dialog checks, the push viewer with empty content
		// included.
		Intent i = new Intent().putExtra("web_url", "http://m.client.example/");
		jsDialogsWaitForAnswer(start(WebView_base.class, i), R.id.webview);
		jsDialogsWaitForAnswer(start(WebView_base2.class, i), R.id.webview);
		jsDialogsWaitForAnswer(start(WebView_baseA.class, i), R.id.webview);
		jsDialogsWaitForAnswer(start(WebViewXG.class, push("")), R.id.webview);
		// With comefrom set, the account screen runs on its own, and Back finishes it instead of
		// showing the exit toast.
		AccountOpeningView acc = start(AccountOpeningView.class, new Intent().putExtra("comefrom", true));
		jsDialogsWaitForAnswer(acc, R.id.analystsWebView);
		acc.onBackPressed();
		assertTrue(acc.isFinishing());
	}

	/** The trading buttons open the download page, or the installed app. */
	@Test
	public void onlineTrading() throws Exception {
		// Without the trading app installed, the button opens WebView_base with the download
		// address.
		AnaltstsWebView a = start(AnaltstsWebView.class, new Intent());
		assertEquals(app.getString(R.string.zai_xian_jiao_yi), ((TextView) a.findViewById(R.id.tv)).getText().toString());
		click(a, R.id.analysts_buttom1);
		Intent n = next();
		assertEquals(WebView_base.class.getName(), target(n));
		assertEquals("http://url.client.example/?linkid=40", n.getStringExtra("web_url"));

		// Installing the package with a MAIN/LAUNCHER activity lets the same button start that
		// activity directly.
		PackageInfo pi = new PackageInfo();
		pi.packageName = "com.llbt.tmbs";
		shadowOf(app.getPackageManager()).installPackage(pi);
		ComponentName cn = new ComponentName("com.llbt.tmbs", "com.llbt.tmbs.Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(cn);
		IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
		f.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(cn, f);
		click(a, R.id.analysts_buttom1);
		assertEquals(cn, next().getComponent());
		click(a, R.id.Btn_fanhui);
		assertTrue(a.isFinishing());
	}

	/** Customer service and help rows dial, mail, open WeChat and About; 10th tap shows build info. */
	@Test
	public void customerServiceAndHelp() {
		// The rows dial with ACTION_DIAL, wrap a mail Intent inside a chooser (read back through
		// EXTRA_INTENT), open the WeChat page in a web screen, and start AboutView.
		ClientServiceView c = start(ClientServiceView.class, new Intent());
		click(c, R.id.about_heat_ray);
		Intent n = next();
		assertEquals(Intent.ACTION_DIAL, n.getAction());
		assertEquals("tel:400-000-0000", n.getDataString());
		click(c, R.id.about_feedback);
		Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("mailto:contact@partner.example", mail.getDataString());
		assertEquals("示例金融 意见反馈(安卓客户端)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		click(c, R.id.about_weixin);
		assertEquals("http://url.client.example/?linkid=26", next().getStringExtra("web_url"));
		click(c, R.id.about_gy);
		assertEquals(AboutView.class.getName(), target(next()));
		// Nine taps on secret show nothing, and the tenth shows a toast with the package name and
		// the analytics key.
		for (int i = 0; i < 9; i++) {
			click(c, R.id.secret);
		}
		assertNull(toast());
		click(c, R.id.secret);
		assertTrue(toast().contains("包名：com.tjgjtgjs.finance") && toast().contains("友盟：stand-in-appkey"));

		// HelpFeedbackA hides about_gy and shows its own title, and about_01 opens AboutA.
		HelpFeedbackA h = start(HelpFeedbackA.class, new Intent());
		assertEquals("帮助反馈", ((TextView) h.findViewById(R.id.title)).getText().toString());
		assertEquals(View.GONE, h.findViewById(R.id.about_gy).getVisibility());
		click(h, R.id.about_01);
		assertEquals(AboutA.class.getName(), target(next()));
	}

	/** Without a dialer or a mail app the screens say so instead of crashing. */
	@Test
	public void noDialerNoMailApp() {
		// checkActivities(true) makes starts fail when no activity matches. The screens catch this
		// and show a toast or dialog instead.
		shadowOf(app).checkActivities(true);
		HelpFeedbackA h = start(HelpFeedbackA.class, new Intent());
		click(h, R.id.about_heat_ray);
		assertEquals("未发现设备有电话功能", toast());
		click(h, R.id.about_feedback);
		assertEquals("无邮件账户，请设置邮件账户来发送电子邮件", shadowOf(dialog()).getMessage().toString());
		press(dialog(), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog().isShowing());
		AboutA a = start(AboutA.class, new Intent());
		click(a, R.id.about_giveMeStar);
		assertEquals("抱歉，设备上没有找到可以打分的软件 (｡•ˇ‸ˇ•｡) ", toast());
	}

	/** About shows the version, checks for an update, opens intro and terms; AboutA its links. */
	@Test
	public void about() throws Exception {
		// The update check reads the latest version from the server. A newer one gives a dialog
		// whose positive button opens the download address with ACTION_VIEW.
		AboutView v = start(AboutView.class, new Intent());
		assertEquals("版本号：V3.0.2", ((TextView) v.findViewById(R.id.app_version)).getText().toString());
		click(v, R.id.about_examine_update);
		TestSupport.waitFor(() -> dialog() != null && dialog().isShowing());
		assertEquals("发现新版本", shadowOf(dialog()).getTitle().toString());
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		Intent n = next();
		assertEquals(Intent.ACTION_VIEW, n.getAction());
		assertEquals("http://update.example/download/finance_v3.0.3.apk", n.getDataString());
		// the stored latest version is this one, then unreadable (the upgrade server fails)
		File latest = StubServer.data("login/latest_version.txt");
		// The file's bytes are saved and written back in finally, so later tests see the original
		// even if a wait fails.
		byte[] stored = Files.readAllBytes(latest.toPath());
		try {
			// A stored version equal to the app's own gives the up-to-date title, and an empty
			// file makes the check fail with a toast.
			Files.write(latest.toPath(), "V3.0.2|http://update.example/old.apk".getBytes("UTF-8"));
			click(v, R.id.about_examine_update);
			TestSupport.waitFor(() -> "已是最新版本".equals(shadowOf(dialog()).getTitle().toString()));
			Files.write(latest.toPath(), new byte[0]);
			click(v, R.id.about_examine_update);
			TestSupport.waitFor(() -> "检查更新失败".equals(toast()));
		} finally {
			Files.write(latest.toPath(), stored);
		}

		// The intro and terms screens each load their page into analystsWebView. Btn_back closes
		// the intro screen.
		click(v, R.id.about_function_introduction);
		FunctionIntroductionView fi = start(FunctionIntroductionView.class, next());
		assertEquals("http://m.partner.example/intro/", web(fi, R.id.analystsWebView).getLastLoadedUrl());
		assertEquals(app.getString(R.string.function_introduction), ((TextView) fi.findViewById(R.id.tv_title)).getText().toString());
		click(fi, R.id.Btn_back);
		assertTrue(fi.isFinishing());
		click(v, R.id.about_service_clause);
		ServiceClauseView sc = start(ServiceClauseView.class, next());
		assertEquals("http://m.partner.example/clause/", web(sc, R.id.analystsWebView).getLastLoadedUrl());
		assertEquals("服务条款", ((TextView) sc.findViewById(R.id.tv_title)).getText().toString());
		assertEquals(View.VISIBLE, sc.findViewById(R.id.NewsTitle).getVisibility());

		// AboutA opens the site as a VIEW address, and the rating row opens the store page for the
		// app's own package.
		AboutA a = start(AboutA.class, new Intent());
		click(a, R.id.directions2);
		assertEquals("http://www.news.example", next().getDataString());
		click(a, R.id.about_giveMeStar);
		assertEquals("market://details?id=com.tjgjtgjs.finance", next().getDataString());
	}

	/** Offline, both About screens say the update cannot be checked. */
	@Test
	public void aboutOffline() {
		offline();
		AboutView v = start(AboutView.class, new Intent());
		click(v, R.id.about_examine_update);
		// Offline, AboutView shows a dialog that the positive button closes, while AboutA shows a
		// toast.
		assertEquals("无法检查更新,请检查网络连接", shadowOf(dialog()).getMessage().toString());
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertFalse(dialog().isShowing());
		AboutA a = start(AboutA.class, new Intent());
		click(a, R.id.about_05);
		assertEquals("无法更新,请检查网络连接", toast());
	}

	/** Help dials, mails and opens the form; the form refuses empty text and posts the rest. */
	@Test
	public void helpAndFeedback() throws Exception {
		HelpA h = start(HelpA.class, new Intent());
		// The phone row first asks in a dialog showing the number, and only the positive button
		// dials.
		click(h, R.id.about_phone);
		assertTrue(shadowOf(dialog()).getMessage().toString().contains("021-55550100"));
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("tel:021-55550100", next().getDataString());
		click(h, R.id.about_email);
		Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("mailto:support@mail.example", mail.getDataString());
		// The mail subject is the app name followed by a fixed label and the version.
		assertEquals(app.getString(R.string.app_name) + " 意见反馈(Android客户端V3.0.2)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		click(h, R.id.about_suggest);
		SuggestA s = start(SuggestA.class, next());
		// Empty text is refused on the device with a toast and nothing is posted.
		click(s, R.id.but_suggest_feedback);
		assertEquals("先输入点内容吧~\n", toast());
		EditText input = (EditText) s.findViewById(R.id.suggest_feedback);
		input.setText("行情刷新慢");
		// before is the count of feedback posts so far, so this post lands at that index. With no
		// stored login, the post sends user_id "-1".
		int before = WebRoutes.feedback.size();
		click(s, R.id.but_suggest_feedback);
		TestSupport.waitFor(() -> "\n   感谢您的反馈   \n".equals(toast()));
		// After success the input is cleared and the form stays open.
		assertEquals("", input.getText().toString());
		Map<String, String> e = WebRoutes.feedback.get(before);
		assertEquals("行情刷新慢", e.get("content"));
		assertEquals("-1", e.get("user_id"));
		assertFalse(s.isFinishing());
	}

	/** A refused post (blank text) shows the server's message and closes the form. */
	@Test
	public void feedbackRefused() throws Exception {
		SuggestA s = start(SuggestA.class, new Intent());
		((EditText) s.findViewById(R.id.suggest_feedback)).setText("   ");
		click(s, R.id.but_suggest_feedback);
		TestSupport.waitFor(() -> "\n   内容不能为空   \n".equals(toast()));
		assertTrue(s.isFinishing());
	}
}
