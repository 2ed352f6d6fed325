/*
 * Shows two buttons, each tied to an external package, and on every resume picks each button's
 * background from whether that package is installed. A tap checks the installed list again: if the
 * package is there, its first launcher activity is started; otherwise WebView_base opens a
 * download page titled with downloadTitle. EasyTracker is told when the activity starts and stops.
 */
package com.sollevel.finace.activitys;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.tjgjtgjs.finance.R;

import java.util.ArrayList;
import java.util.List;

public class AnaltstsWebView extends Activity {
	private Button firstButton, secondButton;
	private TextView titleView;
	/**
	 * Set in onResume and read only there; onClick queries the package list again instead of using
	 * these values.
	 */
	private Boolean tmbsInstalled = false;// 第一个应用是否安装;
	private Boolean dtylInstalled = false;// 第二个应用是否安装;
	private String downloadTitle = "下载";

	// 打开服务器页面-参数-网站地址、页面标题;
	private void openWebPage(String url, String pagename) {
		// Explicit intent to WebView_base carrying the page address and title as the string extras
		// web_url and web_title.
		Intent intent = new Intent(AnaltstsWebView.this, WebView_base.class);
		intent.putExtra("web_url", url);
		intent.putExtra("web_title", pagename);
		startActivity(intent);
	}

	// 打开应用_参数-包名;
	private void openApp(String packagename) {
		PackageInfo pi = null;
		try {
			// A missing package throws NameNotFoundException, which is only logged, so pi stays
			// null and the method returns without launching anything.
			pi = getPackageManager().getPackageInfo(packagename, 0);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		if (pi != null) {
			Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
			resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			resolveIntent.setPackage(pi.packageName);
			// setPackage limits the query to launcher activities of that one package, so no other
			// app can match.
			List<ResolveInfo> apps = getPackageManager()
					.queryIntentActivities(resolveIntent, 0);
			// Takes the first match; a package with no launcher activity gives an empty list and
			// nothing is started.
			ResolveInfo ri = apps.isEmpty() ? null : apps.iterator().next();
			if (ri != null) {
				String packageName = ri.activityInfo.packageName;
				String className = ri.activityInfo.name;
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				// Naming the exact package and class starts that activity directly rather than
				// letting the system resolve the intent again.
				ComponentName cn = new ComponentName(packageName, className);
				intent.setComponent(cn);
				startActivity(intent);
			}
		}
	}

	// 检测应用是否安装;
	private boolean isInstallApp(Context ctx, String packagename) {
		// Collects the names of every installed package and tests membership; a null list leaves
		// pName empty, so the answer is false.
		List<PackageInfo> pInfo = ctx.getPackageManager()
				.getInstalledPackages(0);
		List<String> pName = new ArrayList<String>();
		if (pInfo != null) {
			for (int i = 0; i < pInfo.size(); i++) {
				String pn = pInfo.get(i).packageName;
				pName.add(pn);
			}
		}
		return pName.contains(packagename);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		// 返回按钮_关闭页面；
		case R.id.Btn_fanhui:
			finish();
			break;
		case R.id.analysts_buttom1:
			// Install state is checked at tap time, so a package removed since the last resume
			// falls through to the download page.
			if (isInstallApp(this, "com.llbt.tmbs")) {
				openApp("com.llbt.tmbs");
			} else {
				openWebPage("http://url.client.example/?linkid=40", downloadTitle);
			}
			break;

		case R.id.analysts_buttom2:
			if (isInstallApp(this, "com.muchinfo.dtyl")) {
				openApp("com.muchinfo.dtyl");
			} else {
				openWebPage("http://url.client.example/?linkid=48", downloadTitle);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this call comes before
		// setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.analysts);// 加载布局_analysts

		titleView = ((TextView) findViewById(R.id.tv));
		titleView.setText(R.string.zai_xian_jiao_yi);

		firstButton = ((Button) findViewById(R.id.analysts_buttom1));
		secondButton = ((Button) findViewById(R.id.analysts_buttom2));

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so after the user installs or removes a package and comes back,
		// the button backgrounds match the new state.
		tmbsInstalled = isInstallApp(this, "com.llbt.tmbs");
		dtylInstalled = isInstallApp(this, "com.muchinfo.dtyl");
		if (tmbsInstalled) {
			firstButton.setBackgroundResource(R.drawable.account_button_zxjy);
		} else {
			firstButton.setBackgroundResource(R.drawable.account_button_ljxz);
		}

		if (dtylInstalled) {
			secondButton.setBackgroundResource(R.drawable.account_button_zxjy);
		} else {
			secondButton.setBackgroundResource(R.drawable.account_button_ljxz);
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
