// Stands in for the banner slideshow feed, the promotions feed, their images and the pages they link to.
package stub;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

final class HomeRoutes {

	static final String IMAGES = "http://m.vendor.example/home/img/";

	private HomeRoutes() {
	}

	static void register(StubServer server) {
		server.route("api.mobile.vendor.example", "/slideshow/app20153android.xml", req -> feed("home/slides.txt", false));
		server.route("m.vendor.example", "/actity/tjjy.xml", req -> feed("home/actions.txt", true));
		server.route("m.vendor.example", "/home/img/*", req -> StubServer.file("home/img/", req.path, "image/png"));
		server.route("m.vendor.example", "/huodong/*", req -> StubServer.file("home/pages/", req.path, "text/html"));
	}

	/**
	 * The stored frame set as slideshow XML; updatetime is the set's last change (its file or any of
	 * its images), so new frames or images give a new time.
	 */
	static StubServer.Response feed(String set, boolean withId) throws Exception {
		long changed = StubServer.data(set).lastModified();
		StringBuilder frames = new StringBuilder();
		for (String line : StubServer.readData(set).split("\n")) {
			String[] f = line.trim().split("\\|");
			if (line.startsWith("#") || f.length < 6) {
				continue;
			}
			changed = Math.max(changed, Math.max(StubServer.data("home/img/" + f[1]).lastModified(),
					StubServer.data("home/img/" + f[2]).lastModified()));
			frames.append("<frame").append(withId ? " id=\"" + f[0] + "\"" : "")
					.append(" src=\"").append(IMAGES).append(StubServer.esc(f[1])).append("\" bgsrc=\"").append(IMAGES).append(StubServer.esc(f[2]))
					.append("\" href=\"").append(StubServer.esc(f[3])).append("\" target=\"").append(StubServer.esc(f[4]))
					.append("\" title=\"").append(StubServer.esc(f[5])).append("\"/>");
		}
		SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		time.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		return StubServer.Response.text(200, "text/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><slideshow updatetime=\""
				+ time.format(new Date(changed)) + "\">" + frames + "</slideshow>");
	}
}
