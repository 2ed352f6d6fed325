/*
 * Shows a help screen whose onClick picks an action by view id: a toast saying the feature is in
 * development, a confirmation dialog before opening the dialer on a fixed support number, a mail
 * chooser prefilled with address, copy, subject and body, or SuggestA. The dial dialog wires
 * DialListener to dialPhone and CancelListener to cancel. A failure to open mail shows a notice
 * dialog that DismissListener closes. The toolbar, up navigation and analytics callbacks follow
 * the same pattern as AboutA.
 */
package com.sollevel.finace.info.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.tjgjtgjs.finance.R;
import com.umeng.analytics.MobclickAgent;
import com.sollevel.finace.util.ActivityBootstrap;

/**
 * 使用帮助界面
 */
public class HelpA extends ActionBarActivity {

	/**
	 * Used both in the dialog message and in the tel: URI, so changing it changes both.
	 */
	private String phoneNumber = "021-55550100";

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.about_problem:
			Toast.makeText(getApplicationContext(), "此功能正在开发中...",
					Toast.LENGTH_SHORT).show();
			break;
		case R.id.about_phone:
			showCallDialog();
			break;
		case R.id.about_email:
			sendEmail();
			break;
		case R.id.about_suggest:
			startActivity(new Intent(this, SuggestA.class));
			break;
		}
	}

	private void showCallDialog() {
		// The later setCancelable(true) replaces the earlier false, so back or a tap outside can
		// still close this dialog.
		new AlertDialog.Builder(this)
				.setMessage(
						"\n      确定拨打技术支持电话：\n      \n      " + phoneNumber
								+ " 吗？\n").setCancelable(false)
				.setPositiveButton("好", new DialListener(this))
				.setNegativeButton("取消", new CancelListener(this))
				.setCancelable(true).create().show();
	}

	/**
	 * Package-private so that DialListener can call it. ACTION_DIAL opens the dialer with the
	 * number filled in, and the user still has to press call.
	 */
	final void dialPhone() {
		Intent intent = new Intent(Intent.ACTION_DIAL);
		Uri number = Uri.parse("tel:" + phoneNumber);
		intent.setData(number);
		// startActivity throws on devices with no dialer, and the catch shows a toast instead.
		try {
			startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(),
					"(｡•ˇ‸ˇ•｡) 您的设备貌似不能打电话...", Toast.LENGTH_SHORT).show();
		}
	}

	private void sendEmail() {
		try {
			Uri uri = Uri.parse("mailto:support@mail.example");
			final String[] CC = { "copy@mail.example" };
			Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
			intent.putExtra(Intent.EXTRA_CC, CC);
			intent.putExtra(
					Intent.EXTRA_SUBJECT,
					getString(R.string.app_name) + " 意见反馈(Android客户端V3.0.2)");
			intent.putExtra(Intent.EXTRA_TEXT, "意见正文：");
			// ACTION_SENDTO with a mailto: URI limits the chooser to apps that handle mailto, and
			// createChooser asks the user to pick one.
			startActivity(Intent.createChooser(intent, "请选择邮件类应用"));
		} catch (Exception e) {
			// 解决android没有默认邮箱无法发送邮件问题
			new AlertDialog.Builder(this)
			.setTitle("提示")
			.setMessage("无邮件账户，请设置邮件账户来发送电子邮件")
					.setNegativeButton("确认", new DismissListener(this)).show();
			e.printStackTrace();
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
		setContentView(R.layout.mainviewhelp);
		Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		ActivityBootstrap.init(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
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
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

}
