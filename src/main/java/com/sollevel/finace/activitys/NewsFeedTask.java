/*
 * On a worker, reads the feed XML from the first URL, turns each item element into a map of the
 * four KEYS attributes, and loads that item's thumbnail into host.thumbnails before moving on.
 * onPostExecute hands host.showNews the list, or null when reading or parsing threw.
 */
package com.sollevel.finace.activitys;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.sollevel.finace.util.FileCache;
import com.sollevel.finace.util.FinanceUtil;
import com.sollevel.finace.util.XmlSlideshowStore;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * Downloads a channel feed (items with id, title, image, link) and the thumbnails not yet
 * loaded. A failed download gives null.
 */
class NewsFeedTask extends AsyncTask<String, Void, List<Map<String, String>>> {
	static final String[] KEYS = { "id", "title", "image", "link" };
	final Tab_NewsA host;

	NewsFeedTask(Tab_NewsA host) {
		this.host = host;
	}

	@Override
	protected List<Map<String, String>> doInBackground(String... urls) {
		try {
			String xml = new FinanceUtil().readUrl(urls[0]);
			Element root = DocumentHelper.parseText(xml).getRootElement();
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			for (Element item : XmlSlideshowStore.childElements(root, "item")) {
				Map<String, String> map = new HashMap<String, String>();
				for (String key : KEYS) {
					map.put(key, XmlSlideshowStore.getAttributeValue(item, key));
				}
				list.add(map);
				// Thumbnails load one by one on the same worker, so the list arrives only after
				// every missing image has been tried; a failed image does not fail the feed.
				loadThumbnail(map.get("image"));
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private void loadThumbnail(String url) {
		// Empty or already cached URLs are skipped; an image that fails to decode is not cached,
		// so the next load tries it again.
		if ("".equals(url) || host.thumbnails.containsKey(url)) {
			return;
		}
		try {
			InputStream in = FileCache.openUrlStream(url);
			if (in != null) {
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				in.close();
				if (bitmap != null) {
					host.thumbnails.put(url, bitmap);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPostExecute(List<Map<String, String>> list) {
		host.showNews(list);
	}
}
