package com.sollevel.finace.activitys;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tjgjtgjs.finance.R;
import com.sollevel.finace.data.ConverterItem;
import com.sollevel.finace.util.QuoteUrls;
import com.sollevel.finace.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Currency converter: the rates of the forex (WH) market, one row per pair; a tap opens the
 * conversion dialog of that pair, the refresh button reloads the rates.
 */
public class CurrencyConverterA extends Activity {
	CustomDialog dialog;
	List<ConverterItem> items = new ArrayList<ConverterItem>();
	boolean refreshing;
	final List<String> rows = new ArrayList<String>();
	ArrayAdapter<String> adapter;
	View progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.currencyconverter);
		progressBar = findViewById(R.id.pb);
		ListView listView = (ListView) findViewById(R.id.converter_list);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CurrencyConverterAItemClickListener(this));
		findViewById(R.id.converter_refresh).setOnClickListener(new CurrencyConverterARefreshListener(this));
		refresh();
	}

	/** Reloads the rates on a worker; refreshing stays set until they arrive. */
	void refresh() {
		refreshing = true;
		progressBar.setVisibility(View.VISIBLE);
		new CurrencyConverterARatesTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, QuoteUrls.quotes(this, "WH", null));
	}

	public void onClick(View v) {
		if (v.getId() == R.id.backbtn) {
			finish();
		}
	}
}
