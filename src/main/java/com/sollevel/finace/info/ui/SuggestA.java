/*
 * Collects feedback text and posts it, with device details, to a feedback endpoint. The
 * constructor captures Build fields; onClick sets userId (the stored user_id, or "-1" when not
 * logged in), time, a signed key and the text, and starts SubmitTask only for non-empty text.
 * postFeedback runs on SubmitTask's thread: it posts a form with 30-second timeouts and parses
 * code and msg from a JSON reply. Code "0" sends message 1929 to SuggestHandler, which clears the
 * input. Any other code finishes the activity, and SubmitTask then toasts resultMsg.
 */
package com.sollevel.finace.info.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.tjgjtgjs.finance.R;
import com.umeng.analytics.MobclickAgent;
import com.sollevel.finace.m3002.chat.ChatActivity;
import com.sollevel.finace.util.ActivityBootstrap;
import com.sollevel.finace.util.SignUtil;
import com.sollevel.finace.util.TimeUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONObject;

public class SuggestA extends ActionBarActivity {
	/**
	 * Package-private so SuggestHandler can clear it after a successful submit.
	 */
	EditText feedbackInput;
	private String userId, deviceType, device, brand, model, manufacturer,
			product, sdkVersion, deviceInfo, time, key, content;
	/**
	 * Package-private. postFeedback sets it from the reply's msg, and SubmitTask shows it in a
	 * toast.
	 */
	String resultMsg;
	private String resultCode;
	private SharedPreferences prefs;

	/**
	 * The Build fields are static, so they can be read in the constructor before onCreate.
	 */
	public SuggestA() {
		device = Build.DEVICE;
		brand = Build.BRAND;
		model = Build.MODEL;
		manufacturer = Build.MANUFACTURER;
		product = Build.PRODUCT;
		sdkVersion = Build.VERSION.SDK;
	}

	/**
	 * Created with the activity on the main thread, so its messages are handled there even when
	 * postFeedback sends them from a background thread.
	 */
	private final Handler handler = new SuggestHandler(this);

