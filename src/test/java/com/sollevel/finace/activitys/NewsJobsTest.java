/*
 * Robolectric tests that drive the news screens against the server that setUp starts: the news
 * list with its channel drawer, the article pagers reached from the list, the keep list and a
 * push, the live news feed with its filter and beep setting, the push popup, and the message box.
 * Each test builds its activity with setup(), uses waitFor until a background load has filled a
 * list, and then checks views or the next started Intent. The idle helper moves the main looper
 * clock forward so that delayed or animated work runs before the checks.
 */
package com.sollevel.finace.activitys;

import static com.sollevel.finace.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sollevel.finace.TestSupport;
import com.sollevel.finace.data.NewsItem;
import com.sollevel.finace.mxxxx.settings.NewsFilter;
import com.tjgjtgjs.finance.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {
	/**
	 * ARTICLE is built from SOURCE, and the channel feed URL checked later also starts with
	 * SOURCE. An article link is ARTICLE plus its numeric id, for example ARTICLE + "1101".
	 */
	static final String SOURCE = "http://tool.fx678.com/mob/source/";
	static final String ARTICLE = SOURCE + "article.asp?id=";
	private Application app;

	@Before
	public void setUp() throws Exception {
		// The server is started before every test so that each screen's background loads get
		// answers.
		TestSupport.startServer();
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * Builds a new row view from the adapter. Passing null as the convert view prevents recycling,
	 * so the check does not depend on which rows the list has laid out.
	 */
	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * Takes the fragment for the pager's current item from the adapter and reads the URL last
	 * loaded into its root view. The cast requires that root view to be a WebView.
	 */
	private static String pageUrl(ViewPager pager) {
		Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
		return shadowOf((android.webkit.WebView) page.getView()).getLastLoadedUrl();
	}

	/**
	 * Advances the main looper clock by ms and runs everything due by then, such as drawer slides,
	 * pager settling and delayed finishes.
	 */
	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void newsListShowsChannelAndOpensArticle() throws Exception {
		// The list fills from a background load, so the test waits for exactly three rows before
		// it reads the first title.
		Tab_NewsA news = Robolectric.buildActivity(Tab_NewsA.class).setup().get();
		ListView list = (ListView) news.findViewById(R.id.news_list);
		waitFor(() -> list.getAdapter().getCount() == 3);
		assertEquals("非农就业人数低于预期", ((TextView) row(list, 0).findViewById(R.id.news_title)).getText().toString());

		// Opens the drawer without animation. The idle then lets the drawer's open callback set
		// drawerOpen.
		news.newsLoader.openDrawer(news.loadParam, false);
		idle(100);
		assertTrue(news.drawerOpen);
		// Clicking drawer position 7 reloads the news list with that channel, which has two items.
		shadowOf((ListView) news.loadParam).performItemClick(7);// 黄金评论
		waitFor(() -> list.getAdapter().getCount() == 2);
		// Twenty steps of 50 ms give the closing slide one second of clock time to finish.
		for (int i = 0; i < 20; i++) {// nothing is drawn here, so the closing slide is stepped by hand
			idle(50);
			news.newsLoader.computeScroll();
		}
		idle(50);
		assertFalse(news.newsLoader.isDrawerOpen(news.loadParam));
		assertFalse(news.drawerOpen);
		// Rows of this channel carry a thumbnail, so the first row's image view has a drawable.
		assertNotNull(((ImageView) row(list, 0).findViewById(R.id.news_thumb)).getDrawable());

		// Tapping row 1 starts the detail screen with every link in the list, the tapped position
		// as the string "1", and the channel's feed URL.
		shadowOf(list).performItemClick(1);
		Intent next = shadowOf(news).getNextStartedActivity();
		assertEquals(NewsDetailViewFA.class.getName(), next.getComponent().getClassName());
		assertEquals(Arrays.asList(ARTICLE + "1101", ARTICLE + "1102"), next.getStringArrayListExtra("link"));
		assertEquals("1", next.getStringExtra("position"));
		assertEquals(SOURCE + "huangjinpinglun.xml", next.getStringExtra("URL_NEWS"));
		// The opened row's flag becomes invisible, while row 0, which has not been opened, keeps
		// its flag.
		assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.news_flag).getVisibility());
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.news_flag).getVisibility());
	}

	@Test
	public void articlePagersShowPositionAndSwipe() throws Exception {
		// The third link is a bare id rather than a URL, and the pager later loads ARTICLE +
		// "1001" for it. So the detail screen adds the prefix to bare ids.
		ArrayList<String> links = new ArrayList<String>(Arrays.asList(ARTICLE + "1002", ARTICLE + "1003", "1001"));
		NewsDetailViewFA detail = Robolectric.buildActivity(NewsDetailViewFA.class,
				new Intent(app, NewsDetailViewFA.class).putStringArrayListExtra("link", links)
						.putExtra("position", "1").putExtra("URL_NEWS", SOURCE + "yaowensudi.xml")).setup().get();
		ViewPager pager = (ViewPager) detail.findViewById(R.id.keepvPager);
		// Position "1" makes the second link the first page shown.
		assertEquals(ARTICLE + "1003", pageUrl(pager));
		pager.setCurrentItem(2);
		// After moving to item 2, idle lets the pager settle before the new page's URL is read.
		idle(500);
		assertEquals(ARTICLE + "1001", pageUrl(pager));
		assertEquals(View.GONE, detail.findViewById(R.id.ad_layout).getVisibility());

		// The same links are opened in the keep screen with no feed URL. This screen uses its own
		// fixed title and starts at position 0.
		KeepDetailViewFA keep = Robolectric.buildActivity(KeepDetailViewFA.class,
				new Intent(app, KeepDetailViewFA.class).putStringArrayListExtra("link", links)
						.putExtra("position", "0")).setup().get();
		ViewPager keepPager = (ViewPager) keep.findViewById(R.id.keepvPager);
		assertEquals("我的收藏", ((TextView) keep.findViewById(R.id.titlebar_title)).getText().toString());
		assertEquals(ARTICLE + "1002", pageUrl(keepPager));
		keepPager.setCurrentItem(1);
		idle(500);
		assertEquals(ARTICLE + "1003", pageUrl(keepPager));

		// LogoA only needs create() here. openNewsDetailFromPush builds an Intent from the push
		// id, title, time and an empty last argument, and that Intent is replayed into a new
		// detail screen, which loads the article for id 1101.
		LogoA logo = Robolectric.buildActivity(LogoA.class).create().get();
		logo.openNewsDetailFromPush("1101", "金价守稳2300美元关口", "2024-05-03 09:15", "");
		Intent pushed = shadowOf(logo).getNextStartedActivity();
		NewsDetailViewFA fromPush = Robolectric.buildActivity(NewsDetailViewFA.class, pushed).setup().get();
		assertEquals(ARTICLE + "1101", pageUrl((ViewPager) fromPush.findViewById(R.id.keepvPager)));
	}

	@Test
	public void liveNewsNewestFirstFilteredAndBeepStored() throws Exception {
		// Turns off the level2 flag before the live screen reads its filter. The ids expected
		// below are what remains of the feed with that setting.
		app.getSharedPreferences("news_filter", Context.MODE_PRIVATE).edit().putBoolean("level2", false).commit();
		FreshNewsFA fresh = Robolectric.buildActivity(FreshNewsFA.class).setup().get();
		// The screen counts as in the foreground once setup() has resumed it.
		assertTrue(NewsFilter.isForeground(fresh));
		// The list is added to the container only after loading. The wait therefore checks both
		// that the first child is a ListView and that it has rows.
		waitFor(() -> {
			View v = ((ViewGroup) fresh.findViewById(R.id.fragment_container)).getChildAt(0);
			return v instanceof ListView && ((ListView) v).getAdapter().getCount() > 0;
		});
		ListView list = (ListView) ((ViewGroup) fresh.findViewById(R.id.fragment_container)).getChildAt(0);
		StringBuilder ids = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			ids.append(((NewsItem) list.getAdapter().getItem(i)).getNewsId()).append(' ');
		}
		// Ids must come newest first, each followed by one space: 504, then 502, then 501.
		assertEquals("504 502 501 ", ids.toString());
		// Row 1's second line joins the country, the current value, the previous value, the
		// forecast and the importance, in that order.
		assertEquals("美国 今值:17.5 前值:31.5 预期:24 重要性:3",
				((TextView) row(list, 1).findViewById(android.R.id.text2)).getText().toString());

		CheckBox beep = (CheckBox) fresh.findViewById(R.id.beep);
		// The beep box starts checked, and one click turns the stored beep setting off, as read
		// back through NewsFilter.
		assertTrue(beep.isChecked());
		beep.performClick();
		assertFalse(NewsFilter.isBeepEnabled(fresh));
	}

	@Test
	public void pushPopupShowsOpensAndCloses() throws Exception {
		// The Intent carries the push id, title and content that the popup shows.
		Intent intent = new Intent(app, PushNewsFA.class).putExtra("id", "1101")
				.putExtra("title", "金价守稳2300美元关口").putExtra("content", "现货黄金早盘窄幅震荡");
		PushNewsFA push = Robolectric.buildActivity(PushNewsFA.class, intent).setup().get();
		// Runs work posted during setup before the title and content are read.
		idle(500);
		assertEquals("金价守稳2300美元关口", ((TextView) push.findViewById(R.id.push_title)).getText().toString());
		assertEquals("现货黄金早盘窄幅震荡", ((TextView) push.findViewById(R.id.push_content)).getText().toString());
		// Tapping the popup body starts the detail screen with a one-item link list holding the
		// bare id at position "0", and then the popup finishes.
		push.findViewById(R.id.push_view).performClick();
		idle(500);
		Intent next = shadowOf(push).getNextStartedActivity();
		assertEquals(NewsDetailViewFA.class.getName(), next.getComponent().getClassName());
		assertEquals(Arrays.asList("1101"), next.getStringArrayListExtra("link"));
		assertEquals("0", next.getStringExtra("position"));
		assertTrue(push.isFinishing());

		// This second popup is built from the same Intent. Its close button does not finish at
		// once, only after the half-second idle, and it starts nothing.
		PushNewsFA closed = Robolectric.buildActivity(PushNewsFA.class, intent).setup().get();
		idle(500);
		closed.findViewById(R.id.push_close).performClick();
		assertFalse(closed.isFinishing());
		idle(500);
		assertTrue(closed.isFinishing());
		assertEquals(null, shadowOf(closed).getNextStartedActivity());
	}

	@SuppressWarnings("unchecked")
	@Test
	public void messageBoxListsMessagesAndBackCloses() throws Exception {
		// The message box loads messages for the stored user id, so user_id is written to
		// tlogin_config before the screen starts.
		app.getSharedPreferences("tlogin_config", Context.MODE_PRIVATE).edit().putString("user_id", "88").commit();
		MessageBoxFA box = Robolectric.buildActivity(MessageBoxFA.class).setup().get();
		waitFor(() -> {
			View v = ((ViewGroup) box.findViewById(R.id.fragment_container)).getChildAt(0);
			return v instanceof ListView && ((ListView) v).getAdapter().getCount() > 0;
		});
		ListView list = (ListView) ((ViewGroup) box.findViewById(R.id.fragment_container)).getChildAt(0);
		// There are three messages, and each adapter item is a map keyed by "title". That
		// unchecked cast is why the method suppresses warnings.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("新功能上线", ((Map<String, String>) list.getAdapter().getItem(0)).get("title"));
		assertEquals("您的价格提醒已触发", ((Map<String, String>) list.getAdapter().getItem(1)).get("title"));
		// The back button finishes the message box.
		box.findViewById(R.id.backbtn).performClick();
		assertTrue(box.isFinishing());
	}
}
