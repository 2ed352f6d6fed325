/*
 * Talks to the game data server over HTTP POST and turns its JSON replies into model objects.
 * fetchRandomKline and postPlayRecord start from buildAuthParams, which supplies user id, time,
 * token and a signed key, then append their own form fields and send the body through the one
 * HttpClient built in the constructor. fetchRandomKline parses its reply by hand into a
 * KlineResponse, while postPlayRecord and postForm return the raw trimmed body for callers to pass
 * to the parse methods. Those methods build ApiResponse objects either field by field with
 * org.json or all at once with Gson. They catch their own exceptions and signal failure by
 * returning null, an empty list or the text error.
 */
package com.sollevel.finace.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.sollevel.finace.data.KlineItem;
import com.sollevel.finace.util.SignUtil;
import com.sollevel.finace.util.TimeUtil;
import com.sollevel.finace.model.ApiResponse;
import com.sollevel.finace.model.ChannelStatus;
import com.sollevel.finace.model.EntryRecord;
import com.sollevel.finace.model.ItemRecord;
import com.sollevel.finace.model.KlineInfo;
import com.sollevel.finace.model.KlineResponse;
import com.sollevel.finace.model.UserStatus;
import com.sollevel.finace.mxxxx.settings.NewsFilter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ApiClient {

	HttpParams params;

	/**
	 * One client serves every request of this instance, so all calls share the same timeouts and
	 * connection handling.
	 */
	HttpClient client;

	/**
	 * Used to read the stored login name and to fetch the token, user id and time for the auth
	 * fields.
	 */
	private Context context;

	public ApiClient(Context context) {
		this.context = context;
		params = new BasicHttpParams();
		// Both limits are in milliseconds, so 30000 allows 30 seconds to connect and at most 30
		// seconds of silence while reading.
		HttpConnectionParams.setConnectionTimeout(params, 30000);
		HttpConnectionParams.setSoTimeout(params, 30000);
		client = new DefaultHttpClient(params);
	}
	/**
	 * Requests one random K-line using only the auth fields and parses the reply into a
	 * KlineResponse. On a non-200 status the returned object has nothing set. If parsing fails
	 * partway, the fields set before the exception are kept, so callers should check for a null
	 * kline or list.
	 */
	public KlineResponse fetchRandomKline() {
		HttpPost httpPost = new HttpPost(
				"http://data.example/society/game_kline/single_random.php");
		KlineResponse mdata = new KlineResponse();
		HttpEntity resEntity = null;
		try {
			List<NameValuePair> nameValuePairs = buildAuthParams();
			
			httpPost.addHeader("Context-Type","text/html");
			httpPost.addHeader("charset","UTF-8");
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
		} catch (Exception e) {
			// If building the entity fails, the request below is still sent, but without a body.
			e.printStackTrace();
		}
		try {
			HttpResponse httpResponse = client.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				resEntity = httpResponse.getEntity();
				StringBuilder builder = new StringBuilder();
				// Lines are joined with no separator, which is harmless for JSON because line
				// breaks between tokens carry no meaning.
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(resEntity.getContent()));
				for (String s = reader.readLine(); s != null; s = reader
						.readLine()) {
					builder.append(s);
				}
				JSONObject jsonObject = (JSONObject) new JSONTokener(builder
						.toString()).nextValue(); // 将查询到的结果转换成JSONObject对象
				mdata.setCode(jsonObject.getString("code")); // 根据Key值查询并保存在mdata中
				mdata.setMsg(jsonObject.getString("msg"));

				// getJSONObject and getString throw when a key is missing, which stops parsing
				// here and leaves every later field unset.
				JSONObject mjBean = jsonObject.getJSONObject("kline");
				KlineInfo mk = new KlineInfo();
				mk.setId(mjBean.getString("id"));
				mk.setExcode(mjBean.getString("excode"));
				mk.setCode(mjBean.getString("code"));
				mk.setExcodeName(mjBean.getString("excode_name"));
				mk.setCodeName(mjBean.getString("code_name"));
				mk.setDecimal(mjBean.getString("decimal"));
				mk.setCreatedTime(mjBean.getString("created_time"));
				// kline_type is read from the top-level object, not from the nested kline object.
				mk.setKlineType(jsonObject.getString("kline_type"));
				mdata.setKline(mk);

				JSONArray klineDataArray = jsonObject.getJSONArray("kline_data");
				List<KlineItem> mkLists = new ArrayList<KlineItem>();
				for (int i = 0; i < klineDataArray.length(); i++) {
					JSONObject klineDataObject = klineDataArray.getJSONObject(i);
					KlineItem mkl = new KlineItem();
					mkl.setUpdateTime(klineDataObject.getString("UpdateTime"));
					mkl.setOpen(klineDataObject.getString("Open"));
					mkl.setHigh(klineDataObject.getString("High"));
					mkl.setLow(klineDataObject.getString("Low"));
					mkl.setClose(klineDataObject.getString("Close"));
					mkl.setVolume(klineDataObject.getString("Volume"));
					mkl.setAmount(klineDataObject.getString("Amount"));
					// Every item built from the server reply starts with flag 0.
					mkl.setFlag(0);
					mkLists.add(mkl);
				}
				mdata.setKlineList(mkLists);

			} else {
				// Consuming the entity releases the connection so the shared client can send the
				// next request.
				EntityUtils.consume(httpResponse.getEntity());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mdata;
	}

	/**
	 * Holds the response of the latest postPlayRecord or postForm call; each of those calls
	 * overwrites it.
	 */
	private HttpResponse lastResponse;

	/**
	 * Parses a list reply into an ApiResponse whose user status list keeps the server's order,
	 * with each user name taken from the reply. A missing key or a wrong type makes it return null
	 * rather than a partial result.
	 */
	public ApiResponse parseUserStatusList(String string) {
		ApiResponse apiResponse = new ApiResponse();
		try {
			List<UserStatus> userStatusList = new ArrayList<UserStatus>();
			JSONObject jsonObject = (JSONObject) new JSONTokener(string).nextValue();
			apiResponse.setCode(jsonObject.getInt("code"));
			apiResponse.setMsg(jsonObject.getString("msg"));
			JSONArray userStatusArray = jsonObject.getJSONArray("status");
			for (int i = 0; i < userStatusArray.length(); i++) {
				JSONObject userStatusObject = userStatusArray.getJSONObject(i);
				UserStatus userStatus = new UserStatus();
				userStatus.setStatusId(userStatusObject.getInt("status_id"));
				userStatus.setUserId(userStatusObject.getInt("user_id"));
				userStatus.setContent(userStatusObject.getString("content"));
				userStatus.setCreatedTime(userStatusObject.getString("created_time"));
				userStatus.setUserName(userStatusObject.getString("user_name"));
				userStatusList.add(userStatus);
			}
			apiResponse.setUserStatusList(userStatusList);
		} catch (Exception e) {
			apiResponse = null;
		}
		return apiResponse;
	}
	
	/**
	 * Sends one finished game's record as the auth fields followed by nine game fields, with score
	 * and rate turned into text by String.valueOf, so a rate of 1.5f is sent as 1.5. Returns the
	 * trimmed body on status 200, an empty string on any other status, and error when an exception
	 * is thrown.
	 */
	public String postPlayRecord(String startTime, int score, String excode, String code, String excodeName, String codeName, String klineType, String playType, float rate) {
		String result = "";
		HttpPost httpPost = new HttpPost("http://data.example/society/game_kline/play_record.php");
		String urli = "http://data.example/society/game_kline/play_record.php?" +
				"start_time=" + startTime +
				"&score=" + score +
				"&excode=" + excode +
				"&code=" + code +
				"&excode_name=" + excodeName +
				"&code_name=" + codeName +
				"&kline_type=" + klineType +
				"&play_type=" + playType +
				"&rate=" + rate;
		try {
			List<NameValuePair> nameValuePairs = buildAuthParams();
						
			nameValuePairs.add(new BasicNameValuePair("start_time", startTime));
			nameValuePairs.add(new BasicNameValuePair("score", String.valueOf(score)));
			nameValuePairs.add(new BasicNameValuePair("excode", excode));
			nameValuePairs.add(new BasicNameValuePair("code", code));
			nameValuePairs.add(new BasicNameValuePair("excode_name", excodeName));
			nameValuePairs.add(new BasicNameValuePair("code_name", codeName));
			nameValuePairs.add(new BasicNameValuePair("kline_type", klineType));
			nameValuePairs.add(new BasicNameValuePair("play_type", playType));
			nameValuePairs.add(new BasicNameValuePair("rate", String.valueOf(rate)));
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
			lastResponse = client.execute(httpPost);
			if (lastResponse.getStatusLine().getStatusCode() == 200) {
				StringBuilder builder = new StringBuilder();
				BufferedReader reader = new BufferedReader(new InputStreamReader(lastResponse.getEntity().getContent()));
				String s = reader.readLine();
				while (s != null) {
					builder.append(s);
					s = reader.readLine();
				}
				
				result = builder.toString().trim();
			} else {
				EntityUtils.consume(lastResponse.getEntity());
			}
			
		} catch (Exception e) {
			result = "error";
		}
		return result;
	}
	
	
	/**
	 * Converts a Unix time in seconds to text in the GMT+8 zone using formatStr; for example, 0
	 * with HH:mm gives 08:00. The seconds are multiplied by 1000 because Date expects
	 * milliseconds. Text that is not a whole number throws NumberFormatException to the caller,
	 * since nothing here catches it.
	 */
	public String formatTimestamp (String timestamp, String formatStr) {
		String formatValue = "";
		Long ts = Long.parseLong(timestamp) * 1000;
		SimpleDateFormat format = new SimpleDateFormat(formatStr);
		format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		formatValue = format.format(new Date(ts));
		return formatValue;
	}
	
	/**
	 * Posts the given form fields to any URL and returns the trimmed reply body. Unlike
	 * postPlayRecord, it also returns error on a non-200 status, so a bad status and an exception
	 * look the same to the caller. A null list sends the POST with no body.
	 */
	public String postForm(String url, List<NameValuePair> nameValuePairs) {
		String result = "";
		HttpPost post = new HttpPost(url);
		try {
			if (nameValuePairs != null)
				post.setEntity(new UrlEncodedFormEntity(nameValuePairs,
						HTTP.UTF_8));
			lastResponse = client.execute(post);
			if (lastResponse.getStatusLine().getStatusCode() == 200) {
				StringBuilder builder = new StringBuilder();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(lastResponse.getEntity()
								.getContent()));
				String s = reader.readLine();
				while (s != null) {
					builder.append(s);
					s = reader.readLine();
				}
				result = builder.toString().trim();
			} else {
				EntityUtils.consume(lastResponse.getEntity());
				result = "error";
			}
		} catch (Exception e) {
			result = "error";
		}
		return result;
	}

	/**
	 * Parses the reply to a single posted status. The user name is not read from the reply but
	 * from local preferences, so it is the signed-in user's name. Returns null on any parse error.
	 */
	public ApiResponse parseUserStatus(String str) {
		ApiResponse apiResponse = new ApiResponse();
		try {
			JSONObject jsonObject = (JSONObject) new JSONTokener(str).nextValue();
			apiResponse.setCode(jsonObject.getInt("code"));
			apiResponse.setMsg(jsonObject.getString("msg"));
			JSONObject userStatusObj = jsonObject.getJSONObject("status");
			UserStatus userStatus = new UserStatus();
			userStatus.setStatusId(userStatusObj.getInt("status_id"));
			userStatus.setUserId(userStatusObj.getInt("user_id"));
			userStatus.setContent(userStatusObj.getString("content"));
			userStatus.setCreatedTime(userStatusObj.getString("created_time"));
			userStatus.setUserName(getStoredUserName());
			apiResponse.setUserStatus(userStatus);
		}catch (Exception e) {
			apiResponse = null;
		}
		return apiResponse;
	}

	/**
	 * Reads the saved login name from the private tlogin_config preferences, or returns an empty
	 * string when none is stored.
	 */
	public String getStoredUserName() {
		SharedPreferences preferences = context.getSharedPreferences("tlogin_config", Context.MODE_PRIVATE);
		return preferences.getString("username", "");
	}

	/**
	 * Works like parseUserStatus for a channel status, which also carries channel_user_id; the
	 * user name again comes from local preferences.
	 */
	public ApiResponse parseChannelStatus(String str) {
		ApiResponse apiResponse = new ApiResponse();
		try {
			JSONObject jsonObject = (JSONObject) new JSONTokener(str).nextValue();
			apiResponse.setCode(jsonObject.getInt("code"));
			apiResponse.setMsg(jsonObject.getString("msg"));
			JSONObject channelStatusObject = jsonObject.getJSONObject("status");
			ChannelStatus channelStatus = new ChannelStatus();
			channelStatus.setStatusId(channelStatusObject.getInt("status_id"));
			channelStatus.setChannelUserId(channelStatusObject.getInt("channel_user_id"));
			channelStatus.setUserId(channelStatusObject.getInt("user_id"));
			channelStatus.setContent(channelStatusObject.getString("content"));
			channelStatus.setCreatedTime(channelStatusObject.getString("created_time"));
			channelStatus.setUserName(getStoredUserName());
			apiResponse.setChannelStatus(channelStatus);
		}catch (Exception e) {
			apiResponse = null;
		}
		return apiResponse;
	}

	/**
	 * Builds the four auth fields in the order user_id, time, token, key, in a new ArrayList that
	 * callers then extend with their own fields. The key is SignUtil.sign applied to the token,
	 * then TimeUtil.timeForKey of the time, then a fixed salt. The time is read only once, so the
	 * time that is sent and the time that is signed come from the same value.
	 */
	public List<NameValuePair> buildAuthParams() {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		String token = NewsFilter.getToken(context);
		String time = TimeUtil.getTime(context);
		String key = SignUtil.sign(token+TimeUtil.timeForKey(time)+"YOUR_SIGN_SALT");
		nameValuePairs.add(new BasicNameValuePair("user_id",
				NewsFilter.getUserId(context)));
		nameValuePairs.add(new BasicNameValuePair("time", time));
		nameValuePairs.add(new BasicNameValuePair("token", token));
		nameValuePairs.add(new BasicNameValuePair("key", key));
		return nameValuePairs;
	}

	/**
	 * List version of parseChannelStatus, except that each user name comes from the reply's
	 * user_name field. Returns null on any parse error.
	 */
	public ApiResponse parseChannelStatusList(String string) {
		ApiResponse apiResponse = new ApiResponse();
		try {
			List<ChannelStatus> channelStatusList = new ArrayList<ChannelStatus>();
			JSONObject jsonObject = (JSONObject) new JSONTokener(string).nextValue();
			apiResponse.setCode(jsonObject.getInt("code"));
			apiResponse.setMsg(jsonObject.getString("msg"));
			JSONArray channelStatusArray = jsonObject.getJSONArray("status");
			for (int i = 0; i < channelStatusArray.length(); i++) {
				JSONObject channelStatusObject = channelStatusArray.getJSONObject(i);
				ChannelStatus channelStatus = new ChannelStatus();
				channelStatus.setStatusId(channelStatusObject.getInt("status_id"));
				channelStatus.setChannelUserId(channelStatusObject.getInt("channel_user_id"));
				channelStatus.setUserId(channelStatusObject.getInt("user_id"));
				channelStatus.setContent(channelStatusObject.getString("content"));
				channelStatus.setCreatedTime(channelStatusObject.getString("created_time"));
				channelStatus.setUserName(channelStatusObject.getString("user_name"));
				channelStatusList.add(channelStatus);
			}
			apiResponse.setChannelStatusList(channelStatusList);
		}catch (Exception e) {
			apiResponse = null;
		}
		return apiResponse;
	}

	/**
	 * Parses the reply with Gson into an ApiResponse and returns its items. A parse error, or a
	 * null result from Gson, leaves the empty list in place. Valid JSON without an items key
	 * returns null.
	 */
	public List<ItemRecord> parseItemList(String string) {
		List<ItemRecord> bookList = new ArrayList<ItemRecord>();
		Type listType = new ItemListToken().getType();
		ApiResponse apiResponse = new ApiResponse();
		try {
			Gson gson = new Gson();
			apiResponse = gson.fromJson(string, listType);
			bookList = apiResponse.getItems();
		} catch (Exception e) {
		}
		return bookList;
	}

	/**
	 * Maps the whole reply onto ApiResponse with Gson, filling each field whose name matches a
	 * JSON key; returns null when the JSON is malformed.
	 */
	public ApiResponse parseApiResponse(String jsonString) {
		Type apiToken = new ApiResponseToken().getType();
		ApiResponse apiResponse = new ApiResponse();
		try {
			Gson gson = new Gson();
			apiResponse = gson.fromJson(jsonString, apiToken);

		} catch (Exception e) {
			apiResponse = null;
		}
		return apiResponse;
	}

	/**
	 * Same as parseItemList, but returns the entries list.
	 */
	public List<EntryRecord> parseEntryList(String string) {
		List<EntryRecord> bookList = new ArrayList<EntryRecord>();
		Type listType = new EntryListToken().getType();
		ApiResponse apiResponse = new ApiResponse();
		try {
			Gson gson = new Gson();
			apiResponse = gson.fromJson(string, listType);
			bookList = apiResponse.getEntries();
		} catch (Exception e) {
		}
		return bookList;
	}

	/**
	 * Joins code and message with a colon, so code 0 and msg ok give 0:ok. The result stays error
	 * if parsing fails or Gson returns null.
	 */
	public String parseSummaryText(String jsonString) {
		Type summaryToken = new SummaryToken().getType();
		ApiResponse apiResponse = new ApiResponse();
		String s = "error";
		try {
			Gson gson = new Gson();
			 apiResponse = gson.fromJson(jsonString, summaryToken);
			 s = apiResponse.getCode() + ":" + apiResponse.getMsg();
		} catch (Exception e) {

		}
		return s;
	}
}
