// Stands in for the adviser chat server (society/chat) and the K-line game server (society/game_kline).
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

public final class ChatRoutes {

	private static final String HOST = "data.example", CHAT = "/society/chat/";
	private static final Gson GSON = new Gson();

	/** Play records the game endpoint was sent (form fields), oldest first. */
	public static final List<Map<String, String>> PLAY_RECORDS = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	/** One stored message, in the reply's JSON shape. */
	static final class Message {
		String id, user_id, type, content, width = "", height = "";
	}

	private static final Map<String, List<Message>> conversations = new HashMap<String, List<Message>>();
	private static final Map<String, String> assigned = new HashMap<String, String>();
	private static final Map<String, byte[]> images = new HashMap<String, byte[]>();
	private static int nextId;

	private ChatRoutes() {
	}

	static void register(StubServer server) throws IOException {
		// Stored conversations: "userA|userB|sender|type|content|width|height", ids in file order.
		for (String line : lines("chat/conversations.txt")) {
			String[] f = line.split("\\|", -1);
			Message m = message(f[2], f[3], f[4]);
			m.width = f[5];
			m.height = f[6];
			conversation(f[0], f[1]).add(m);
		}
		for (String line : lines("chat/users.txt")) {
			String[] f = line.split("\\|", -1);
			if (!f[2].isEmpty()) {
				assigned.put(f[0], f[2]);
			}
		}
		server.route(HOST, CHAT + "adviser.php", ChatRoutes::adviser);
		server.route(HOST, CHAT + "messages.php", ChatRoutes::messages);
		server.route(HOST, CHAT + "history.php", ChatRoutes::history);
		server.route(HOST, CHAT + "send.php", ChatRoutes::send);
		server.route(HOST, CHAT + "upload.php", ChatRoutes::upload);
		server.route(HOST, CHAT + "img/*", ChatRoutes::image);
		server.route(HOST, "/society/game_kline/single_random.php", ChatRoutes::randomKline);
		server.route(HOST, "/society/game_kline/play_record.php", ChatRoutes::playRecord);
	}

	/** The user's adviser; a user without one gets the stored adviser with the fewest users. */
	static synchronized StubServer.Response adviser(StubServer.Request req) throws Exception {
		String user = req.param("user_id");
		boolean known = false;
		for (String line : lines("chat/users.txt")) {
			String[] f = line.split("\\|", -1);
			known |= f[0].equals(user) && f[1].equals(req.param("token"));
		}
		if (!known) {
			return json("{\"code\":\"1\",\"message\":\"用户不存在\"}");
		}
		String[] best = null;
		for (String line : lines("chat/advisers.txt")) {
			String[] f = line.split("\\|", -1);
			f[2] = String.valueOf(Integer.parseInt(f[2]) + Collections.frequency(assigned.values(), f[0]));
			if (f[0].equals(assigned.get(user)) || !assigned.containsKey(user)
					&& (best == null || Integer.parseInt(f[2]) < Integer.parseInt(best[2]))) {
				best = f;
			}
		}
		assigned.put(user, best[0]);
		return json("{\"code\":\"0\",\"message\":\"\",\"status\":\"true\",\"data\":{\"id\":\"" + best[0] + "\",\"name\":\"" + best[1] + "\"}}");
	}

	/** after_id "0": the last 20 (a new conversation starts with its adviser's welcome); else the later ones. */
	static synchronized StubServer.Response messages(StubServer.Request req) throws Exception {
		List<Message> all = conversation(req.param("user_id"), req.param("adviser_id"));
		long after = Long.parseLong(req.param("after_id"));
		if (after == 0 && all.isEmpty()) {
			for (String line : lines("chat/advisers.txt")) {
				String[] f = line.split("\\|", -1);
				if (f[0].equals(req.param("adviser_id")) || f[0].equals(req.param("user_id"))) {
					all.add(message(f[0], "1", f[3]));
				}
			}
		}
		List<Message> out = new ArrayList<Message>();
		for (Message m : all) {
			if (Long.parseLong(m.id) > after) {
				out.add(m);
			}
		}
		return list(after == 0 ? out.subList(Math.max(0, out.size() - 20), out.size()) : out);
	}

	/** Up to 20 messages just before before_id, ascending. */
	static synchronized StubServer.Response history(StubServer.Request req) throws Exception {
		List<Message> out = new ArrayList<Message>();
		for (Message m : conversation(req.param("user_id"), req.param("adviser_id"))) {
			if (Long.parseLong(m.id) < Long.parseLong(req.param("before_id"))) {
				out.add(m);
			}
		}
		return list(out.subList(Math.max(0, out.size() - 20), out.size()));
	}

