package com.sollevel.finace.util;

import android.content.Context;

import com.sollevel.finace.data.EconomicEvent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class FinanceUtil {

	/** HTTP GET of the url; the body as UTF-8 text. Any answer but 200 throws. */
	public String readUrl(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(15000);
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
			}
			return readStream(conn.getInputStream());
		} finally {
			conn.disconnect();
		}
	}

	/** Writes the text into the app's files folder under name. */
	public void saveToFile(String data, Context ctx, String name) {
		try {
			OutputStream out = ctx.openFileOutput(name, Context.MODE_PRIVATE);
			out.write(data.getBytes("UTF-8"));
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Text of the named file in the app's files folder, "" when it is absent. */
	public String readFile(Context ctx, String name) {
		File file = new File(ctx.getFilesDir(), name);
		if (!file.exists()) {
			return "";
		}
		try {
			return readStream(new FileInputStream(file));
		} catch (IOException e) {
			return "";
		}
	}

	/** Events of the calendar reply (JSON array); an empty array gives an empty list. */
	public List<EconomicEvent> getCalendarList(String url) throws Exception {
		JSONArray array = new JSONArray(readUrl(url));
		List<EconomicEvent> list = new ArrayList<EconomicEvent>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.getJSONObject(i);
			EconomicEvent event = new EconomicEvent();
			event.setCountry(o.getString("Country"));
			event.setItem(o.getString("Item"));
			event.setImportance(o.getString("Importance"));
			event.setLastValue(o.getString("LastValue"));
			event.setPrediction(o.getString("Prediction"));
			event.setActual(o.getString("Actual"));
			event.setTime(o.getString("Time"));
			event.setUnixTime(o.getString("unixtime"));
			list.add(event);
		}
		return list;
	}

	public static String readStream(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0;) {
			buf.write(b, 0, n);
		}
		in.close();
		return buf.toString("UTF-8");
	}
}
