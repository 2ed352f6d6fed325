// Stands in for the news servers: channel feeds, article pages, thumbnails, live news and the message box.
package stub;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class NewsRoutes {
	private static final Gson GSON = new Gson();

	static void register(StubServer server) {
		server.route("tool.fx678.com", "/mob/source/*", NewsRoutes::source);
		server.route("tool.fx678.com", "/mob/img/*", req -> StubServer.file("news/img/", req.path, "image/png"));
		server.route("data.example", "/society/message/list.php", req -> {
			String user = req.param("user_id");
			List<Map<String, String>> out = new ArrayList<Map<String, String>>();
			for (Map<String, String> m : list("news/messages.json")) {
				if (m.get("user_id").equals(user) || m.get("user_id").equals("-1")) {
					out.add(m);
				}
			}
			out.sort(Comparator.comparing((Map<String, String> m) -> m.get("time")).reversed());
			return StubServer.Response.text(200, "application/json", GSON.toJson(out));
		});
	}

	private static List<Map<String, String>> list(String name) throws Exception {
		return GSON.fromJson(StubServer.readData(name), new TypeToken<List<Map<String, String>>>() {
		}.getType());
	}

	private static StubServer.Response source(StubServer.Request req) throws Exception {
		String name = req.path.substring("/mob/source/".length());
		if (name.equals("kuaixun.asp")) {
			// Items newer than newsid (the latest 50 for 0), oldest first.
			long after = Long.parseLong(req.param("newsid") == null ? "0" : req.param("newsid"));
			List<Map<String, String>> items = list("news/live.json");
			items.sort(Comparator.comparing((Map<String, String> m) -> Long.parseLong(m.get("newsid"))));
			items.removeIf(m -> Long.parseLong(m.get("newsid")) <= after);
			return StubServer.Response.text(200, "application/json",
					GSON.toJson(items.subList(Math.max(0, items.size() - 50), items.size())));
		}
		List<Map<String, String>> articles = list("news/articles.json");
		if (name.equals("article.asp")) {
			for (Map<String, String> a : articles) {
				if (a.get("id").equals(req.param("id"))) {
					return StubServer.Response.text(200, "text/html", "<html><body><h2>" + StubServer.esc(a.get("title"))
							+ "</h2><p>" + a.get("time") + "</p><p>" + StubServer.esc(a.get("body")) + "</p></body></html>");
				}
			}
			return StubServer.Response.text(404, "text/plain", "no article");
		}
		if (!name.endsWith(".xml")) {
			return StubServer.Response.text(404, "text/plain", "not found");
		}
		// The channel's articles, newest first (30 at most); updatetime = the newest time.
		String channel = name.substring(0, name.length() - 4);
		articles.removeIf(a -> !a.get("channel").equals(channel));
		articles.sort(Comparator.comparing((Map<String, String> a) -> a.get("time")).reversed());
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<news channel=\""
				+ channel + "\" updatetime=\"" + (articles.isEmpty() ? "" : articles.get(0).get("time") + ":00")
				+ "\">\n");
		for (Map<String, String> a : articles.subList(0, Math.min(30, articles.size()))) {
			String image = a.get("image").isEmpty() ? "" : "http://tool.fx678.com/mob/img/" + a.get("image");
			xml.append("<item id=\"").append(a.get("id")).append("\" title=\"").append(StubServer.esc(a.get("title")))
					.append("\" time=\"").append(a.get("time")).append("\" image=\"").append(image)
					.append("\" link=\"http://tool.fx678.com/mob/source/article.asp?id=").append(a.get("id"))
					.append("\"/>\n");
		}
		return StubServer.Response.text(200, "text/xml", xml.append("</news>\n").toString());
	}
}
