/*
 * Robolectric tests of the quote screens: the market list with its drawer and custom tab, the
 * quote detail with add-to-custom and its links, the custom editor, gold shop prices, the currency
 * converter and tools list, the ETF pager, and QuoteFetcher parsing. Custom quotes live in the
 * optionaldata preferences as two comma lists matched by index: PA_CUSTOMS holds EX|CODE pairs and
 * PA_CUSTOMS_NAME holds display names. saveCustom writes both lists, and the tests read them back.
 * Tab_PriceListA keeps pendingMarket and modepref as static fields, so setUp resets them before
 * each test to stop one test's mode from reaching the next. Because quotes load in the background,
 * most checks wait until the list's codes equal an expected string.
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
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sollevel.finace.TestSupport;
import com.sollevel.finace.a1003.view.A1003ListA;
import com.sollevel.finace.data.PriceData;
import com.sollevel.finace.util.QuoteFetcher;
import com.sollevel.finace.util.QuoteUrls;
import com.tjgjtgjs.finance.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The quote screens against the quotes stand-in (stubs/data/quotes). */
@RunWith(RobolectricTestRunner.class)
public class QuotesJobsTest {
	/**
	 * Application context, used to read preferences and resources and to catch started activities.
	 */
	Application app;
	/**
	 * The optionaldata preferences that hold the custom quote lists.
	 */
	SharedPreferences custom;

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
		app = RuntimeEnvironment.getApplication();
		// Mode 0 is Context.MODE_PRIVATE.
		custom = app.getSharedPreferences("optionaldata", 0);
		// These statics persist across tests in one JVM. Resetting them makes every test start in
		// list mode with no pending market unless the test says otherwise.
		Tab_PriceListA.pendingMarket = null;
		Tab_PriceListA.modepref = "list";
	}

	/**
	 * Both keys are written in one commit so that codes and names stay matched by index, for
	 * example "WH|USDCNY,SGE|AUTD" with two names in the same order.
	 */
	private void saveCustom(String codes, String names) {
		custom.edit().putString("PA_CUSTOMS", codes).putString("PA_CUSTOMS_NAME", names).commit();
	}

	private static ListView list(Activity a) {
		return (ListView) a.findViewById(R.id.quote_list);
	}

	/** Codes the quote list shows, comma-joined. */
	private static String codes(Activity a) {
		// If the list is not in the layout yet, lv is null and the loop stops at once, returning
		// "" so the wait keeps polling instead of failing.
		ListView lv = list(a);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; lv != null && i < lv.getAdapter().getCount(); i++) {
			// A comma goes before every code except the first, so two items give "AUTD,AGTD".
			sb.append(i > 0 ? "," : "").append(((PriceData) lv.getAdapter().getItem(i)).getCode());
		}
		return sb.toString();
	}

	private static void waitCodes(Activity a, String expected) throws Exception {
		// Polls until the shown codes equal the expected string exactly, order included.
		TestSupport.waitFor(() -> expected.equals(codes(a)));
	}

	private static String title(Activity a) {
		return ((TextView) a.findViewById(R.id.title)).getText().toString();
	}

	private Intent next() {
		// Reads from the application's shadow, so it sees activities started by any activity in
		// the test. Each call consumes one Intent.
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void marketsDrawerCustomTabAndQuoteTap() throws Exception {
		saveCustom("WH|USDCNY,SGE|AUTD", "美元/人民币,黄金T+D");
		Tab_PriceListA a = Robolectric.buildActivity(Tab_PriceListA.class).setup().get();
		// In list mode the default market shows these three codes under its title. text3 switches
		// to the market whose rows are AUTD and AGTD.
		waitCodes(a, "AG1,PT1,PD1");
		assertEquals("津贵所", title(a));
		a.findViewById(R.id.text3).performClick();
		waitCodes(a, "AUTD,AGTD");
		assertEquals("上海黄金", title(a));
		// Row 1 holds a falling quote: its change text is the change, two spaces, the percent and
		// "%", and its last price uses the quotes_down color.
		View row = list(a).getAdapter().getView(1, null, list(a));
		PriceData down = (PriceData) list(a).getAdapter().getItem(1);
		assertEquals(down.getChange() + "  " + down.getChangePercent() + "%",
				((TextView) row.findViewById(R.id.quote_change)).getText().toString());
		assertEquals(app.getResources().getColor(R.color.quotes_down), ((TextView) row.findViewById(R.id.quote_last)).getCurrentTextColor());

		// A drawer entry switches the list to another market and its title.
		a.findViewById(R.id.marketlist_draw_14).performClick();
		waitCodes(a, "HFAG,HFCU");
		assertEquals("兰溪汇丰", title(a));

		// text0 is the custom tab. Its codes follow PA_CUSTOMS in saved order, shown without the
		// exchange prefix.
		a.findViewById(R.id.text0).performClick();
		waitCodes(a, "USDCNY,AUTD");
		ListView lv = list(a);
		// Taps row 1 (AUTD). PriceFA gets 17 extras, including the exchange split from the EX|CODE
		// pair, the name from PA_CUSTOMS_NAME at the same index, decimals as a string and the
		// session start.
		lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
		Intent i = next();
		assertEquals(PriceFA.class.getName(), i.getComponent().getClassName());
		assertEquals(17, i.getExtras().size());
		assertEquals("AUTD", i.getStringExtra("code"));
		assertEquals("SGE", i.getStringExtra("ex"));
		assertEquals("黄金T+D", i.getStringExtra("name"));
		assertEquals("2", i.getStringExtra("decimal"));
		assertEquals("0900", i.getStringExtra("p_start"));
	}

	/**
	 * Starts PriceFA with an invented last price of 1.00 and consistent derived values: 1.00 -
	 * 238.50 = -237.50, and -237.50 / 238.50 * 100 rounds to -99.58. The refresh check waits for
	 * the shown last price to move away from "1.00".
	 */
	private PriceFA openDetail() {
		Intent i = new Intent(app, PriceFA.class).putExtra("code", "AUTD").putExtra("ex", "SGE")
				.putExtra("name", "黄金T+D").putExtra("decimal", "2").putExtra("last", "1.00")
				.putExtra("lastclose", "238.50").putExtra("updown", "-237.50").putExtra("updownrate", "-99.58");
		return Robolectric.buildActivity(PriceFA.class, i).setup().get();
	}

	@Test
	public void detailRefreshesAddsAndOpensPages() throws Exception {
		PriceFA f = openDetail();
		TestSupport.waitFor(() -> !"1.00".equals(f.lastPriceView.getText().toString()));
		// After the refresh, the shown last price equals a direct fetch of the same quote through
		// QuoteFetcher.
		PriceData fresh = new QuoteFetcher().fetchQuotes(QuoteUrls.quotes(app, "custom", "SGE|AUTD")).get(0);
		assertEquals(fresh.getLast(), f.lastPriceView.getText().toString());

		// With one entry stored, adding appends SGE|AUTD and its name to the end of both lists and
		// shows the added toast.
		saveCustom("WH|USDCNY", "美元/人民币");
		f.findViewById(R.id.price_add).performClick();
		TestSupport.waitFor(() -> "可以在我的自选中查看已添加项。".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("WH|USDCNY,SGE|AUTD", custom.getString("PA_CUSTOMS", ""));
		assertEquals("美元/人民币,黄金T+D", custom.getString("PA_CUSTOMS_NAME", ""));
		// A second tap finds the pair already present, shows the duplicate toast and leaves both
		// lists unchanged.
		f.findViewById(R.id.price_add).performClick();
		TestSupport.waitFor(() -> "我的自选中已有此项。".equals(ShadowToast.getTextOfLatestToast()));
		// With ten entries stored, the add is refused with the limit toast and PA_CUSTOMS stays
		// exactly as it was.
		String ten = "A|1,A|2,A|3,A|4,A|5,A|6,A|7,A|8,A|9,A|10";
		saveCustom(ten, "1,2,3,4,5,6,7,8,9,10");
		f.findViewById(R.id.price_add).performClick();
		TestSupport.waitFor(() -> "最多10条自选".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(ten, custom.getString("PA_CUSTOMS", ""));

		// The live button starts a web screen, passing its address and title as the web_url and
		// web_title extras.
		f.findViewById(R.id.price_live).performClick();
		Intent web = next();
		assertEquals("http://mobile.partner.example/apphandan/default.php?referer=3457", web.getStringExtra("web_url"));
		assertEquals("直播喊单", web.getStringExtra("web_title"));
		// The alert screen gets the exchange, the decimals as "df", and the refreshed last price
		// and change percent (as "change100"), not the values from the opening Intent.
		f.findViewById(R.id.price_alert).performClick();
		Intent alert = next();
		assertEquals(AlertPriceA.class.getName(), alert.getComponent().getClassName());
		assertEquals("SGE", alert.getStringExtra("ex"));
		assertEquals("2", alert.getStringExtra("df"));
		assertEquals(fresh.getLast(), alert.getStringExtra("price"));
		assertEquals(fresh.getChangePercent(), alert.getStringExtra("change100"));
		// The close button finishes the detail screen.
		f.findViewById(R.id.price_close).performClick();
		assertTrue(f.isFinishing());
	}

	@Test
	public void customEditorDeletesAndPriceTabFollows() throws Exception {
		// Stores three custom entries and sets modepref to "custom" so that the tab opens on the
		// custom list.
		saveCustom("WH|USDCNY,SGE|AUTD,TJPME|AG1", "美元/人民币,黄金T+D,现货白银");
		Tab_PriceListA.modepref = "custom";
		ActivityController<Tab_PriceListA> tab = Robolectric.buildActivity(Tab_PriceListA.class).setup();
		waitCodes(tab.get(), "USDCNY,AUTD,AG1");
		// btn_ad starts Tab_Customs. The tab is then paused so that its later resume can be
		// checked.
		tab.get().findViewById(R.id.btn_ad).performClick();
		Intent open = next();
		assertEquals(Tab_Customs.class.getName(), open.getComponent().getClassName());
		tab.pause();

		// The editor is built from the Intent the tab sent.
		Tab_Customs c = Robolectric.buildActivity(Tab_Customs.class, open).setup().get();
		waitCodes(c, "USDCNY,AUTD,AG1");
		// The edit dialog lists the entries. Tapping item 1 marks AUTD, and the positive button
		// removes it from both preference lists while the rest keep their order.
		c.findViewById(R.id.editbtn).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		ListView items = d.getListView();
		items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> "WH|USDCNY,TJPME|AG1".equals(custom.getString("PA_CUSTOMS", "")));
		assertEquals("美元/人民币,现货白银", custom.getString("PA_CUSTOMS_NAME", ""));
		waitCodes(c, "USDCNY,AG1");
		c.findViewById(R.id.backbtn).performClick();
		assertTrue(c.isFinishing());

		// After the resume the tab shows the shortened list, so the tab reads the custom codes
		// again when it resumes.
		tab.resume();
		waitCodes(tab.get(), "USDCNY,AG1");
	}

	@Test
	public void goldShopPrices() throws Exception {
		GoldPriceSelectA g = Robolectric.buildActivity(GoldPriceSelectA.class).setup().get();
		ListView lv = (ListView) g.findViewById(R.id.setting_list);
		// The adapter is set only after loading, hence the null check. Six shops are expected.
		TestSupport.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 6);
		// Row 4 shows the shop name and its price with the unit. After loading, the progress bar
		// and the ad are both gone.
		View row = lv.getAdapter().getView(4, null, lv);
		assertEquals("菜百首饰", ((TextView) row.findViewById(R.id.gold_shop)).getText().toString());
		assertEquals("252 元/克", ((TextView) row.findViewById(R.id.gold_price)).getText().toString());
		assertEquals(View.GONE, g.findViewById(R.id.pb).getVisibility());
		assertEquals(View.GONE, g.findViewById(R.id.openAD).getVisibility());
		assertEquals("金店报价", title(g));
	}

	@Test
	public void converterAndToolsList() throws Exception {
		CurrencyConverterA c = Robolectric.buildActivity(CurrencyConverterA.class).setup().get();
		// items holds the five loaded rates. Refresh shows the progress bar at once and hides it
		// when five items are back.
		TestSupport.waitFor(() -> c.items.size() == 5);
		c.findViewById(R.id.converter_refresh).performClick();
		assertEquals(View.VISIBLE, c.findViewById(R.id.pb).getVisibility());
		TestSupport.waitFor(() -> c.findViewById(R.id.pb).getVisibility() == View.GONE && c.items.size() == 5);
		ListView lv = (ListView) c.findViewById(R.id.converter_list);
		// Tapping row 0 opens the dialog titled with the pair name, two spaces and the code.
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		assertTrue(c.dialog.isShowing());
		assertEquals("美元/人民币  USDCNY", ((TextView) c.dialog.findViewById(R.id.dialog_title)).getText().toString());
		((EditText) c.dialog.findViewById(R.id.dialog_amount)).setText("100");
		// The result is the amount times the row's target rate, with four decimals in US format
		// and " CNY" after it. A rate of 7.1 with amount 100 gives "710.0000 CNY".
		double rate = Double.parseDouble(c.items.get(0).getTarget());
		assertEquals(String.format(java.util.Locale.US, "%.4f CNY", 100 * rate),
				((TextView) c.dialog.findViewById(R.id.dialog_result)).getText().toString());

		// In the tools list, one row opens the converter and another opens the calculator page in
		// a web screen.
		A1003ListA tools = Robolectric.buildActivity(A1003ListA.class).setup().get();
		tools.findViewById(R.id.layout_a1003_hlhs).performClick();
		assertEquals(CurrencyConverterA.class.getName(), next().getComponent().getClassName());
		tools.findViewById(R.id.layout_a1003_cygj).performClick();
		Intent web = next();
		assertEquals("http://tools.example/MobileToolCalculator/index.html", web.getStringExtra("web_url"));
		assertEquals("投资计算器", web.getStringExtra("web_title"));
	}

	@Test
	public void etfPagesTitlesAndIndicator() throws Exception {
		ETFView e = Robolectric.buildActivity(ETFView.class).setup().get();
		ViewPager pager = (ViewPager) e.findViewById(R.id.vPager);
		// There are two pages. The wait lasts until the fragment manager holds both fragments and
		// each list has five rows.
		assertEquals(2, pager.getAdapter().getCount());
		TestSupport.waitFor(() -> {
			List<Fragment> pages = e.getSupportFragmentManager().getFragments();
			return pages.size() == 2 && ((ListView) pages.get(0).getView()).getCount() == 5
					&& ((ListView) pages.get(1).getView()).getCount() == 5;
		});
		// The indicator offset for page i is w * (i + 1) / 4 minus half the indicator size. For w
		// = 480 and size 40, page 1 gives 240 - 20 = 220 and page 0 gives 120 - 20 = 100.
		int w = e.displayMetrics.widthPixels, half = e.indicatorSize / 2;
		e.findViewById(R.id.f_titile_02).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertEquals(w * 2 / 4 - half, e.indicatorOffset);
		// setCurrentItem updates the offset right away, with no idle needed.
		pager.setCurrentItem(0);
		assertEquals(w / 4 - half, e.indicatorOffset);
		e.findViewById(R.id.backbtn).performClick();
		assertTrue(e.isFinishing());
	}

	@Test
	public void quoteFetcher_changeAndTrendFromLast() {
		// Fetches three quotes in one request with comma-joined EX|CODE pairs, and the results
		// come back in request order.
		List<PriceData> q = new QuoteFetcher().fetchQuotes(QuoteUrls.quotes(app, "custom", "SGE|AUTD,SGE|AGTD,TJPME|PD1"));
		assertEquals(3, q.size());
		for (int i = 0; i < 3; i++) {
			PriceData p = q.get(i);
			// The change must equal last minus last close, and the percent must equal change /
			// last close * 100 within 0.006, which allows for two-decimal rounding. For example,
			// last 240.00 and close 238.50 give 1.50 and 0.6289, shown as 0.63. The trend code
			// equals the index for this data.
			double change = Double.parseDouble(p.getLast()) - Double.parseDouble(p.getLastClose());
			assertEquals(change, Double.parseDouble(p.getChange()), 1e-6);
			assertEquals(change / Double.parseDouble(p.getLastClose()) * 100, Double.parseDouble(p.getChangePercent()), 0.006);
			assertEquals(i, p.getChangeTrend());
		}
	}

	@Test
	public void priceTab_resumeInCustomModeShowsCustomList() throws Exception {
		// In list mode the tab starts at position 1. Setting modepref to "custom" and then pausing
		// and resuming moves it to position 0 and puts modepref back to "list", so the switch
		// happens once.
		Tab_PriceListA.modepref = "list";
		ActivityController<Tab_PriceListA> c = Robolectric.buildActivity(Tab_PriceListA.class).setup();
		Tab_PriceListA a = c.get();
		assertEquals(1, a.currentPosition);
		Tab_PriceListA.modepref = "custom";
		c.pause().resume();
		TestSupport.waitFor(() -> a.currentPosition == 0);
		assertEquals("list", Tab_PriceListA.modepref);
	}

	@Test
	public void customEditor_emptyListRefusesToEdit() throws Exception {
		// With no custom list saved, edit shows the empty toast and no dialog is ever created.
		Tab_Customs c = Robolectric.buildActivity(Tab_Customs.class).setup().get();
		c.findViewById(R.id.editbtn).performClick();
		TestSupport.waitFor(() -> "您还没有添加过自选行情".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/** Quotes sent without some fields (the chart reply has no Last, LastClose) are kept, those fields empty. */
	@Test
	public void quoteFetcher_keepsQuotesWithMissingFields() {
		List<PriceData> q = new QuoteFetcher().fetchQuotes(QuoteUrls.history(app, "SGE", "AUTD", "day"));
		// The daily history for AUTD gives 30 entries.
		assertEquals(30, q.size());
		assertEquals("", q.get(0).getLast());
		assertEquals("", q.get(0).getLastClose());
		assertFalse(q.get(0).getOpen().isEmpty());
	}
}
