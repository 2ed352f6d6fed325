/*
 * Maps an event's country name to a short key and the key to a flag drawable id, so a flag is
 * found in two lookups, countryKeyMap then flagImageMap. The constructor fills both with ten
 * entries through add, which keeps the maps in step. The getters hand out the live maps, so a
 * caller's changes reach every later lookup.
 */
package com.sollevel.finace.m1006.model;

import com.tjgjtgjs.finance.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Flag of an event's country: country name → key → flag drawable.
 */
public class FlagMap {
	private final Map<String, String> countryKeyMap = new HashMap<String, String>();
	private final Map<String, Integer> flagImageMap = new HashMap<String, Integer>();

	public FlagMap() {
		add("美国", "us", R.drawable.flag_us);
		add("欧元区", "eu", R.drawable.flag_eu);
		add("英国", "uk", R.drawable.flag_uk);
		add("日本", "jp", R.drawable.flag_jp);
		add("中国", "cn", R.drawable.flag_cn);
		add("德国", "de", R.drawable.flag_de);
		add("法国", "fr", R.drawable.flag_fr);
		add("澳大利亚", "au", R.drawable.flag_au);
		add("加拿大", "ca", R.drawable.flag_ca);
		add("瑞士", "ch", R.drawable.flag_ch);
	}

	private void add(String country, String key, int flag) {
		countryKeyMap.put(country, key);
		flagImageMap.put(key, flag);
	}

	public Map<String, String> getCountryKeyMap() {
		return countryKeyMap;
	}

	public Map<String, Integer> getFlagImageMap() {
		return flagImageMap;
	}
}
