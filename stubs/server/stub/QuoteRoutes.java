// Stands in for the quote server (custom.php quotes, kline.php chart bars), the gold shop prices (jdbj.asp) and the ETF holdings (etf.asp).
package stub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

final class QuoteRoutes {

	private QuoteRoutes() {
	}

	static void register(StubServer server) {
		server.route("htmmarket.fx678.com", "/custom.php", QuoteRoutes::quotes);
		server.route("htmmarket.fx678.com", "/kline.php", QuoteRoutes::kline);
		server.route("tool.example", "/mob/source/jdbj.asp", QuoteRoutes::gold);
		server.route("tool.fx678.com", "/mob/source/etf.asp", QuoteRoutes::etf);
	}

	/** Lines of a stored file, comments and blanks left out, split on "|". */
	static List<String[]> rows(String name) throws Exception {
		List<String[]> rows = new ArrayList<String[]>();
		for (String line : StubServer.readData("quotes/" + name).split("\n")) {
			if (!line.trim().isEmpty() && !line.startsWith("#")) {
				rows.add(line.trim().split("\\|", -1));
			}
		}
		return rows;
	}

	static int[] ticks() throws Exception {
		String[] t = rows("ticks.txt").get(0)[0].trim().split("\\s+");
		int[] ticks = new int[t.length];
		for (int i = 0; i < t.length; i++) {
			ticks[i] = Integer.parseInt(t[i]);
		}
		return ticks;
	}

	/** Price of stored instrument number idx at a minute: last close + step × the tick of that minute. */
	static double price(String[] in, int idx, int[] ticks, long minute) {
		return Double.parseDouble(in[4]) + Double.parseDouble(in[5]) * ticks[(int) ((minute + idx * 7) % ticks.length)];
	}

	static String fmt(double v, String decimals) {
		return String.format(Locale.US, "%." + decimals + "f", v);
	}

	/** The key the app signs: md5(excode + GMT+8 yyyyMMddHHmmss of time + token + api key). */
	static boolean signed(StubServer.Request req, String excode) throws Exception {
		String time = req.param("time"), key = req.param("key");
		if (excode == null || time == null || key == null || !time.matches("\\d+")) {
			return false;
		}
		return key.equals(LoginRoutes.md5(excode + LoginRoutes.keyTime(time) + "YOUR_TOKEN" + "YOUR_API_KEY"));
	}

	/** excode=<market>: its instruments; excode=custom&code=EX|CODE,…: those, in the order asked. */
	static StubServer.Response quotes(StubServer.Request req) throws Exception {
		String excode = req.param("excode");
		if (!signed(req, excode)) {
			return StubServer.Response.text(403, "text/plain", "bad key");
		}
		List<String[]> all = rows("instruments.txt");
		List<Integer> chosen = new ArrayList<Integer>();
		if ("custom".equals(excode)) {
			for (String entry : String.valueOf(req.param("code")).split(",")) {
				for (int i = 0; i < all.size(); i++) {
					if (entry.equals(all.get(i)[0] + "|" + all.get(i)[1])) {
						chosen.add(i);
					}
				}
			}
		} else {
			for (int i = 0; i < all.size(); i++) {
				if (all.get(i)[0].equals(excode)) {
					chosen.add(i);
				}
			}
		}
		int[] ticks = ticks();
		long minute = System.currentTimeMillis() / 60000, dayStart = minute - minute % 1440;
		StringBuilder json = new StringBuilder("[");
		for (int i : chosen) {
			String[] in = all.get(i);
			double open = price(in, i, ticks, dayStart), last = price(in, i, ticks, minute), high = open, low = open;
			for (long t = Math.max(dayStart, minute - ticks.length); t <= minute; t++) {
				high = Math.max(high, price(in, i, ticks, t));
				low = Math.min(low, price(in, i, ticks, t));
			}
			double lastClose = Double.parseDouble(in[4]);
			String d = in[3];
			json.append(json.length() > 1 ? "," : "").append("{\"Code\":\"").append(in[1]).append("\",\"Name\":\"").append(in[2])
					.append("\",\"Decimal\":\"").append(d).append("\",\"QuoteTime\":\"").append(minute * 60)
					.append("\",\"Amplitude\":\"").append(fmt((high - low) / lastClose * 100, "2"))
					.append("\",\"Open\":\"").append(fmt(open, d)).append("\",\"High\":\"").append(fmt(high, d))
					.append("\",\"Last\":\"").append(fmt(last, d)).append("\",\"Low\":\"").append(fmt(low, d))
					.append("\",\"LastClose\":\"").append(in[4]).append("\",\"Buy\":\"").append(fmt(last, d))
					.append("\",\"Sell\":\"").append(fmt(last + Math.abs(Double.parseDouble(in[5])), d))
					.append("\",\"Start\":\"").append(in[6]).append("\",\"Middle\":\"").append(in[7])
					.append("\",\"End\":\"").append(in[8]).append("\",\"Draw\":\"").append(in[9]).append("\"}");
		}
		return StubServer.Response.text(200, "application/json", json.append("]").toString());
	}

