/*
 * Robolectric tests for price alerts. They cover the AlertPriceA editor's validation, insert and
 * update against AlertDataStore, and the AlertPriceS to ChargeAlertPriceIS chain that compares
 * stored alerts with quotes from StubServer and ends in a notification and the alert's removal.
 * They also cover NotificationSettingA's stored switches and how they turn push registration on
 * and off. setUp runs before every test, so the server is up before any activity or service asks
 * for quotes. The services do their work off the main thread, so tests reach their results through
 * TestSupport.waitFor, which keeps idling the main looper.
 */
package com.sollevel.finace.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.sollevel.finace.TestSupport;
import com.sollevel.finace.data.AlertPriceItem;
import com.sollevel.finace.db.AlertDataStore;
import com.sollevel.finace.services.AlertPriceS;
import com.sollevel.finace.services.ChargeAlertPriceIS;
import com.tencent.android.tpush.XGPushManager;
import com.tjgjtgjs.finance.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlertsJobsTest {
	// Instruments stored by the quotes stand-in (stubs/data/quotes).
	static final String EX = "WGJS", CODE = "XAU", NAME = "现货黄金", EX2 = "WGJS", CODE2 = "XAG";

	/**
	 * The Robolectric application, set in setUp; it is the context for intents, the alert database
	 * and shadow queries of started services and broadcasts.
	 */
	Application app;

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * Opens the editor for the XAU instrument with 2 decimals and a current price of 1900.00,
	 * which is the reference the editor's up and down checks compare against. setup() takes the
	 * activity through create, start and resume, so its views are ready.
	 */
	private AlertPriceA openEditor() {
		Intent i = new Intent(app, AlertPriceA.class).putExtra("code", CODE).putExtra("ex", EX)
				.putExtra("name", NAME).putExtra("df", "2").putExtra("price", "1900.00")
				.putExtra("change", "1.00").putExtra("change100", "0.05");
		return Robolectric.buildActivity(AlertPriceA.class, i).setup().get();
	}

	/**
	 * Clicks the confirm view and asserts that the latest toast is exactly the expected text, so
	 * every call pins down which validation branch answered.
	 */
	private static void save(AlertPriceA a, String toast) {
		a.findViewById(R.id.yes).performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	/**
	 * A null threshold also clears that side's enabled flag, so alert(EX, CODE, "1", null) watches
	 * only the upward price. The change rule is always enabled with the value 99999.
	 */
	private static AlertPriceItem alert(String ex, String code, String above, String below) {
		AlertPriceItem item = new AlertPriceItem();
		item.setExchange(ex);
		item.setCode(code);
		item.setStockName(code);
		item.setDecimalsText("2");
		item.setAboveValue(above);
		item.setAboveEnabled(above != null);
		item.setBelowValue(below);
		item.setBelowEnabled(below != null);
		item.setChangeValue("99999");
		item.setChangeEnabled(true);
		return item;
	}

	/**
	 * Runs ChargeAlertPriceIS directly with the given alerts under the "list" extra, skipping
	 * AlertPriceS. startCommand(0, 1) passes flags 0 and start id 1.
	 */
	private void check(ArrayList<AlertPriceItem> list) {
		Intent i = new Intent(app, ChargeAlertPriceIS.class).putExtra("list", list);
		Robolectric.buildService(ChargeAlertPriceIS.class, i).create().startCommand(0, 1);
	}

	/**
	 * Walks the editor's checks in the order they answer: nothing ticked, ticked but empty, 1800
	 * not above 1900.00, then 2000 accepted. Only a save that succeeds finishes the editor and
	 * starts AlertPriceS.
	 */
	@Test
	public void editorValidatesSavesAndUpdates() throws Exception {
		AlertPriceA a = openEditor();
		assertEquals(NAME, ((TextView) a.findViewById(R.id.name_tv)).getText().toString());
		assertEquals("1900.00", ((TextView) a.findViewById(R.id.price_tv)).getText().toString());
		save(a, "没有选择预警内容");
		((CheckBox) a.findViewById(R.id.alertpriceabove_cb)).setChecked(true);
		save(a, "<价格涨到：>没有填写");
		EditText above = (EditText) a.findViewById(R.id.alertpriceabove_et);
		above.setText("1800");
		save(a, "涨到的价格应该比现价高");
		above.setText("2000");
		save(a, "价格预警设置成功,有效期一次！");
		assertTrue(a.isFinishing());
		// getNextStartedService removes the intent from the queue, so later queries in this test
		// do not see it again.
		assertEquals(AlertPriceS.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		// Reopening the same exchange and code loads the stored alert into the form, and saving it
		// again counts as an update: the store still holds one row, now with 2100.
		AlertPriceA b = openEditor();
		assertTrue(((CheckBox) b.findViewById(R.id.alertpriceabove_cb)).isChecked());
		assertFalse(((CheckBox) b.findViewById(R.id.alertpricebelow_cb)).isChecked());
		EditText above2 = (EditText) b.findViewById(R.id.alertpriceabove_et);
		assertEquals("2000", above2.getText().toString());
		above2.setText("2100");
		save(b, "价格预警更新成功,有效期一次！");
		AlertDataStore store = new AlertDataStore(app);
		List<AlertPriceItem> saved = store.loadAlerts();
		store.close();
		assertEquals(1, saved.size());
		assertEquals("2100", saved.get(0).getAboveValue());
		assertEquals(EX, saved.get(0).getExchange());
	}

	/**
	 * AlertPriceS starts ChargeAlertPriceIS by itself, and the test waits for that start.
	 * Robolectric only records started services, so the recorded intent is then run by hand.
	 */
	@Test
	public void serviceChecksQuotesAndReceiverFiresOnce() throws Exception {
		AlertDataStore store = new AlertDataStore(app);
		store.insertAlert(alert(EX, CODE, "1", null));
		store.close();
		ServiceController<AlertPriceS> service = Robolectric.buildService(AlertPriceS.class).create();
		// A one-element array lets the lambda hand the captured intent back, because locals used
		// in lambdas must be effectively final.
		Intent[] started = new Intent[1];
		TestSupport.waitFor(() -> (started[0] = shadowOf(app).getNextStartedService()) != null);
		assertEquals(ChargeAlertPriceIS.class.getName(), started[0].getComponent().getClassName());
		Robolectric.buildService(ChargeAlertPriceIS.class, started[0]).create().startCommand(0, 1);

		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		TestSupport.waitFor(() -> shadowOf(nm).size() == 1);
		service.destroy();
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		// The text begins with the code and the threshold "1", followed by the current price from
		// the quote.
		assertTrue(shadowOf(n).getContentText().toString().startsWith(CODE + " 价格涨到 1，现价 "));
		store = new AlertDataStore(app);
		assertTrue(store.loadAlerts().isEmpty());
		store.close();
		// the receiver restarts the service, which now finds nothing and stops
		assertEquals(AlertPriceS.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		ServiceController<AlertPriceS> again = Robolectric.buildService(AlertPriceS.class).create();
		TestSupport.waitFor(() -> shadowOf(again.get()).isStoppedBySelf());
		again.destroy();
	}

	@Test
	public void notificationSettingsStoreAndDrivePush() throws Exception {
		// The shake switch is stored as off before the activity exists, so its initial check box
		// state is read from preferences. XGPushManager.registered is static and outlives earlier
		// tests, so it is reset here.
		NotificationSettingA.setShakeEnabled(app, false);
		XGPushManager.registered = false;
		NotificationSettingA a = Robolectric.buildActivity(NotificationSettingA.class).setup().get();
		assertTrue(a.soundSwitch.isChecked());
		assertFalse(a.shakeSwitch.isChecked());
		assertTrue(XGPushManager.registered);

		TextView push = (TextView) a.findViewById(R.id.notification_setting);
		// The first click turns notifications off and unregisters push. The second click turns
		// them back on.
		push.performClick();
		assertEquals("通知栏推送已关闭", ShadowToast.getTextOfLatestToast());
		assertFalse(NotificationSettingA.isNotifyEnabled(app));
		assertFalse(XGPushManager.registered);
		push.performClick();
		// Registration after switching back on does not happen within the click; idling 200 ms of
		// looper time lets it run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(XGPushManager.registered);
		assertTrue(NotificationSettingA.isShakeEnabled(app));
		assertFalse(NotificationSettingA.isSoundEnabled(app));

		a.findViewById(R.id.notification_no_disturbing).performClick();
		assertTrue(NotificationSettingA.isNoDisturbEnabled(app));
	}

	/**
	 * XAU with an upward threshold of 99999999 is expected to be skipped. XAG with a downward
	 * threshold of 99999999 is expected to fire, so the first broadcast carries XAG, type 1, the
	 * threshold text and a non-empty time.
	 */
	@Test
	public void alertCheck_skipsUnreachedAlertsAndSendsThresholdAndTime() throws Exception {
		ArrayList<AlertPriceItem> list = new ArrayList<AlertPriceItem>();
		list.add(alert(EX, CODE, "99999999", null));
		list.add(alert(EX2, CODE2, null, "99999999"));
		check(list);
		TestSupport.waitFor(() -> !shadowOf(app).getBroadcastIntents().isEmpty());
		Intent b = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals(1, b.getIntExtra("alerttype", -1));
		assertEquals("99999999", b.getStringExtra("alertprice"));
		assertEquals(CODE2, ((AlertPriceItem) b.getSerializableExtra("alertPrice")).getCode());
		assertFalse(b.getStringExtra("time").isEmpty());
	}

	@Test
	public void editor_filtersInputAndChecksDownPriceAndChange() throws Exception {
		AlertPriceA a = openEditor();
		EditText above = (EditText) a.findViewById(R.id.alertpriceabove_et);
		EditText below = (EditText) a.findViewById(R.id.alertpricebelow_et);
		EditText change = (EditText) a.findViewById(R.id.alertpricechange100_et);
		// The input filter cuts input to the 2 decimals given by "df", so "1901.2345" becomes
		// "1901.23", and "00" collapses to "0". The change field gets the same 2-decimal cut.
		above.setText("1901.2345");
		assertEquals("1901.23", above.getText().toString());
		above.setText("00");
		assertEquals("0", above.getText().toString());
		below.setText("00");
		assertEquals("0", below.getText().toString());
		change.setText("1.2345");
		assertEquals("1.23", change.getText().toString());

		((CheckBox) a.findViewById(R.id.alertpricebelow_cb)).setChecked(true);
		// With the down box ticked, 2000 is refused for not being below 1900.00. Setting 1800 lets
		// validation move on to the empty change field.
		below.setText("2000");
		save(a, "跌到的价格应该比现价低");
		below.setText("1800");
		((CheckBox) a.findViewById(R.id.alertpricechange100_cb)).setChecked(true);
		change.setText("");
		save(a, "<涨跌幅：>没有填写");
	}

	@Test
	public void pushNewsOpensArticlePager() throws Exception {
		NotificationSettingA a = Robolectric.buildActivity(NotificationSettingA.class).setup().get();
		// Message what=3 with an article id as obj starts NewsDetailViewFA. Its link list holds
		// that id, its position is "0", and the settings screen finishes.
		a.handler.obtainMessage(3, "12345").sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(NewsDetailViewFA.class.getName(), next.getComponent().getClassName());
		assertEquals("12345", next.getStringArrayListExtra("link").get(0));
		assertEquals("0", next.getStringExtra("position"));
		assertTrue(a.isFinishing());
	}
}
