/*
 * News screen. A drawer lists the channels; picking one sets the channel number, the feed address,
 * the title and the ad button, then starts NewsFeedTask on that channel's XML feed. showNews swaps
 * in the list the adapter reads. Tapping an article marks it read in SharedPreferences under its
 * id and opens NewsDetailViewFA with every link of the list. One listener serves both lists and
 * tells them apart by the parent's id, and the lifecycle methods report to the two analytics
 * libraries.
 */
package com.sollevel.finace.activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.google.analytics.tracking.android.EasyTracker;
import com.tjgjtgjs.finance.R;
import com.umeng.analytics.MobclickAgent;
import com.sollevel.finace.util.ActivityBootstrap;
import com.sollevel.finace.util.AdLauncher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 新闻: 抽屉里是栏目列表，选中栏目后加载该栏目的新闻列表，点击新闻进入正文
 */
public class Tab_NewsA extends ActionBarActivity implements AdapterView.OnItemClickListener {
	static final String URL_SOURCE = "http://tool.fx678.com/mob/source/";
	String adTag;// 栏目号 1..15
	String adUrl;
	String adTitle;
	AdLauncher adLauncher = new AdLauncher();
	boolean drawerOpen;
	DrawerLayout newsLoader;
	View loadParam;// 抽屉
	Handler handler = new NewsHandler(this);
	String newsUrl;// 当前栏目的地址
	List<Map<String, String>> newsList = new ArrayList<Map<String, String>>();
	/**
	 * ConcurrentHashMap accepts no null keys or values, so a missing thumbnail has to be left out,
	 * not stored as null.
	 */
	Map<String, Bitmap> thumbnails = new ConcurrentHashMap<String, Bitmap>();
	SharedPreferences readPrefs;// 已读新闻
	LayoutInflater inflater;
	private String[] channels;
	private NewsDrawerToggle drawerToggle;
	private NewsListAdapter adapter;
	private Button adButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_news);
		ActivityBootstrap.init(this);
		Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		newsLoader = (DrawerLayout) findViewById(R.id.drawer_layout);
		loadParam = findViewById(R.id.left_drawer);
		drawerToggle = new NewsDrawerToggle(this, this, newsLoader, toolbar,
				R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		// Makes the toolbar's drawer icon match the drawer's current open or closed state.
		drawerToggle.syncState();
		newsLoader.setDrawerListener(drawerToggle);

		// The drawer view is itself the channel ListView.
		ListView channelList = (ListView) loadParam;
		channelList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.news_channel_names)));
		channelList.setOnItemClickListener(this);
		// Parallel to news_channel_names: the same index gives a channel's feed name here and its
		// title there.
		channels = getResources().getStringArray(R.array.news_channels);

		readPrefs = getSharedPreferences("prefs_read_news", MODE_PRIVATE);
		inflater = getLayoutInflater();
		adapter = new NewsListAdapter(this);
		ListView listView = (ListView) findViewById(R.id.news_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		adButton = (Button) findViewById(R.id.btn_ad);
		adButton.setOnClickListener(new NewsAdClickListener(this));
		// Index 0 opens the first channel, so adTag starts as "1".
		loadChannel(0);
	}

	private void loadChannel(int index) {
		// Example: index 2 gives adTag "3" and the feed URL_SOURCE + channels[2] + ".xml".
		adTag = String.valueOf(index + 1);
		newsUrl = URL_SOURCE + channels[index] + ".xml";
		getSupportActionBar().setTitle(getResources().getStringArray(R.array.news_channel_names)[index]);
		// setupAd reads adTag, so adTag must be set before this call.
		setupAd();
		new NewsFeedTask(this).execute(newsUrl);
	}

	// The ad button shows only when keyADVERT_NEWS_<channel> holds "ADVERT_NEWS_<channel>".
	private void setupAd() {
		SharedPreferences adPrefs = getSharedPreferences("com.fx678.finance.ad", MODE_PRIVATE);
		// Hiding the button and clearing the title first means a channel without an ad never keeps
		// the previous channel's button.
		adButton.setVisibility(View.GONE);
		adTitle = "";
		if (("ADVERT_NEWS_" + adTag).equals(adPrefs.getString("keyADVERT_NEWS_" + adTag, ""))) {
			adButton.setVisibility(View.VISIBLE);
			adUrl = adPrefs.getString("urlADVERT_NEWS_" + adTag, "");
			// With adTag "3", the title comes from "titleADVERT_NEWS_3" and falls back to "广告位"
			// when no title is stored.
			adTitle = adPrefs.getString("titleADVERT_NEWS_" + adTag, "广告位");
			adButton.setText(adTitle);
		}
	}

	// A failed download empties the list rather than showing the previous channel's news.
	void showNews(List<Map<String, String>> list) {
		newsList = list != null ? list : new ArrayList<Map<String, String>>();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Both the channel list and the news list call this method; the drawer's id marks a
		// channel pick.
		if (parent.getId() == R.id.left_drawer) {
			loadChannel(position);
			handler.sendEmptyMessage(924);
			return;
		}
		// The links keep the list's order, so the clicked position also indexes the article in the
		// detail screen.
		ArrayList<String> links = new ArrayList<String>();
		for (Map<String, String> item : newsList) {
			links.add(item.get("link"));
		}
		// commit writes the read flag at once, and the refresh that follows redraws the rows with
		// the new state.
		readPrefs.edit().putBoolean(newsList.get(position).get("id"), true).commit();
		adapter.notifyDataSetChanged();
		Intent intent = new Intent(this, NewsDetailViewFA.class);
		intent.putStringArrayListExtra("link", links);
		intent.putExtra("position", String.valueOf(position));
		intent.putExtra("URL_NEWS", newsUrl);
		startActivity(intent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The drawer toggle handles the home button first; other items go to the default handling.
		return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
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
