// Stands in for the economic calendar feed (mhth.fx678.com/Calendar.aspx) read by FinanceUtil.getCalendarList.
package stub;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CalendarRoutes {

	private static final ZoneOffset GMT8 = ZoneOffset.ofHours(8);

	static void register(StubServer server) {
		server.route("mhth.fx678.com", "/Calendar.aspx", CalendarRoutes::calendar);
	}

	/** The stored events on the requested date (GMT+8), by time; pending while still in the future. */
	static StubServer.Response calendar(StubServer.Request req) throws Exception {
		LocalDate date;
		try {
			date = LocalDate.parse(String.valueOf(req.param("date")), DateTimeFormatter.ofPattern("uuuu-MM-dd")
					.withResolverStyle(ResolverStyle.STRICT));
		} catch (Exception e) {
			return StubServer.Response.text(400, "text/plain", "bad date");
		}
		List<Map<String, String>> stored = new Gson().fromJson(StubServer.readData("calendar/events.json"),
				new TypeToken<List<Map<String, String>>>() {
				}.getType());
		stored.sort((a, b) -> Long.compare(Long.parseLong(a.get("unixtime")), Long.parseLong(b.get("unixtime"))));
		long now = System.currentTimeMillis() / 1000;
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> e : stored) {
			long unix = Long.parseLong(e.get("unixtime"));
			ZonedDateTime at = Instant.ofEpochSecond(unix).atZone(GMT8);
			if (!at.toLocalDate().equals(date)) {
				continue;
			}
			Map<String, String> ev = new LinkedHashMap<String, String>();
			for (String key : new String[] {"Country", "Item", "Importance", "LastValue"}) {
				ev.put(key, e.get(key));
			}
			ev.put("Prediction", e.containsKey("Prediction") ? e.get("Prediction") : "---");
			ev.put("Actual", unix <= now ? e.get("Actual") : "待公布");
			ev.put("Time", at.format(DateTimeFormatter.ofPattern("HH:mm")));
			ev.put("unixtime", e.get("unixtime"));
			out.add(ev);
		}
		return StubServer.Response.text(200, "application/json", new Gson().toJson(out));
	}
}
