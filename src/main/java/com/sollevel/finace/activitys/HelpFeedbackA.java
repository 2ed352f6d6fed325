/*
 * Shows a help and feedback menu. onCreate hides the order, website and gy rows and leaves the
 * hotline, WeChat and feedback rows visible. onClick then sends each row's tap to a helper that
 * dials the hotline, opens a web page, composes an email or opens the about screen. A hidden row
 * counts taps and shows build and server details on the tenth. Analytics sessions are opened and
 * closed in the lifecycle callbacks.
 */
package com.sollevel.finace.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollevel.finace.info.ui.AboutA;

import com.google.analytics.tracking.android.EasyTracker;
import com.tjgjtgjs.finance.R;
import com.umeng.analytics.MobclickAgent;
import com.sollevel.finace.util.AppInfo;

public class HelpFeedbackA extends Activity {

	private String phoneNumber = "400-000-0000";

	TextView directionsView;
	TextView directionsView2;

	/**
	 * Kept for the lifetime of the activity, so taps on the hidden row add up across clicks. It
	 * restarts at zero when the activity is recreated.
	 */
	private int tapCount;

	private void callHotline() {
		// ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
		// If the device has no dialer, startActivity throws and the toast reports that no phone
		// function was found.
		Intent intent1 = new Intent(Intent.ACTION_DIAL);
		intent1.setData(Uri.parse("tel:" + phoneNumber));
		try {
			startActivity(intent1);
		} catch (Exception ex) {
			Toast.makeText(HelpFeedbackA.this, "未发现设备有电话功能",
					Toast.LENGTH_LONG).show();
		}
	}

	private void openWebView(String url, String title) {

		// The WebView_base screen receives the page through the "web_url" and "web_title" extras,
		// the same keys MXXXXFrontActivity uses.
		Intent intent = new Intent(HelpFeedbackA.this,
				WebView_base.class);
		intent.putExtra("web_url", url);
		intent.putExtra("web_title", title);
		startActivity(intent);
	}

	private void sendFeedbackEmail() {
		try {
			String email = "feedback@mail.example";
			Uri uri = Uri.parse("mailto:" + email);
			String[] recipient = { email };
			// ACTION_SENDTO with a mailto URI limits the choices to email apps. The address is
			// also added as CC, and the subject and body are prefilled. When no app can take the
			// intent, the catch block shows a dialog asking the user to set up a mail account.
			Intent it = new Intent(Intent.ACTION_SENDTO, uri);
			it.putExtra(Intent.EXTRA_CC, recipient);
			String subject = "示例金业 意见反馈(安卓客户端)";
			String body = "意见正文：";
			it.putExtra(Intent.EXTRA_SUBJECT, subject);
			it.putExtra(Intent.EXTRA_TEXT, body);
			startActivity(Intent.createChooser(it, "请选择邮件类应用"));
		} catch (Exception ex) {
			new AlertDialog.Builder(HelpFeedbackA.this).setTitle("提示")
					.setMessage("无邮件账户，请设置邮件账户来发送电子邮件")
					.setNegativeButton("确认", new NoEmailAccountListener(this))
					.show();
			ex.printStackTrace(); // 打印堆栈信息
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backbtn:
			finish();
			break;
		case R.id.about_01:
			startActivity(new Intent(HelpFeedbackA.this,
					AboutA.class));
			break;
		case R.id.about_heat_ray:
			callHotline();
			break;
		case R.id.about_weixin:
			openWebView("http://links.example/?linkid=26",
					"示例公司微信");
			break;
		case R.id.about_feedback:
			sendFeedbackEmail();
			break;
		case R.id.secret:
			// tapping ten times shows the build and server info
			tapCount++;
			// The count resets on reaching ten, so taps one to nine do nothing, the tenth shows
			// the toast, and the twentieth shows it again. The toast lists the package name, the
			// version name and code, and the UMENG_APPKEY manifest metadata.
			if (tapCount == 10) {
				tapCount = 0;
				AppInfo ai = new AppInfo();
				String umengkey = AppInfo.getMetaData(getApplicationContext(),
						"UMENG_APPKEY");
				int vcode = ai.getVersionCode();
				String packageName = ai.getPackageName();
				String vname = ai.getVersionName();
				Toast toast = Toast.makeText(
						getApplicationContext(),
						"包名：" + packageName + "\n" + "行情服务器：http://quotes.example/"
								+ "\n" + "推送服务器：push.example" + "\n"
								+ "行情token: YOUR_MARKET_TOKEN"
								+ "\n" + "友盟：" + umengkey + "\n" + "版本名称：" + vname
								+ "\n" + "版本code：" + vcode + "\n" + "升级地址："
								+ "http://update.example/Upgrade.aspx?ver="
								+ "EXAMPLE_B2_ANDROID_V3.0.2", Toast.LENGTH_LONG);
				toast.show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.client_service_view);
		directionsView = (TextView) findViewById(R.id.directions2);
		directionsView2 = (TextView) findViewById(R.id.directions3);

		TextView title = (TextView) findViewById(R.id.title);
		title.setText("帮助反馈");
		RelativeLayout about_order = (RelativeLayout) findViewById(R.id.about_order);
		RelativeLayout about_order_line = (RelativeLayout) findViewById(R.id.about_order_line);
		RelativeLayout about_heat_ray = (RelativeLayout) findViewById(R.id.about_heat_ray);

		RelativeLayout about_website = (RelativeLayout) findViewById(R.id.about_website);
		RelativeLayout about_website_line = (RelativeLayout) findViewById(R.id.about_website_line);
		RelativeLayout about_weixin = (RelativeLayout) findViewById(R.id.about_weixin);
		
		RelativeLayout about_feedback = (RelativeLayout)findViewById(R.id.about_feedback);
		RelativeLayout about_gy = (RelativeLayout)findViewById(R.id.about_gy);
		RelativeLayout about_gy_line = (RelativeLayout)findViewById(R.id.about_gy_line);

		// Each row and its divider line are hidden together, so no stray separator is left where a
		// row used to be.
		about_order.setVisibility(View.GONE);
		about_order_line.setVisibility(View.GONE);
		about_heat_ray.setVisibility(View.VISIBLE);

		about_website.setVisibility(View.GONE);
		about_website_line.setVisibility(View.GONE);

		about_weixin.setVisibility(View.VISIBLE); 
		about_feedback.setVisibility(View.VISIBLE);
		
		about_gy.setVisibility(View.GONE);
		about_gy_line.setVisibility(View.GONE);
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

}
