/*
 * Customer-service screen whose onClick sends each row's tap to one action: dialing the hotline,
 * opening the website in a browser, showing a page in WebView_base, composing a feedback email,
 * opening AboutView or closing. When no dialer or mail app can take the intent, the error is
 * caught and shown as a toast or dialog. A hidden view counts taps, and every tenth tap shows
 * package, version and service settings in a long toast. Pause and resume are reported to
 * MobclickAgent, start and stop to EasyTracker.
 */
package com.sollevel.finace.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.tjgjtgjs.finance.R;
import com.sollevel.finace.util.AppInfo;

public class ClientServiceView extends Activity {
	TextView directions2Text, directions3Text;

	/**
	 * Tap counter for the hidden view; it is reset to 0 when it reaches 10, so taps 10, 20, 30 and
	 * so on show the info.
	 */
	private int clickcount = 0;// 隐藏调试信息的点击计数
	
	// 客服热线
	private String phoneNumber = "400-000-0000";

	// 拨打客服电话处理函数;
	private void callHotline() {
		// ACTION_DIAL opens the dialer with the number filled in; it does not place the call
		// itself.
		Intent it = new Intent(Intent.ACTION_DIAL);
		it.setData(Uri.parse("tel:" + phoneNumber));
		try {
			startActivity(it);
		} catch (Exception e) {
			Toast.makeText(ClientServiceView.this, "未发现设备有电话功能",
					Toast.LENGTH_LONG).show();
		}
	}

	// 打开服务器页面-参数-网站地址、页面标题;
	private void openWebPage(String url, String pagename) {
		Intent intent = new Intent(ClientServiceView.this, WebView_base.class);
		intent.putExtra("web_url", url);
		intent.putExtra("web_title", pagename);
		startActivity(intent);
	}
	
	// 跳转浏览器-官网;
	private void openWebsite() {
		Uri uri = Uri.parse("http://m.client.example");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	// 发送邮件
	private void sendFeedback() {
		try {
			Uri uri = Uri.parse("mailto:contact@partner.example");// 意见反馈;
			String[] email = { "contact@partner.example" };
			// ACTION_SENDTO with a mailto: URI matches only apps that send mail; the chooser lets
			// the user pick one.
			Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
			intent.putExtra(Intent.EXTRA_CC, email); // 抄送人
			intent.putExtra(Intent.EXTRA_SUBJECT, "示例金融 意见反馈(安卓客户端)"); // 主题
			intent.putExtra(Intent.EXTRA_TEXT, "意见正文："); // 正文
			startActivity(Intent.createChooser(intent, "请选择邮件类应用"));
		} catch (Exception e) {
			// Reached when no mail app can take the intent; the dialog's button is handled by
			// ClientServiceViewDismissListener.
			new AlertDialog.Builder(ClientServiceView.this).setTitle("提示")
					.setMessage("无邮件账户，请设置邮件账户来发送电子邮件")
					.setNegativeButton("确认", new ClientServiceViewDismissListener(this))
					.show();
			e.printStackTrace();
		}
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backbtn:
			finish();
			break;

		case R.id.about_order:
			// The screen is closed before the static call on MainA is made.
			finish();
			MainA.showAccountTab();
			break;

		// 客服电话
		case R.id.about_heat_ray:
			callHotline();
			break;

		// 官方网站
		case R.id.about_website:
			openWebsite();
			break;

		// 微信
		case R.id.about_weixin:
			openWebPage("http://url.client.example/?linkid=26", "示例公司微信");
			break;

		// 意见反馈
		case R.id.about_feedback:
			sendFeedback();
			break;

		// 关于
		case R.id.about_gy:
			startActivity(new Intent(this, AboutView.class));
			break;
		case R.id.secret:
			// The count keeps growing across taps until it hits 10 below; other buttons do not
			// reset it.
			this.clickcount++;
			if (clickcount==10) {
				clickcount = 0;
				AppInfo ac = new AppInfo();
				// Reads the UMENG_APPKEY meta-data entry through the application context for the
				// info toast.
				String umengAppkey = AppInfo.getMetaData(this.getApplicationContext(), "UMENG_APPKEY");
				int versionCode = ac.getVersionCode();
				String packagename = ac.getPackageName();
				String versionName = ac.getVersionName();
				Toast.makeText(this.getApplicationContext(),
						"包名："+packagename+
						"\n行情服务器：http://market.vendor.example/"+
						"\n推送服务器：marketudp.vendor.example"+
						"\n行情token: YOUR_MARKET_TOKEN"+
						"\n友盟："+umengAppkey+
						"\n版本名称："+versionName+
						"\n版本code："+versionCode+
						"\n升级地址：http://m.vendor.example/Upgrade.aspx?ver=APP_B2_ANDROID_V3.0.2",
						Toast.LENGTH_LONG).show();
				}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, since window features cannot be requested once content
		// is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 无标题
		super.onCreate(savedInstanceState);

		setContentView(R.layout.client_service_view);

		directions2Text = ((TextView) findViewById(R.id.directions2));
		directions3Text = ((TextView) findViewById(R.id.directions3));

		TextView titleTv = (TextView) findViewById(R.id.title);

		TextView about01Tv = (TextView) findViewById(R.id.about_01);

		TextView about02Tv = (TextView) findViewById(R.id.about_02);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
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
