/*
 * Turns JSON from the news feed into NewsItem objects. parseNewsItem reads one object leniently
 * and leaves "" for missing keys. parseNewsList reads an array strictly, keeps only items whose
 * importance level is enabled in NewsFilter's settings for the given context, and returns them in
 * reverse order.
 */
package com.sollevel.finace.util;

import android.content.Context;

import com.sollevel.finace.mxxxx.settings.NewsFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsParser {
	
	/**
	 * Missing keys give ""; getString also turns numbers and booleans into their text.
	 */
	private String getJsonString(JSONObject json, String key) {
		String sKey="";
		try {
			sKey=json.getString(key);
		
		} catch (JSONException e) {
		}
		return sKey;
	}

	public com.sollevel.finace.data.NewsItem parseNewsItem(String data) {
		com.sollevel.finace.data.NewsItem newsitem=new com.sollevel.finace.data.NewsItem();
		try {

			// Text that is not a JSON object leaves every field unset, and the empty item is
			// returned after the trace is printed.
			JSONObject pr= new JSONObject(data);
			newsitem.setNewsId(getJsonString(pr,"newsid"));
			newsitem.setNewsTitle(getJsonString(pr,"newstitle"));
			newsitem.setContent(getJsonString(pr,"content"));
			newsitem.setNewsType(getJsonString(pr,"newstype"));
			newsitem.setCountry(getJsonString(pr,"country"));
			newsitem.setCurrentValue(getJsonString(pr,"currentvalue"));
			newsitem.setPreviousValue(getJsonString(pr,"previousvalue"));
			newsitem.setForecastValue(getJsonString(pr,"forecasevalue"));
			newsitem.setImportantLevel(getJsonString(pr,"importantlevel"));
			newsitem.setPublishTime(getJsonString(pr,"publishtime"));
			newsitem.setNewsAnalysis(getJsonString(pr,"newsanal"));

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return newsitem;
	}
	public List<com.sollevel.finace.data.NewsItem> parseNewsList(Context context,String data) {
		List<com.sollevel.finace.data.NewsItem> list = new ArrayList<com.sollevel.finace.data.NewsItem>();
	try {
			JSONArray arr= new JSONArray(data.trim());
			for(int i=0;i<arr.length();i++){
				JSONObject pr= (JSONObject) arr.get(i);
				com.sollevel.finace.data.NewsItem newsitem=new com.sollevel.finace.data.NewsItem();
				// getString throws on a missing key, which ends the whole loop; items added before
				// that point are still reversed and returned.
				newsitem.setNewsId(pr.getString("newsid"));
				newsitem.setNewsTitle(pr.getString("newstitle"));
				newsitem.setContent(pr.getString("content"));
				newsitem.setNewsType(pr.getString("newstype"));
				newsitem.setCountry(pr.getString("country"));
				newsitem.setCurrentValue(pr.getString("currentvalue"));
				newsitem.setPreviousValue(pr.getString("previousvalue"));
				newsitem.setForecastValue(pr.getString("forecasevalue"));
				newsitem.setImportantLevel(pr.getString("importantlevel"));
				newsitem.setPublishTime(pr.getString("publishtime"));
				newsitem.setNewsAnalysis(pr.getString("newsanal"));

				boolean isFiltered=true;

				// Levels 1 to 3 each follow their own switch in NewsFilter; any other level is
				// always kept.
				switch(newsitem.getImportantLevel()) {
				case 1:	
					isFiltered=NewsFilter.isLevelOneEnabled(context);	
					break; 								
				case 2: 
					isFiltered=NewsFilter.isLevelTwoEnabled(context);	
					break;								
				case 3: 
					isFiltered=NewsFilter.isLevelThreeEnabled(context);	
					break;							
				default: 
					isFiltered=true;							
				}
				if(isFiltered) {
					list.add(newsitem);
				}
			}

} catch (JSONException e) {
		
		e.printStackTrace();
	}
	// Reverses the kept items, so the array [A, B, C] with every item kept comes back as [C, B,
	// A].
	Collections.reverse(list);
	return list;
}
}
