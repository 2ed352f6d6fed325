/*
 * Posts a signed login form for host.phoneNumber on a worker thread and parses the JSON reply into
 * an AdviserInfoResult. onPreExecute shows the host's progress dialog; onPostExecute dismisses it,
 * saves the returned user id on success and passes the result to host.handleLoginResult, or null
 * after any failure.
 */
package com.sollevel.finace.activitys;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.sollevel.finace.m3002.model.AdviserInfoResult;
import com.sollevel.finace.util.FinanceUtil;
import com.sollevel.finace.util.SignUtil;
import com.sollevel.finace.util.TimeUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/** Asks the login server whether host.phoneNumber belongs to a known user. */
class LoginTask extends AsyncTask<String, Void, AdviserInfoResult> {
	static final String LOGIN_URL = "http://mobile.broker.example/xll/service/app_android_ios_reg/include/login.php";
	final MXXXXLoginA_H host;

	LoginTask(MXXXXLoginA_H host) {
		this.host = host;
	}

	protected void onPreExecute() {
		host.loginHelper.showDialog(host.progressDialog, "登录中…");
	}

	protected AdviserInfoResult doInBackground(String... params) {
		try {
			String phone = host.phoneNumber;
			String time = TimeUtil.getTime(host);
			// The form carries the URL-encoded phone, the time, and a key signed over the phone
			// joined with TimeUtil.timeForKey of that same time, so the time sent and the time
			// signed must match.
			String form = "phone=" + URLEncoder.encode(phone, "UTF-8") + "&time=" + time + "&key="
					+ SignUtil.sign(phone + TimeUtil.timeForKey(time));
			HttpURLConnection conn = (HttpURLConnection) new URL(LOGIN_URL).openConnection();
			// The connection waits at most 10 s to connect and 15 s for each read; a timeout
			// throws and ends in the null result.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(15000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();
			String reply = FinanceUtil.readStream(conn.getInputStream());
			conn.disconnect();
			return new Gson().fromJson(reply, AdviserInfoResult.class);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	protected void onPostExecute(AdviserInfoResult result) {
		host.loginHelper.dismissDialog(host.progressDialog);
		// The server's user id is kept for the screens that send it (feedback, news API).
		if (result != null && "true".equals(result.getStatus())) {
			host.getSharedPreferences("tlogin_config", Context.MODE_PRIVATE).edit()
					.putString("user_id", result.getData().getId()).commit();
		}
		host.handleLoginResult(result);
	}
}