	/** 30 bars of the asked period up to now, ascending; bar n closes at the price of tick n of the series. */
	static StubServer.Response kline(StubServer.Request req) throws Exception {
		String ex = req.param("excode");
		if (!signed(req, ex)) {
			return StubServer.Response.text(403, "text/plain", "bad key");
		}
		int[] periods = { 1, 5, 15, 60, 1440, 10080, 43200 };
		int p = periods[Math.max(0, Arrays.asList("min1", "min5", "min15", "min60", "day", "week", "month").indexOf(req.param("type")))];
		List<String[]> all = rows("instruments.txt");
		int[] ticks = ticks();
		long minute = System.currentTimeMillis() / 60000;
		StringBuilder json = new StringBuilder("[");
		for (int i = 0; i < all.size(); i++) {
			String[] in = all.get(i);
			if (!in[0].equals(ex) || !in[1].equals(req.param("code"))) {
				continue;
			}
			for (int b = 0; b < 30; b++) {
				long bar = minute / p - (29 - b);
				double open = price(in, i, ticks, bar - 1), close = price(in, i, ticks, bar);
				json.append(b > 0 ? "," : "").append("{\"UpdateTime\":").append(bar * p * 60).append(",\"Open\":\"").append(fmt(open, in[3]))
						.append("\",\"High\":\"").append(fmt(Math.max(open, close), in[3])).append("\",\"Low\":\"")
						.append(fmt(Math.min(open, close), in[3])).append("\",\"Close\":\"").append(fmt(close, in[3]))
						.append("\",\"Volume\":\"").append(ticks[(int) (bar % ticks.length)] * 100).append("\"}");
			}
		}
		return StubServer.Response.text(200, "application/json", json.append("]").toString());
	}

	/** The stored shop prices; updatetime is the latest item time. */
	static StubServer.Response gold(StubServer.Request req) throws Exception {
		StringBuilder items = new StringBuilder();
		String latest = "";
		for (String[] r : rows("goldshops.txt")) {
			items.append("<item shop=\"").append(r[0]).append("\" product=\"").append(r[1]).append("\" price=\"").append(r[2])
					.append("\" unit=\"").append(r[3]).append("\" time=\"").append(r[4]).append("\"/>\n");
			latest = r[4].compareTo(latest) > 0 ? r[4] : latest;
		}
		return StubServer.Response.text(200, "text/xml",
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<prices updatetime=\"" + latest + "\">\n" + items + "</prices>");
	}

	/** type=gold|silver: the stored holdings newest first, change against the day before. */
	static StubServer.Response etf(StubServer.Request req) throws Exception {
		String type = req.param("type");
		if (!"gold".equals(type) && !"silver".equals(type)) {
			return StubServer.Response.text(404, "text/plain", "unknown type");
		}
		List<String[]> rows = rows("etf_" + type + ".txt");
		StringBuilder json = new StringBuilder("[");
		for (int i = rows.size() - 1; i >= 0; i--) {
			double change = i == 0 ? 0 : Double.parseDouble(rows.get(i)[1]) - Double.parseDouble(rows.get(i - 1)[1]);
			json.append(json.length() > 1 ? "," : "").append("{\"date\":\"").append(rows.get(i)[0]).append("\",\"holding\":\"")
					.append(rows.get(i)[1]).append("\",\"change\":\"").append(fmt(change, "2")).append("\"}");
		}
		return StubServer.Response.text(200, "application/json", json.append("]").toString());
	}
}
