/*
 * Posts forms to the chat server and maps each JSON reply onto a model class with Gson. The text
 * calls go through post, which URL-encodes the fields; sendImage builds a multipart body itself.
 * Both paths open their connection with open and parse with read. Inside, any exception or non-200
 * status becomes null, which each public method swaps for an empty model, so callers must check
 * fields such as status rather than the reference.
 */
package com.sollevel.finace.m3002.tools;

import com.google.gson.Gson;
import com.sollevel.finace.m3002.model.AdviserInfoResult;
import com.sollevel.finace.m3002.model.MessageListResult;
import com.sollevel.finace.m3002.model.SendResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

// 顾问聊天的服务端接口，同步调用（在后台线程中使用）；失败时返回空的结果对象，从不返回null
public class ApiClient
{
	private static final String BASE_URL = "http://data.example/society/chat/";
	private final Gson gson = new Gson();

	// 为用户分配（或取回）投资顾问
	public AdviserInfoResult getAdviser(String token, String userId)
	{
		// A null from post stands for any failure and is replaced by an empty result; each public
		// method repeats this pattern.
		AdviserInfoResult result = post("adviser.php", AdviserInfoResult.class, "token", token, "user_id", userId);
		return result != null ? result : new AdviserInfoResult();
	}

	// afterId之后的新消息，"0"表示最新的一页
	public MessageListResult getMessages(String userId, String adviserId, String afterId)
	{
		MessageListResult result = post("messages.php", MessageListResult.class, "user_id", userId, "adviser_id", adviserId, "after_id", afterId);
		return result != null ? result : new MessageListResult();
	}

	// beforeId之前的历史消息
	public MessageListResult getHistory(String userId, String adviserId, String beforeId)
	{
		MessageListResult result = post("history.php", MessageListResult.class, "user_id", userId, "adviser_id", adviserId, "before_id", beforeId);
		return result != null ? result : new MessageListResult();
	}

	public SendResult sendText(String userId, String adviserId, String type, String content)
	{
		SendResult result = post("send.php", SendResult.class, "user_id", userId, "adviser_id", adviserId, "type", type, "content", content);
		return result != null ? result : new SendResult();
	}

	// 以multipart/form-data上传本地图片
	public SendResult sendImage(String userId, String adviserId, String type, String localFilePath)
	{
		SendResult result = null;
		try
		{
			// The boundary separates the parts; appending the current milliseconds makes it differ
			// from call to call.
			String boundary = "----m3002" + System.currentTimeMillis();
			HttpURLConnection conn = open("upload.php", "multipart/form-data; boundary=" + boundary);
			OutputStream out = conn.getOutputStream();
			String[] fields = { "user_id", userId, "adviser_id", adviserId, "type", type };
			StringBuilder head = new StringBuilder();
			// Each name/value pair becomes one text part: --boundary, the Content-Disposition line
			// naming the field, a blank line, the value and CRLF. A null value is sent as empty.
			for (int i = 0; i < fields.length; i += 2)
				head.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(fields[i])
						.append("\"\r\n\r\n").append(fields[i + 1] == null ? "" : fields[i + 1]).append("\r\n");
			File file = new File(localFilePath);
			head.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"file\"; filename=\"")
					.append(file.getName()).append("\"\r\nContent-Type: application/octet-stream\r\n\r\n");
			out.write(head.toString().getBytes("UTF-8"));
			InputStream in = new FileInputStream(file);
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;)
				out.write(buffer, 0, n);
			in.close();
			// The leading CRLF ends the file content, and the boundary followed by -- closes the
			// body.
			out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
			result = read(conn, SendResult.class);
		}
		catch (Exception e)
		{
		}
		return result != null ? result : new SendResult();
	}

	// 表单POST，字段名和值成对给出；失败返回null
	private <T> T post(String path, Class<T> type, String... fields)
	{
		try
		{
			StringBuilder form = new StringBuilder();
			// Pairs join as name=value with & between and URL-encoded values, so
			// ("user_id","7","after_id",null) gives user_id=7&after_id=. An odd number of fields
			// throws inside the loop and so yields null.
			for (int i = 0; i < fields.length; i += 2)
				form.append(i == 0 ? "" : "&").append(fields[i]).append('=')
						.append(URLEncoder.encode(fields[i + 1] == null ? "" : fields[i + 1], "UTF-8"));
			HttpURLConnection conn = open(path, "application/x-www-form-urlencoded; charset=UTF-8");
			conn.getOutputStream().write(form.toString().getBytes("UTF-8"));
			return read(conn, type);
		}
		catch (Exception e)
		{
			// Any exception becomes null, whether from a bad URL, a timeout, I/O, or JSON that
			// does not fit type.
			return null;
		}
	}

	private HttpURLConnection open(String path, String contentType) throws Exception
	{
		HttpURLConnection conn = (HttpURLConnection) new URL(BASE_URL + path).openConnection();
		conn.setConnectTimeout(30000);
		conn.setReadTimeout(30000);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", contentType);
		return conn;
	}

	private <T> T read(HttpURLConnection conn, Class<T> type) throws Exception
	{
		// Any status other than 200 yields null without the body being read.
		if (conn.getResponseCode() != 200)
			return null;
		InputStreamReader reader = new InputStreamReader(conn.getInputStream(), "UTF-8");
		try
		{
			// Gson parses the stream straight into type, and the finally closes the reader whether
			// parsing succeeds or throws.
			return gson.fromJson(reader, type);
		}
		finally
		{
			reader.close();
		}
	}
}
