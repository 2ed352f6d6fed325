/*
 * Checks saved price alerts against live quotes. Each intent carries the alert list, one quote
 * request is built for all codes, and the first alert whose condition is met is broadcast. As an
 * IntentService, it handles intents one at a time on a worker thread.
 */
package com.sollevel.finace.services;

import android.app.IntentService;
import android.content.Intent;

import com.sollevel.finace.data.AlertPriceItem;
import com.sollevel.finace.data.PriceData;
import com.sollevel.finace.util.QuoteFetcher;
import com.sollevel.finace.util.SignUtil;
import com.sollevel.finace.util.TimeUtil;

import java.util.ArrayList;

public class ChargeAlertPriceIS extends IntentService {
	
	private ArrayList<AlertPriceItem> alertItems;
	private ArrayList<PriceData> priceItems;	
	private String lastRequest;
	
	public ChargeAlertPriceIS() {
		super("ChargeAlertPriceIS");
	}
	
	public ChargeAlertPriceIS(String name) {
		super(name);
	}	

	/**
	 * Broadcasts one triggered alert. The keys alertprice and alertPrice differ only in case: the
	 * first carries the threshold as text, the second the alert item itself.
	 */
	private void sendAlertBroadcast(int alertType, String last, String chang
			, String alertprice, PriceData priceData, AlertPriceItem alertPriceItem){
		
		Intent intent = new Intent();
		intent.setAction("com.tjgjtgjs.finance.broadcastreceiver.APR");
		intent.putExtra("alerttype", alertType);
		intent.putExtra("last", last);
		intent.putExtra("chang100", chang);
		intent.putExtra("alertprice", alertprice);
		intent.putExtra("time", priceData.getQuoteTime());
		intent.putExtra("alertPrice", alertPriceItem);
		intent.putExtra("priceData", priceData);
		sendBroadcast(intent);	
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The fields are cleared when the service ends after its queue of intents is drained.
		alertItems = null;
		lastRequest = null;
		priceItems = null;
	}	
	
	@Override
	protected void onHandleIntent(Intent intent) {
		{
			alertItems = (ArrayList<AlertPriceItem>)intent.getExtras().getSerializable("list");
			
			StringBuilder sb = new StringBuilder();
			// Builds a leading-comma list such as ,A|X1,B|Y2. The first comma is dropped below and
			// each | becomes %7C, giving A%7CX1,B%7CY2 in the query.
			for (AlertPriceItem i: alertItems){
				sb.append("," + i.getExchange() + "|" + i.getCode());
			}
			
			String timestramp = TimeUtil.getTime(getApplicationContext());
			// PA_CUSTOMS, PA_TIME and PA_KEY are filled in before the request is sent
			lastRequest = "http://htmmarket.fx678.com/custom.php?excode=custom&code=PA_CUSTOMS&time=PA_TIME&token=YOUR_TOKEN&key=PA_KEY".replaceFirst("PA_CUSTOMS", sb.toString().replaceFirst(",", "")).replace("|", "%7C").replaceFirst("PA_TIME", timestramp).replaceFirst("PA_KEY", SignUtil.sign("custom"+TimeUtil.timeForKey(timestramp)+"YOUR_TOKEN"+"YOUR_API_KEY"));

			QuoteFetcher pdF = new QuoteFetcher();
			priceItems = (ArrayList<PriceData>)pdF.fetchQuotes(lastRequest);	
			
			// At most one broadcast per intent: the first met condition returns. For each alert
			// and matching quote in list order, above is checked first, then below, then change.
			for(int i=0; i<alertItems.size(); i++){
				AlertPriceItem alertItem = alertItems.get(i);
				for (int j=0; j<priceItems.size(); j++){
					PriceData priceData = priceItems.get(j);
					
					// Quotes are matched to alerts by code only, ignoring case. The exchange is
					// not compared. A quote sent without a last price is skipped.
					if (! alertItem.getCode().equalsIgnoreCase(priceData.getCode()) || priceData.getLast().equals("")){
						continue;
					}

					String last = priceData.getLast();
					// QuoteFetcher gives both as formatted numbers here.
					Double lastPrice = Double.parseDouble(last);
					float chang = Float.parseFloat(priceData.getChangePercent());
					
					if (alertItem.isAboveEnabled()){
						String alertPriceString = alertItem.getAboveValue();
						Double alertPrice = Double.parseDouble(alertPriceString);
	
						// Above fires when the last price is at or over the threshold: last 10.5
						// with threshold 10.5 sends type 0.
						if (lastPrice.doubleValue() == alertPrice.doubleValue() || lastPrice > alertPrice){
							sendAlertBroadcast(0, last, chang+"", alertPriceString, priceData, alertItem);
							return;
						}
					}
					
					if (alertItem.isBelowEnabled()){
						String alertPriceString = alertItem.getBelowValue();
						Double alertPrice = Double.parseDouble(alertPriceString);
	
						// Below fires when the last price is at or under the threshold and sends
						// type 1.
						if (lastPrice.doubleValue() == alertPrice.doubleValue() || lastPrice < alertPrice){
							sendAlertBroadcast(1, last, chang+"", alertPriceString, priceData, alertItem);
							return;
						}
					}
					
					if (alertItem.isChangeEnabled()){
						String alertPriceString = alertItem.getChangeValue();
						Double alertPrice = Double.parseDouble(alertPriceString);
	
						// Change compares the absolute percent strictly. -3.2 becomes 3.2, which
						// beats a threshold of 3 and sends type 2 with chang as 3.2; types 0 and 1
						// send the signed value.
						if (chang < 0) {
							chang = -chang;
						}
						if (chang > alertPrice){
						    sendAlertBroadcast(2, last, chang+"", alertPriceString, priceData, alertItem);
							return;
						}
					}		
					
				}
			}
		}
	}
}
