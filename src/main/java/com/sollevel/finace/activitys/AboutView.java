/*
 * Shows the About page. It has a fixed version label that takes a random color on each tap, links
 * to the function introduction and service terms screens, and an update check. The update check
 * first tests for an active network. With one, it starts OpenUrlHost; without one, it shows a
 * notice that cannot be cancelled, whose confirm button goes to AboutDialogOkListener.
 */
package com.sollevel.finace.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.tjgjtgjs.finance.R;
import com.umeng.analytics.MobclickAgent;
import com.sollevel.finace.util.FinanceUtil;

import java.util.Random;

/**
 * 设置-关于,关于的首页
 * 
 */
public class AboutView extends Activity {
	/**
	 * 版本号
	 */
	TextView versionView;
	/**
	 * 版本号的颜色
	 */
	Random random;

	private int clickCount = 0;
	String updateMessage = "";
	String url = "";
	/**
	 * 辅助对象
	 */
	FinanceUtil helper = new FinanceUtil();
	/**
	 * 设置版本号的颜色
	 */
	private void randomizeVersionColor() {
		// Each color channel is drawn from 0 to 254, because nextInt(255) excludes 255. Alpha
		// stays at 255, so the text is always opaque.
		versionView.setTextColor(Color.argb(255, random.nextInt(255), random.nextInt(255), random.nextInt(255)));
	}

	private void checkForUpdate() {
		new OpenUrlHost(AboutView.this).execute(new Void[] { null, null, null });
	}

	/**
	 * 更新,没有网络连接提示对话框
	 */
	private void showNetworkErrorDialog() {
		// setCancelable(false) keeps Back from dismissing the notice, so only the confirm button
		// closes it.
		new AlertDialog.Builder(AboutView.this).setTitle("注意：").setCancelable(false).setMessage("无法检查更新,请检查网络连接").setPositiveButton("确认", new AboutDialogOkListener(this))
				.create().show();
	}

	/**
	 * 当前手机是否联网
	 * 
	 * @param context
	 * @return
	 */
	public boolean isNetworkAvailable(Context context) {
		// Returns false for a null context or when there is no active network; otherwise it
		// reports whether that network is available.
		if (context != null) {
			NetworkInfo info = ((ConnectivityManager) context.getSystemService(Activity.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			if (info != null) {
				return info.isAvailable();
			}
		}
		return false;
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.about_backbtn:
			finish();
			break;
		case R.id.app_version:
			// 改变颜色
			randomizeVersionColor();
			break;
		case R.id.about_examine_update:
			// 检查更新
			if (isNetworkAvailable(this)) {
				checkForUpdate();
			} else {
				showNetworkErrorDialog();
			}
			break;

		case R.id.about_function_introduction:
			// 功能介绍
			startActivity(new Intent(this, FunctionIntroductionView.class));
			break;

		case R.id.about_service_clause:
			// 服务条款
			startActivity(new Intent(this, ServiceClauseView.class));
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);

		versionView = (TextView) findViewById(R.id.app_version);
		// The version text is set to a fixed string here rather than read from the package.
		versionView.setText("版本号：V3.0.2");// 显示版本号
		random = new Random();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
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
