/*
 * Edits the single price alert for one stock code. The code arrives in the intent together with
 * the stock's name, exchange, decimal count, current price and change figures. onCreate shows
 * those figures, attaches text watchers and checkbox listeners, and prefills any alert already
 * stored for the code. The confirm button runs saveAlert. It checks each enabled threshold against
 * the current price, then updates or inserts the row in AlertDataStore. After a successful write
 * it stops and restarts AlertPriceS and closes the screen.
 */
package com.sollevel.finace.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.tjgjtgjs.finance.R;
import com.umeng.analytics.MobclickAgent;
import com.sollevel.finace.db.AlertDataStore;
import com.sollevel.finace.data.AlertPriceItem;
import com.sollevel.finace.services.AlertPriceS;

public class AlertPriceA extends ActionBarActivity {
	/**
	 * 返回按钮
	 */
	Button backButton;

	/**
	 * decimalsText is the raw "df" extra. decimals is its parsed value, which caps the fraction
	 * digits in filterAboveInput.
	 */
	private String code, exchange, stockName, decimalsText;
	private int decimals;
	private String currentPrice;
	private String change;
	private String changeRate;

	private TextView nameView, priceView, changeView, changeRateView;

	private EditText aboveEdit, belowEdit, changeEdit;

	private CheckBox aboveCheck, belowCheck, changeCheck;

	/**
	 * saveAlert reads these flags to decide which thresholds to validate; all three flags are
	 * stored with the alert.
	 */
	boolean aboveEnabled, belowEnabled, changeEnabled;

	private AlertDataStore db;