	/**
	 * Logged in means both the stored username and password are non-empty, and a missing key reads
	 * as "". This method also assigns prefs, which onClick reads for user_id right after.
	 */
	private boolean isLoggedIn() {
		prefs = getSharedPreferences("tlogin_config", MODE_PRIVATE);
		String username = prefs.getString("username", "");
		String password = prefs.getString("password", "");
		boolean isEmptyUname = "".equals(username);
		boolean isEmptyPwd = "".equals(password);
		boolean isLogined = !(isEmptyUname || isEmptyPwd);
		return isLogined;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.but_suggest_feedback:
			if (isLoggedIn()) {
				Intent _intentObject = new Intent(this, ChatActivity.class);
				_intentObject.putExtra("user_id",
						prefs.getString("user_id", ""));
				// Ends up as the stored user_id, or "" when that key is absent.
				userId = _intentObject.getStringExtra("user_id");
			} else {
				userId = "-1";
			}
			deviceType = "1";
			time = TimeUtil.getTime(this);
			// time and key are computed together here, so the posted key always matches the posted
			// time.
			key = SignUtil.sign(TimeUtil.timeForKey(time) + "YOUR_KEY_SALT");
			content = feedbackInput.getText().toString();
			try {
				// Empty text shows a hint toast and sends nothing. Whitespace-only text is not
				// empty, so it is submitted.
				if (content.equals("")) {
					Toast.makeText(getApplicationContext(),
							"先输入点内容吧~\n", Toast.LENGTH_SHORT)
							.show();
				} else {
					startSubmitTask();
				}
			} catch (Exception e) {

			}
			break;
		}
	}

	private void startSubmitTask() {
		SubmitTask task = new SubmitTask(this);
		// From HONEYCOMB on, execute runs tasks one at a time, so executeOnExecutor with
		// THREAD_POOL_EXECUTOR lets this task run in parallel. doInBackground ignores the string
		// arguments.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "", "", "");
		} else {
			task.execute("", "", "");
		}
	}

	/**
	 * Reads the userId, deviceType, time, key and content that onClick sets just before starting
	 * SubmitTask, so those must be assigned first.
	 */
	public void postFeedback() {
		HttpClient httpClient = new DefaultHttpClient();

		HttpPost httppost = new HttpPost("http://data.news.example/society/feedback/feedback.php");

		HttpResponse httpResponse;
		// Both values are in milliseconds: 30000 allows 30 seconds to connect and 30 seconds of
		// waiting between received data.
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 30000); // 设置连接超时和Socket超时
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), 30000);
		try {
			// The device details travel as one JSON string in the deviceinfo field, for example
			// {"BRAND":…,"SDK":…,"APPVERSION":"V3.0.2"}.
			JSONObject deviceJsonObject = new JSONObject();
			deviceJsonObject.put("BRAND", brand);
			deviceJsonObject.put("DEVICE", device);
			deviceJsonObject.put("MANUFACTURER", manufacturer);
			deviceJsonObject.put("MODEL", model);
			deviceJsonObject.put("PRODUCT", product);
			deviceJsonObject.put("SDK", sdkVersion);
			deviceJsonObject.put("APPVERSION", "V3.0.2");
			deviceInfo = deviceJsonObject.toString();
			// The 2 is only an initial capacity. Six pairs are added and the list grows to hold
			// them.
			List<NameValuePair> params = new ArrayList<NameValuePair>(2);
			params.add(new BasicNameValuePair("user_id", userId));
			params.add(new BasicNameValuePair("devicetype", deviceType));
			params.add(new BasicNameValuePair("deviceinfo", deviceInfo));
			params.add(new BasicNameValuePair("time", time));
			params.add(new BasicNameValuePair("key", key));
			params.add(new BasicNameValuePair("content", content));
			httppost.addHeader("Context-Type", "text/html");
			httppost.addHeader("charset", "UTF-8");
			UrlEncodedFormEntity entity;
			// Form-encodes the pairs as UTF-8, so non-ASCII feedback text is encoded correctly.
			entity = new UrlEncodedFormEntity(params, "utf-8");
			httppost.setEntity(entity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String strResult = "";
		try {
			httpResponse = httpClient.execute(httppost);

			// Only a 200 reply is read. Any other status leaves resultCode and resultMsg
			// unchanged.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {

				StringBuilder sb = new StringBuilder();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(httpResponse.getEntity()
								.getContent()));
				String nextLine = null;

				// readLine strips line breaks, so a reply spread over several lines is joined into
				// one string before JSON parsing.
				while ((nextLine = reader.readLine()) != null) {
					sb.append(nextLine);
				}
				reader.close();

				@SuppressWarnings("unused")
				long lenghtOfFile = httpResponse.getEntity().getContentLength();

				strResult = sb.toString();
				// getString throws if code or msg is missing, and the catch below only logs it, so
				// no handler message is sent and the activity stays open.
				JSONObject result = new JSONObject(strResult);
				resultCode = result.getString("code");
				resultMsg = result.getString("msg");

				// Success ("0") clears the input through the handler and keeps the screen open.
				// Any other code closes the screen.
				if (resultCode.equals("0")) {
					handler.sendEmptyMessage(1929);
				} else {
					finish();
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// A new client is created on each call, and shutting down its connection manager releases
		// its connections.
		httpClient.getConnectionManager().shutdown();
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
		setContentView(R.layout.mainviewsuggest);
		Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		ActivityBootstrap.init(this);
		feedbackInput = (EditText) findViewById(R.id.suggest_feedback);
		// Limits the feedback text to 500 characters as it is typed, which also limits the posted
		// content.
		InputFilter[] filters = { new InputFilter.LengthFilter(500) };
		feedbackInput.setFilters(filters);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The up arrow finishes this screen.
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
