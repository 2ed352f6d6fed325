/*
 * Keeps price alerts in a local SQLite table keyed by code. toValues turns an AlertPriceItem into
 * a row and toItem turns a row back into an item. The constructor opens a writable handle into the
 * db field, and every query method uses that field, so the store must not be used between close()
 * and open(). Flags are stored as INTEGER 1 or 0. Because code is the primary key, a caller checks
 * hasAlert and then chooses between updateAlert and insertAlert.
 */
package com.sollevel.finace.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sollevel.finace.data.AlertPriceItem;

import java.util.ArrayList;

/**
 * The saved price alerts, one row per code. The store is open once built; close() closes it and
 * open() opens it again.
 */
public class AlertDataStore extends SQLiteOpenHelper {

	private static final String TABLE = "alertprice";

	/**
	 * The one handle used by all reads and writes. Each open() call replaces it.
	 */
	private SQLiteDatabase db;

	public AlertDataStore(Context context) {
		// Version 1 with an empty onUpgrade: raising this number would leave the existing table
		// unchanged.
		super(context, "alertprice.db", null, 1);
		open();
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		// Values are TEXT, so they come back exactly as written. code is the PRIMARY KEY, so a
		// second insert for the same code fails.
		database.execSQL("CREATE TABLE " + TABLE + " (code TEXT PRIMARY KEY, exchange TEXT, stock_name TEXT,"
				+ " decimals TEXT, above_value TEXT, above_enabled INTEGER, below_value TEXT,"
				+ " below_enabled INTEGER, change_value TEXT, change_enabled INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
	}

	public void open() {
		// getWritableDatabase creates the file and runs onCreate on first use, so the table exists
		// before any query.
		db = getWritableDatabase();
	}

	public boolean hasAlert(String code) {
		// Counts rows with a bound argument. The primary key keeps the count at 0 or 1.
		return DatabaseUtils.queryNumEntries(db, TABLE, "code=?", new String[] { code }) > 0;
	}

	/** Returns the number of rows changed, -1 on failure. */
	public int updateAlert(String code, AlertPriceItem item) {
		try {
			// Writes every column, including code, over the row matched by the given code. An item
			// whose code differs from the argument therefore renames that row.
			return db.update(TABLE, toValues(item), "code=?", new String[] { code });
		} catch (SQLException e) {
			return -1;
		}
	}

	/** Returns the new row id, -1 on failure. */
	public long insertAlert(AlertPriceItem item) {
		// SQLiteDatabase.insert returns -1 on a constraint failure, such as an existing code,
		// instead of throwing.
		return db.insert(TABLE, null, toValues(item));
	}

	public int deleteAlert(String code) {
		// Returns the number of rows removed, which is 0 when the code had no alert.
		return db.delete(TABLE, "code=?", new String[] { code });
	}

	/** The alert of the code, or an empty item (no stock name) when there is none. */
	public AlertPriceItem loadAlert(String code) {
		Cursor c = db.query(TABLE, null, "code=?", new String[] { code }, null, null, null);
		// moveToFirst is false when nothing matches, and that case gives the empty item.
		AlertPriceItem item = c.moveToFirst() ? toItem(c) : new AlertPriceItem();
		c.close();
		return item;
	}

	public ArrayList<AlertPriceItem> loadAlerts() {
		ArrayList<AlertPriceItem> list = new ArrayList<AlertPriceItem>();
		Cursor c = db.query(TABLE, null, null, null, null, null, null);
		// The cursor starts before the first row, so moveToNext visits every row. An empty table
		// gives an empty list.
		while (c.moveToNext()) {
			list.add(toItem(c));
		}
		c.close();
		return list;
	}

	private static ContentValues toValues(AlertPriceItem item) {
		ContentValues v = new ContentValues();
		v.put("code", item.getCode());
		v.put("exchange", item.getExchange());
		v.put("stock_name", item.getStockName());
		v.put("decimals", item.getDecimalsText());
		v.put("above_value", item.getAboveValue());
		// Flags become 1 or 0 because SQLite has no boolean column type.
		v.put("above_enabled", item.isAboveEnabled() ? 1 : 0);
		v.put("below_value", item.getBelowValue());
		v.put("below_enabled", item.isBelowEnabled() ? 1 : 0);
		v.put("change_value", item.getChangeValue());
		v.put("change_enabled", item.isChangeEnabled() ? 1 : 0);
		return v;
	}

	private static AlertPriceItem toItem(Cursor c) {
		AlertPriceItem item = new AlertPriceItem();
		item.setCode(c.getString(c.getColumnIndex("code")));
		item.setExchange(c.getString(c.getColumnIndex("exchange")));
		item.setStockName(c.getString(c.getColumnIndex("stock_name")));
		item.setDecimalsText(c.getString(c.getColumnIndex("decimals")));
		item.setAboveValue(c.getString(c.getColumnIndex("above_value")));
		// Only exactly 1 reads as true. A NULL column gives 0 from getInt and so reads as false.
		item.setAboveEnabled(c.getInt(c.getColumnIndex("above_enabled")) == 1);
		item.setBelowValue(c.getString(c.getColumnIndex("below_value")));
		item.setBelowEnabled(c.getInt(c.getColumnIndex("below_enabled")) == 1);
		item.setChangeValue(c.getString(c.getColumnIndex("change_value")));
		item.setChangeEnabled(c.getInt(c.getColumnIndex("change_enabled")) == 1);
		return item;
	}
}
