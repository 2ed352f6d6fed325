/*
 * Phone-number login screen. The submit button validates the typed number, checks connectivity,
 * hides the keyboard and starts a background LoginTask; handleLoginResult receives that task's
 * AdviserInfoResult. validatePhone stores the trimmed number in phoneNumber, and handleLoginResult
 * later writes that same field into the "tlogin_config" preferences, so a successful login relies
 * on validation having run first. The register link opens a web sign-up page through AdLauncher,
 * while the menu's register item opens MXXXXRegisterA.
 */
package com.sollevel.finace.activitys;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.tjgjtgjs.finance.R;
import com.sollevel.finace.m3002.model.AdviserInfoResult;
import com.sollevel.finace.util.ProgressDialogHelper;
import com.sollevel.finace.mxxxx.ui.MXXXXRegisterA;
import com.sollevel.finace.mxxxx.utils.PhoneValidator;
import com.sollevel.finace.util.AdLauncher;
import com.sollevel.finace.util.NetworkUtil;

public class MXXXXLoginA_H extends ActionBarActivity {
	ProgressDialog progressDialog;
	private EditText phoneInput;
	private SharedPreferences loginPrefs;
	private SharedPreferences.Editor prefsEditor;
	private boolean initialized;
	/**
	 * Set by validatePhone and read by handleLoginResult when it saves the username, so it holds
	 * the trimmed text from the last validation.
	 */
	String phoneNumber;
	ProgressDialogHelper loginHelper;

	/**
	 * The checks run in order and stop at the first failure, each putting its own error on the
	 * field: empty text, then fewer than 11 characters, then PhoneValidator. For example,
	 * "1380013" has 7 characters, so it fails the length test and never reaches PhoneValidator. A
	 * passing number clears any earlier error.
	 */
	private Boolean validatePhone() {
		phoneNumber = phoneInput.getText().toString().trim();
		if (phoneNumber.equals("")) {
			phoneInput.setError("手机号不能为空！");
			return false;
		} else if (phoneNumber.length() < 11) {
			phoneInput.setError("位数错误");
			return false;
		} else if (!PhoneValidator.isValid(phoneNumber)) {
			phoneInput.setError("非手机号");
			return false;
		}
		phoneInput.setError(null);
		return true;
	}

	@SuppressLint("NewApi")
	private void startLoginTask() {
		LoginTask loginTask = new LoginTask(this);
		// From API 11 onward, plain execute runs AsyncTasks one at a time, so the thread-pool
		// executor is named explicitly there. Either way the task receives three empty strings as
		// parameters.
		if (Build.VERSION.SDK_INT >= 11) {
			loginTask
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "", "","");
		} else { // 低于3.0系统，执行的方式不同
			loginTask.execute("", "","");
		}
	}

	/**
	 * A null result ends silently, with no message. A missing or empty status is reported as a
	 * network failure. Only the exact string "true" counts as success: it saves phoneNumber under
	 * "username", opens MainA and finishes this screen so Back does not return here. Any other
	 * status is shown as an unknown user.
	 */
	final void handleLoginResult(AdviserInfoResult result) {
		if (result == null) {
			return;
		}
		String status = result.getStatus();
		if (status == null || "".equals(status)) {
			Toast.makeText(this, "登录失败，网络连接异常", Toast.LENGTH_SHORT).show();
			return;
		}
		if ("true".equals(status)) {
			prefsEditor = loginPrefs.edit();
			prefsEditor.putString("username", phoneNumber);
			prefsEditor.commit();
			startActivity(new Intent(MXXXXLoginA_H.this, MainA.class));
			finish();
		} else {
			Toast.makeText(this, "用户不存在！", Toast.LENGTH_SHORT).show();
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.edit_submit:
			// Because of short-circuit evaluation, connectivity is only checked once the number is
			// valid.
			if (validatePhone() && NetworkUtil.isNetworkAvailable(this)) { // 登录验证
				loginHelper.hideKeyboard(this, v);
				startLoginTask();
			}
			break;
		case R.id.edit_regist:// 新用户注册
			AdLauncher
					.launch(this,
							"https://mobile.broker.example/xll/service/app_android_ios_reg/include/signup.php?type=2&referer=3472",
							getResources().getString(R.string.regist_login));
			break;
		case R.id.backbtn:// 返回
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mxxxx_login_h);
		String content = getIntent().getStringExtra("content");
		if (content != null)
			Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
		initialized = true;
		progressDialog = new ProgressDialog(this);
		loginHelper = new ProgressDialogHelper();
		phoneInput = (EditText) findViewById(R.id.edit_name111);
		// This is the same preferences file that handleLoginResult writes the username into.
		loginPrefs = getSharedPreferences("tlogin_config", Context.MODE_PRIVATE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.mxxxx_login, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		case R.id.menu_register:
			startActivity(new Intent(MXXXXLoginA_H.this,MXXXXRegisterA.class));
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}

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
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
