// Stands in for the feedback server (feedback.php) and the web pages the in-app browsers open.
package stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WebRoutes {

	/** Feedback entries accepted so far, in arrival order. */
	public static final List<Map<String, String>> feedback = new ArrayList<Map<String, String>>();

	private WebRoutes() {
	}

	static void register(StubServer server) {
		server.route("data.news.example", "/society/feedback/feedback.php", WebRoutes::feedback);
		server.route("*", "/*", WebRoutes::page);
	}

	/** Key = md5(time as yyyyMMddHHmmss GMT+8 + salt); empty text refused; else stored. */
	static StubServer.Response feedback(StubServer.Request req) throws Exception {
		String time = req.param("time"), content = req.param("content");
		String code, msg;
		if (time == null || !LoginRoutes.md5(LoginRoutes.keyTime(time) + "YOUR_KEY_SALT").equals(req.param("key"))) {
			code = "2";
			msg = "校验失败";
		} else if (content == null || content.trim().isEmpty()) {
			code = "1";
			msg = "内容不能为空";
		} else {
			Map<String, String> entry = new LinkedHashMap<String, String>();
			for (String k : new String[] { "user_id", "devicetype", "deviceinfo", "time", "content" }) {
				entry.put(k, req.param(k));
			}
			synchronized (feedback) {
				feedback.add(entry);
			}
			code = "0";
			msg = "感谢您的反馈";
		}
		return StubServer.Response.text(200, "application/json", "{\"code\":\"" + code + "\",\"msg\":\"" + msg + "\"}");
	}

	/** A stored page: the line of web/pages.txt whose host, path and query match fills web/page.html. */
	static StubServer.Response page(StubServer.Request req) throws Exception {
		for (String line : StubServer.readData("web/pages.txt").split("\n")) {
			String[] f = line.trim().split("\\|");
			if (f.length < 3 || !f[0].equals(req.host)) {
				continue;
			}
			String[] pq = f[1].split("\\?", 2);
			String[] kv = pq.length > 1 ? pq[1].split("=", 2) : null;
			if (pq[0].equals(req.path) && (kv == null || kv[1].equals(req.query.get(kv[0])))) {
				return StubServer.Response.text(200, "text/html", StubServer.readData("web/page.html")
						.replace("{title}", f[2]).replace("{url}", "http://" + req.host + f[1]));
			}
		}
		return StubServer.Response.text(404, "text/plain", "not found");
	}
}