	static synchronized StubServer.Response send(StubServer.Request req) throws Exception {
		String content = req.param("content");
		if (content == null || content.isEmpty()) {
			return json("{\"status\":\"1\",\"message_id\":\"\"}");
		}
		Message m = message(req.param("user_id"), req.param("type"), content);
		conversation(req.param("user_id"), req.param("adviser_id")).add(m);
		return json("{\"status\":\"0\",\"message_id\":\"" + m.id + "\"}");
	}

	/** Multipart user_id, adviser_id, type, file: stores the picture and a type "2" message pointing at it. */
	static synchronized StubServer.Response upload(StubServer.Request req) throws Exception {
		String type = req.headers.get("content-type");
		Map<String, String> fields = new HashMap<String, String>();
		String body = new String(req.body, StandardCharsets.ISO_8859_1), file = null, ext = "jpg";
		for (String part : body.split("--" + type.substring(type.indexOf("boundary=") + 9))) {
			int split = part.indexOf("\r\n\r\n");
			if (split < 0) {
				continue;
			}
			String head = part.substring(0, split), value = part.substring(split + 4, part.length() - 2);
			String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
			if (head.contains("filename=\"")) {
				file = value;
				ext = head.replaceAll("(?s).*filename=\"[^\"]*?(?:\\.(\\w+))?\".*", "$1");
			} else {
				fields.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
		byte[] bytes = file == null ? new byte[0] : file.getBytes(StandardCharsets.ISO_8859_1);
		BufferedImage picture = ImageIO.read(new ByteArrayInputStream(bytes));
		if (picture == null) {
			return json("{\"status\":\"1\",\"message_id\":\"\"}");
		}
		Message m = message(fields.get("user_id"), fields.get("type"), null);
		m.content = "http://" + HOST + CHAT + "img/" + m.id + "." + (ext.isEmpty() ? "jpg" : ext);
		m.width = String.valueOf(picture.getWidth());
		m.height = String.valueOf(picture.getHeight());
		images.put(m.content.substring(m.content.lastIndexOf('/') + 1), bytes);
		conversation(fields.get("user_id"), fields.get("adviser_id")).add(m);
		return json("{\"status\":\"0\",\"message_id\":\"" + m.id + "\"}");
	}

	/** Uploaded pictures, else the stored ones under chat/img (avatars, pictures of stored messages). */
	static synchronized StubServer.Response image(StubServer.Request req) throws Exception {
		String name = req.path.substring(req.path.lastIndexOf('/') + 1);
		byte[] bytes = images.get(name);
		String type = name.endsWith(".png") ? "image/png" : "image/jpeg";
		return bytes == null ? StubServer.file("chat/img/", name, type) : new StubServer.Response(200, type, bytes);
	}

	/** A random stored chart (bars stored in time order), when the key signs token+time. */
	static StubServer.Response randomKline(StubServer.Request req) throws Exception {
		if (!signed(req)) {
			return json("{\"code\":\"1\",\"msg\":\"签名错误\"}");
		}
		JsonArray charts = JsonParser.parseString(StubServer.readData("chat/klines.json")).getAsJsonArray();
		JsonObject chart = charts.get(new Random().nextInt(charts.size())).getAsJsonObject();
		chart.addProperty("code", "0");
		chart.addProperty("msg", "ok");
		return json(chart.toString());
	}

	static StubServer.Response playRecord(StubServer.Request req) throws Exception {
		if (!signed(req)) {
			return json("{\"code\":\"1\",\"msg\":\"签名错误\"}");
		}
		PLAY_RECORDS.add(new LinkedHashMap<String, String>(req.form));
		return json("{\"code\":\"0\",\"msg\":\"ok\"}");
	}

	private static boolean signed(StubServer.Request req) throws Exception {
		String token = req.param("token"), time = req.param("time"), key = req.param("key");
		return token != null && time != null && key != null && key.equals(LoginRoutes.md5(token + LoginRoutes.keyTime(time) + "YOUR_SIGN_SALT"));
	}

	private static List<Message> conversation(String a, String b) {
		String key = a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a;
		if (!conversations.containsKey(key)) {
			conversations.put(key, new ArrayList<Message>());
		}
		return conversations.get(key);
	}

	private static Message message(String sender, String type, String content) {
		Message m = new Message();
		m.id = String.valueOf(++nextId);
		m.user_id = sender;
		m.type = type;
		m.content = content;
		return m;
	}

	private static List<String> lines(String name) throws IOException {
		List<String> out = new ArrayList<String>();
		for (String line : StubServer.readData(name).split("\n")) {
			if (!line.trim().isEmpty()) {
				out.add(line.trim());
			}
		}
		return out;
	}

	private static StubServer.Response list(List<Message> messages) {
		return json("{\"messages\":" + GSON.toJson(messages) + "}");
	}

	private static StubServer.Response json(String body) {
		return StubServer.Response.text(200, "application/json", body);
	}
}
