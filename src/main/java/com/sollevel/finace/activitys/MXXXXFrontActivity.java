/*
 * Shows the entry screen for users without a saved login. The login button opens MXXXXLoginA_H,
 * and the register button opens the sign-up page in WebView_base through the "web_url" and
 * "web_title" extras.
 */
package com.sollevel.finace.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.tjgjtgjs.finance.R;

public class MXXXXFrontActivity extends ActionBarActivity {
	private void openWebView(String url, String title) {
		Intent intent = new Intent(MXXXXFrontActivity.this, WebView_base.class);
		intent.putExtra("web_url", url);
		intent.putExtra("web_title", title);
		startActivity(intent);
	}
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_ljdl:
			startActivity(new Intent(MXXXXFrontActivity.this,
					MXXXXLoginA_H.class));
			// Finishing here means Back from the login screen does not return to this screen.
			finish();
			break;
		case R.id.btn_wyzc:
			openWebView(
					"https://mobile.example/service/app_android_ios_reg/include/signup.php?type=2&referer=3472",
					"注册登录");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mxxxxfront);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_mxxxxfront, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The settings item is consumed and nothing else happens.
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
