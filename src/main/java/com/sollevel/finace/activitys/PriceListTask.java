/*
 * Reads the shop-price XML from the URL fixed at construction, ignoring execute's params, with a
 * pull parser on a worker. On the UI thread it then replaces the host's items, rebuilds dataList
 * and sets a new SimpleAdapter on the list. The progress bar shows from onPreExecute until
 * onPostExecute.
 */
package com.sollevel.finace.activitys;

import android.os.AsyncTask;
import android.util.Xml;
import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.tjgjtgjs.finance.R;
import com.sollevel.finace.data.PriceItem;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the gold shop prices: an XML reply of <item shop product price unit time/> elements, one
 * list row each. A failed load leaves the list empty and shows a toast.
 */
class PriceListTask extends AsyncTask<String, Void, List<PriceItem>> {
	final GoldPriceSelectA goldPriceActivity;
	final String url;
	/**
	 * Set on the worker when reading or parsing throws, and read in onPostExecute, which AsyncTask
	 * runs after doInBackground.
	 */
	private boolean failed;

	PriceListTask(GoldPriceSelectA goldPriceActivity2, String url) {
		this.goldPriceActivity = goldPriceActivity2;
		this.url = url;
	}

	@Override
	protected void onPreExecute() {
		this.goldPriceActivity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected List<PriceItem> doInBackground(String... params) {
		List<PriceItem> list = new ArrayList<PriceItem>();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(this.goldPriceActivity.helper.readUrl(this.url)));
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				// Only start tags named item count; other elements, text and end tags are passed
				// over. Each attribute is read with no namespace, and a missing one comes back
				// null.
				if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
					PriceItem item = new PriceItem();
					item.setShop(parser.getAttributeValue(null, "shop"));
					item.setProduct(parser.getAttributeValue(null, "product"));
					item.setPrice(parser.getAttributeValue(null, "price"));
					item.setUnit(parser.getAttributeValue(null, "unit"));
					item.setTime(parser.getAttributeValue(null, "time"));
					list.add(item);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			failed = true;
			// Items parsed before the failure are dropped, so the list shows either all rows or
			// none.
			list.clear();
		}
		return list;
	}

	@Override
	protected void onPostExecute(List<PriceItem> result) {
		GoldPriceSelectA host = this.goldPriceActivity;
		host.items = result;
		host.dataList.clear();
		for (PriceItem item : result) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("shop", item.getShop());
			map.put("product", item.getProduct());
			// The price column joins price and unit with a space, e.g. "385" and "元/克" give "385
			// 元/克".
			map.put("price", item.getPrice() + " " + item.getUnit());
			map.put("time", item.getTime());
			host.dataList.add(map);
		}
		host.listView.setAdapter(new SimpleAdapter(host, host.dataList, R.layout.goldprice_item,
				new String[] { "shop", "product", "price", "time" },
				new int[] { R.id.gold_shop, R.id.gold_product, R.id.gold_price, R.id.gold_time }));
		host.progressBar.setVisibility(View.GONE);
		if (this.failed) {
			Toast.makeText(host, "金店报价获取失败，请检查网络", Toast.LENGTH_SHORT).show();
		}
	}
}