	/**
	 * 校验输入并保存价格预警到数据库
	 */
	private void saveAlert() {
		String ab = aboveEdit.getText().toString().trim();
		String bl = belowEdit.getText().toString().trim();
		String cr = changeEdit.getText().toString().trim();
		

		// If no alert kind is chosen, nothing is saved and the screen stays open.
		if (!aboveEnabled && !belowEnabled && !changeEnabled) {
			// 不提醒
			Toast.makeText(this, "没有选择预警内容", Toast.LENGTH_SHORT).show();
		} else {
			// An upper target may not be below the current price. With a price of 10.5, an entry
			// of 10.4 is rejected, while 10.5 passes because only a strictly lower value is
			// refused.
			if (aboveEnabled) {
				if ("".equals(ab)) {
					Toast.makeText(this, "<价格涨到：>没有填写", Toast.LENGTH_SHORT)
							.show();
					return;
				} else if (Double.parseDouble(currentPrice) > Double
						.parseDouble(ab)) {
					Toast.makeText(this, "涨到的价格应该比现价高", Toast.LENGTH_SHORT)
							.show();
					return;
				}
			}
			// This mirrors the check above: with a price of 10.5, a lower target of 10.6 is
			// rejected.
			if (belowEnabled) {
				if ("".equals(bl)) {
					Toast.makeText(this, "<价格跌到：>没有填写", Toast.LENGTH_SHORT)
							.show();
					return;
				} else if (Double.parseDouble(currentPrice) < Double
						.parseDouble(bl)) {
					Toast.makeText(this, "跌到的价格应该比现价低", Toast.LENGTH_SHORT)
							.show();
					return;
				}
			}
			// The change threshold is only checked for being filled in; its value is not compared
			// with anything.
			if (changeEnabled) {
				if("".equals(cr)){
					Toast.makeText(this, "<涨跌幅：>没有填写", Toast.LENGTH_SHORT)
					.show();
					return;
				}
			}
			// All three text values are stored even when their kind is disabled; the flags mark
			// which ones apply.
			AlertPriceItem alertItem = new AlertPriceItem();
			alertItem.setExchange(exchange);
			alertItem.setCode(code);
			alertItem.setStockName(stockName);
			alertItem.setDecimalsText(decimalsText);
			alertItem.setAboveValue(ab);
			alertItem.setBelowValue(bl);
			alertItem.setChangeValue(cr);
			alertItem.setAboveEnabled(aboveEnabled);
			alertItem.setBelowEnabled(belowEnabled);
			alertItem.setChangeEnabled(changeEnabled);
			// The database is opened only for this write and closed before the result is checked.
			db.open();
			// Each stock code has one alert. An existing row for the code is updated; otherwise a
			// new row is inserted. A result of -1 from either call means failure, and the screen
			// stays open.
			if (db.hasAlert(code)) {
				int k = db.updateAlert(code, alertItem);
				db.close();
				if (k != -1) {
					Toast.makeText(this, "价格预警更新成功,有效期一次！", Toast.LENGTH_SHORT)
							.show();
					restartAlertService();
					finish();
				} else {
					Toast.makeText(this, "更新失败", Toast.LENGTH_SHORT).show();
				}
			} else {
				long i = db.insertAlert(alertItem);
				db.close();
				if (i != -1) {
					Toast.makeText(this, "价格预警设置成功,有效期一次！", Toast.LENGTH_SHORT)
							.show();
					restartAlertService();
					finish();
				} else {
					Toast.makeText(this, "设置失败", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * 过滤价格输入：去掉多余的前导0和开头的小数点，小数位数不超过精度
	 * 
	 * @param editable
	 */
	final void filterAboveInput(Editable editable) {
		String temp = editable.toString();
		int index = temp.indexOf(".");
		int indext = temp.indexOf("0");
		// Two leading zeros collapse: typing 0 after "0" gives "00", and deleting the second
		// character leaves "0".
		if (indext == 0 && temp.indexOf("0", 1) == 1) {
			editable.delete(indext + 1, indext + 2);
		} else {
			if (index >= 0) {
				// A leading point is removed, so a field that starts with "." is cleared of it.
				if (index == 0) {
					editable.delete(0, 1);
				} else {
					// 小数位数不超过精度，精度为0时不允许小数点
					if (decimals > 0) {
						// Extra fraction digits are removed one character at a time. With decimals
						// 2, "1.234" has three digits after the point at index 1, so index 4 is
						// deleted, leaving "1.23".
						if ((temp.length() - index - 1) > decimals) {
							editable.delete(index + decimals + 1, index
									+ decimals + 2);
						}
					} else {
						// With zero decimals the point itself is deleted, so only whole numbers
						// can be entered.
						editable.delete(index, index + 1);
					}

				}
			}
		}
	}

	/**
	 * 重启动后台提醒服务
	 */
	private void restartAlertService() {
		// This runs only after a successful save, so the service is stopped and started again each
		// time the stored alert changes.
		Intent intent = new Intent(this, AlertPriceS.class);
		this.stopService(intent);
		this.startService(intent);
	}

	/**
	 * 过滤输入：去掉开头的小数点，小数位数不超过两位
	 * 
	 * @param editable
	 */
	final void filterBelowInput(Editable editable) {
		String temp = editable.toString();
		int index = temp.indexOf(".");
		int indext = temp.indexOf("0");
		// This uses the same leading-point rule but a fixed limit of two fraction digits, with no
		// zero collapsing. For example, "3.145" has three digits after the point, so index 4 is
		// deleted, giving "3.14".
		if (index >= 0) {
			if (index == 0) {
				editable.delete(0, 1);
			} else {
				if ((temp.length() - index - 1) > 2) {
					editable.delete(index + 3, index + 4);
				}
			}
		}
	}

	public void onClick(View view) {
		switch (view.getId()) {
		// The cancel button and the back button both close the screen without saving.
		case R.id.no:
		case R.id.backbtn:
			finish();
			break;
		case R.id.yes:
			saveAlert();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alertpricea);
		Intent intent = getIntent();
		code = intent.getStringExtra("code");
		exchange = intent.getStringExtra("ex");
		stockName = intent.getStringExtra("name");
		decimalsText = intent.getStringExtra("df");
		currentPrice = intent.getStringExtra("price");
		change = intent.getStringExtra("change");
		changeRate = intent.getStringExtra("change100");

		nameView = (TextView) findViewById(R.id.name_tv);
		priceView = (TextView) findViewById(R.id.price_tv);
		changeView = (TextView) findViewById(R.id.change_tv);
		changeRateView = (TextView) findViewById(R.id.change100_tv);

		nameView.setText(stockName);
		priceView.setText(currentPrice); 
		changeView.setText(change);
		changeRateView.setText(changeRate);

		// decimals must be parsed before the prefill below, because setText fires the text
		// watchers attached here.
		decimals = Integer.parseInt(decimalsText);

		aboveEdit = (EditText) findViewById(R.id.alertpriceabove_et);
		aboveEdit.addTextChangedListener(new AlertPriceAAboveWatcher(this));
		belowEdit = (EditText) findViewById(R.id.alertpricebelow_et);
		belowEdit.addTextChangedListener(new AlertPriceABelowWatcher(this));
		changeEdit = (EditText) findViewById(R.id.alertpricechange100_et);
		changeEdit.addTextChangedListener(new AlertPriceAChangeWatcher(this));

		aboveCheck = (CheckBox) findViewById(R.id.alertpriceabove_cb);
		aboveCheck.setOnCheckedChangeListener(new AlertPriceAFirstToggleListener(
				this));
		belowCheck = (CheckBox) findViewById(R.id.alertpricebelow_cb);
		belowCheck.setOnCheckedChangeListener(new AlertPriceASecondToggleListener(
				this));
		changeCheck = (CheckBox) findViewById(R.id.alertpricechange100_cb);
		changeCheck.setOnCheckedChangeListener(new AlertPriceAThirdToggleListener(
				this));
		
		// 加载已保存的预警
		db = new AlertDataStore(this);
		// A null stock name on the loaded item means no alert is stored for this code, so the form
		// stays empty.
		AlertPriceItem item = db.loadAlert(code);
		db.close();
		if (item.getStockName() != null) {
			// Each enabled stored kind re-checks its box and restores its value; disabled kinds
			// keep an empty field.
			if (item.isAboveEnabled()) {
				aboveCheck.setChecked(true);
				aboveEdit.setText(item.getAboveValue());
			}
			if (item.isBelowEnabled()) {
				belowCheck.setChecked(true);
				belowEdit.setText(item.getBelowValue());
			}
			if (item.isChangeEnabled()) {
				changeCheck.setChecked(true);
				changeEdit.setText(item.getChangeValue());
			}
		} 

		backButton = (Button) findViewById(R.id.backbtn);
		backButton.setOnClickListener(new AlertPriceACloseListener(this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem uiAction) {
		boolean result = true;
		switch (uiAction.getItemId()) {
		case (android.R.id.home):
			finish();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(uiAction);
			break;
		}
		return result;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}
}
