/*
 * Downloads JSON arrays with HTTP GET and turns them into price objects. fetchQuotes builds
 * PriceData: it formats prices to each quote's Decimal precision and derives change, percent
 * change and up/down/unchanged trends against the last close. fetchHistory builds PriceBar entries
 * with a readable time. Each call makes its own HttpClient and shuts its connection manager down
 * after the request. A caught network or JSON error returns whatever was parsed up to that point.
 */
package com.sollevel.finace.util;

import com.sollevel.finace.data.DecimalFormats;
import com.sollevel.finace.data.PriceBar;
import com.sollevel.finace.data.PriceData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuoteFetcher {
	/**
	 * Missing keys give "", so later steps treat a missing price like an empty one.
	 */
	private String getJsonString(JSONObject json, String key) {
		String sKey="";
		try {
			sKey=json.getString(key);
		
		} catch (JSONException e) {
		}
		return sKey;
	}
	public List<PriceData> fetchQuotes(String path) {
		
		List<PriceData> list=new ArrayList<PriceData>();
		HttpGet httpGet = new HttpGet(path);
		HttpClient client = new DefaultHttpClient();

		try {
			HttpResponse response = client.execute(httpGet);
			// A non-200 response returns an empty list.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				StringBuilder sb = new StringBuilder();
				BufferedReader br = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
			 
				// Lines are joined without separators, so line breaks are dropped before parsing.
				String str = br.readLine();
				while(str!=null) {
					sb.append(str);
					str=br.readLine();
				}
				br.close();
				JSONArray arr= new JSONArray(sb.toString().trim());
				for(int i=0;i<arr.length();i++){
					PriceData price=new PriceData();
					JSONObject pr= (JSONObject) arr.get(i);
					price.setQuoteTime(getJsonString(pr,"QuoteTime"));
					price.setDecimal(getJsonString(pr,"Decimal"));
					String sDecimal=price.getDecimal();
				// Four decimals are the default, and only "0" to "4" change it, so "" or "5" keep
				// four. Example: Decimal "2" selects TWO_DECIMALS for all seven prices and for the
				// change.
				DecimalFormat decimal=DecimalFormats.FOUR_DECIMALS;
		if(price.getDecimal()!=null){			
			if("0".equals(sDecimal)) {	
				decimal=DecimalFormats.NO_DECIMALS;
			}else if("1".equals(sDecimal)) {
				decimal=DecimalFormats.ONE_DECIMAL;
			}else if("2".equals(sDecimal)) {
				decimal=DecimalFormats.TWO_DECIMALS;
			}else if("3".equals(sDecimal)) {
				decimal=DecimalFormats.THREE_DECIMALS;
			}else if("4".equals(sDecimal)) {
				decimal=DecimalFormats.FOUR_DECIMALS;
			}
		}
					price.setName(getJsonString(pr,"Name"));
					price.setCode(getJsonString(pr,"Code"));
					price.setAmplitude(getJsonString(pr,"Amplitude"));
					
					
					String op=getJsonString(pr,"Open");
					String hi=getJsonString(pr,"High");
					String la=getJsonString(pr,"Last");
					String lo=getJsonString(pr,"Low");
					String lc=getJsonString(pr,"LastClose");
					String bu=getJsonString(pr,"Buy");
					String se=getJsonString(pr,"Sell");
					
					// Each of these seven fields is formatted to the chosen decimals; a missing or
					// empty one stays "". A non-numeric value throws NumberFormatException, which
					// none of the catches handle.
					op=op.equals("")?op:String.valueOf(decimal.format(Double.parseDouble(op)));
					hi=hi.equals("")?hi:String.valueOf(decimal.format(Double.parseDouble(hi)));
					la=la.equals("")?la:String.valueOf(decimal.format(Double.parseDouble(la)));
					lo=lo.equals("")?lo:String.valueOf(decimal.format(Double.parseDouble(lo)));					
					lc=lc.equals("")?lc:String.valueOf(decimal.format(Double.parseDouble(lc)));
					bu=bu.equals("")?bu:String.valueOf(decimal.format(Double.parseDouble(bu)));
					se=se.equals("")?se:String.valueOf(decimal.format(Double.parseDouble(se)));
					price.setOpen(op);
					price.setHigh(hi);
					price.setLast(la);
					price.setLow(lo);
					price.setLastClose(lc);
					price.setBuy(bu);
					price.setSell(se);
					price.setStart(getJsonString(pr,"Start"));
					price.setMiddle(getJsonString(pr,"Middle"));
					price.setEnd(getJsonString(pr,"End"));
					price.setDraw(getJsonString(pr,"Draw"));
					// Change is taken from the already formatted last close and last, so it
					// reflects their rounding; an empty or unparsable value counts as 0.
					float fpreclose=parseFloat(price.getLastClose());
					float fprice=parseFloat(price.getLast());
					float fchange=fprice-fpreclose;	
					float fp=0;
					// A last close of 0 or less leaves the percentage at 0 instead of dividing by
					// it. Example: last close "100" and last "101.5" give a change of 1.5 and a
					// percent of 1.5.
					if(fpreclose>0){
						fp=fchange/fpreclose;
						fp=fp*100;
					}
					price.setChange(String.valueOf(decimal.format(fchange)));
					// The percentage always uses two decimals, whatever the quote's precision.
					price.setChangePercent(String.valueOf(DecimalFormats.TWO_DECIMALS.format(fp)));
					// trend flags: 0 up, 1 down, 2 unchanged
					int iclose=0;
					if(fchange>0){
					  iclose=0;
					}
					else if(fchange<0){
						iclose=1;
					}else {
						iclose=2;
					}
					// The single close trend is copied to price, change, percent, buy, sell and
					// amplitude, so buy and sell follow last against last close, not their own
					// values.
					price.setPriceTrend(iclose);
					price.setChangeTrend(iclose);
					price.setChangePercentTrend(iclose);
					price.setBuyTrend(iclose);
				
					price.setSellTrend(iclose);
					price.setAmplitudeTrend(iclose);
					// Open, high and last each get their own trend against the last close, using
					// the same 0/1/2 codes; an empty one counts as 0, as parseFloat does above.
					double dop=price.getOpen().equals("")?0:Double.parseDouble(price.getOpen());
					// Example: open "99.5" against last close "100" gives 1 (down); an empty high
					// counts as 0, which gives 1 against any positive close.
					double dpreclose=fpreclose;
					int iop=0;
					if(dop>dpreclose){
						iop=0;
					}else if(dop<dpreclose){
						iop=1;
					}else {
						iop=2;
					}
					price.setOpenTrend(iop);
					price.setOpenLabelTrend(iop);
					double dhi=price.getHigh().equals("")?0:Double.parseDouble(price.getHigh());
					int ihi=0;
					if(dhi>dpreclose){
						ihi=0;
					}else if(dhi<dpreclose){
						ihi=1;
					}else {
						ihi=2;
					}
					price.setHighTrend(ihi);
					price.setHighLabelTrend(ihi);
					double dla=price.getLast().equals("")?0:Double.parseDouble(price.getLast());
					int ila=0;
					if(dla>dpreclose){
						ila=0;
					}else if(dla<dpreclose){
						ila=1;
					}else {
						ila=2;
					}
					price.setLastTrend(ila);
					price.setLastLabelTrend(ila);
					list.add(price);
				
					
				}
			}
		}catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Also runs after every caught failure, releasing the client's connections.
		client.getConnectionManager().shutdown();
		return list;
	}
	public List<PriceBar> fetchHistory(String path) {
		List<PriceBar> list=new ArrayList<PriceBar>();
		HttpGet httpGet = new HttpGet(path);
		HttpClient client = new DefaultHttpClient();
		try {
			HttpResponse response = client.execute(httpGet);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				StringBuilder sb = new StringBuilder();
				BufferedReader br = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
			 
				String str = br.readLine();
				while(str!=null) {
					sb.append(str);
					str=br.readLine();
				}
				br.close();
				// Unlike in fetchQuotes, the body is parsed without trimming.
				JSONArray arr= new JSONArray(sb.toString());
				for(int i=0;i<arr.length();i++){
					PriceBar price=new PriceBar();
					JSONObject pr= (JSONObject) arr.get(i);
					price.setUpdateTime(getJsonString(pr,"UpdateTime"));
					// formatTime gives "" for a missing or non-numeric update time.
					price.setFormattedTime(formatTime(price.getUpdateTime()));
					price.setClose(getJsonString(pr,"Close"));
					price.setOpen(getJsonString(pr,"Open"));
					price.setHigh(getJsonString(pr,"High"));
					price.setLow(getJsonString(pr,"Low"));
					price.setVolume(getJsonString(pr,"Volume"));
					list.add(price);
				}
			}
			
		}catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		client.getConnectionManager().shutdown();
		
		return list;
	}
	
	/**
	 * Any failure, including null or "abc", gives 0; "1.5" gives 1.5f.
	 */
	public float parseFloat(String sSource){
		float val=0;
		
		try{
			val=Float.valueOf(sSource);
		}catch(Exception e){
			val=0;
		}
		
		return val;
	}
	// Formats a Unix time in seconds as GMT+8 date and time.
	public String formatTime(String time){
		String ft="";
		
		try{
			// A new formatter per call means no SimpleDateFormat instance is shared between
			// threads.
			SimpleDateFormat sdf=new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
			sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
			// Appending "000" turns seconds into milliseconds as text, so "60" becomes 60000; null
			// becomes "null000", which fails to parse and gives "".
			long t=Long.valueOf(time+"000");
			ft=sdf.format(new Date(t));
		}catch(Exception e){
			ft="";
		}
		return ft;
	}

}
