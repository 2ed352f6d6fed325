package com.sollevel.finace.info.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.tjgjtgjs.finance.R;
import com.umeng.analytics.MobclickAgent;
import com.sollevel.finace.util.ActivityBootstrap;
import com.sollevel.finace.util.AppInfo;
import com.sollevel.finace.util.NetworkUtil;
import com.sollevel.finace.util.UpdateChecker;

import java.util.Random;

/**
 * 关于界面
 */
public class AboutA extends ActionBarActivity {

	private TextView copyrightView; // 版权提示
	private TextView websiteView; // 官方网站提示
	private TextView goldWebsiteView; // 第二个网站提示
	private TextView appVersionView; // 版本提示

	private String phoneNumber = "021-55550100"; // 电话号码
	private Random random;
	/**
	 * Counts taps for showHiddenInfo. It starts at 0 for each new activity instance and is only
	 * ever incremented.
	 */
	private int clickCount; // 点击计数

	/**
	 * Must run after setContentView, because findViewById resolves these ids against the inflated
	 * layout.
	 */
	private void initViews() {
		copyrightView = (TextView) findViewById(R.id.directions1);
		websiteView = (TextView) findViewById(R.id.directions2);
		goldWebsiteView = (TextView) findViewById(R.id.directions3);
		appVersionView = (TextView) findViewById(R.id.app_version);
		copyrightView.setText("艾克美资讯  版权所有");
		websiteView.setText("艾克美网 www.news.example");
		goldWebsiteView.setText("贝塔网 www.metals.example");
		appVersionView.setText("V3.0.2");
	}

	/**
	 * 打开超链接
	 * 
	 * @param url
	 */
	private void openUrl(String url) {
		// ACTION_VIEW with an http URI lets the system choose an app that can show the page.
		Uri link = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, link);
		startActivity(intent);
	}

	// 连续点击10次后显示调试信息
	private void showHiddenInfo() {
		// For example, taps 1 to 9 only raise the count, tap 10 builds and shows the toast, and
		// tap 11 onward skip it, because the check is for equality rather than a multiple of 10.
		clickCount += 1;
		if (clickCount == 10) {
			AppInfo info = new AppInfo();
			// Reads the UMENG_APPKEY meta-data value through the application context.
			String umengId = AppInfo.getMetaData(getApplicationContext(),
					"UMENG_APPKEY");
			int versionCode = info.getVersionCode();
			String packageName = info.getPackageName();
			String versionName = info.getVersionName();
			String content = "包名：" + packageName
					+ "\n行情服务器：http://quote.news.example/"
					+ "\n推送服务器：quotepush.news.example"
					+ "\n行情token：YOUR_MARKET_TOKEN"
					+ "\n友盟：" + umengId + "\n版本名称：" + versionName + "\n版本代码："
					+ versionCode
					+ "\n升级地址：http://m.news.example/Upgrade.aspx?ver=DEMO_B2_ANDROID_V3.0.2";
			Toast.makeText(getApplicationContext(), content, Toast.LENGTH_LONG)
					.show();
		}
	}

	private void rateApp() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=com.tjgjtgjs.finance"));
		try {
			startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(this, "抱歉，设备上没有找到可以打分的软件 (｡•ˇ‸ˇ•｡) ",
					Toast.LENGTH_SHORT).show();
		}
	}

	public void onClick(View v) {
		// The id of the tapped view selects the action, and ids not listed below do nothing.
		switch (v.getId()) {
		case R.id.directions2:
			openUrl("http://www.news.example");
			break;
		case R.id.directions3:
			openUrl("http://www.metals.example");
			break;
		case R.id.secret:
			showHiddenInfo();
			break;
		case R.id.about_giveMeStar:
			rateApp();
			break;
		case R.id.about_05:
			// The update check runs only when a network is available; otherwise a toast asks the
			// user to check the connection.
			if (NetworkUtil.isNetworkAvailable(this)) {
				new UpdateChecker().checkUpdate(this, true);
			} else {
				NetworkUtil.showToast(this, "无法更新,请检查网络连接");
			}
			break;
		}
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainview22);
		Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
		setSupportActionBar(toolbar);
		// getSupportActionBar returns the toolbar set just above, so setSupportActionBar must come
		// first; the up arrow then reaches onOptionsItemSelected as android.R.id.home.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		ActivityBootstrap.init(this);

		random = new Random();
		initViews();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No menu is inflated, so the options menu has no items.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The up arrow finishes this screen rather than starting a parent activity.
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with activityStop in onStop, so EasyTracker sees each visible period of the
		// screen.
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

}
