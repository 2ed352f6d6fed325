// Stands in for the banner slideshow feed, the promotions feed, their images and the pages they link to.
package stub;

import java.io.File;
import java.nio.file.Files;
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
		server.route("m.vendor.example", "/home/img/*", req -> file("home/img/", req.path, "image/png"));
		server.route("m.vendor.example", "/huodong/*", req -> file("home/pages/", req.path, "text/html"));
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
					.append(" src=\"").append(IMAGES).append(esc(f[1])).append("\" bgsrc=\"").append(IMAGES).append(esc(f[2]))
					.append("\" href=\"").append(esc(f[3])).append("\" target=\"").append(esc(f[4]))
					.append("\" title=\"").append(esc(f[5])).append("\"/>");
		}
		SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		time.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		return StubServer.Response.text(200, "text/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><slideshow updatetime=\""
				+ time.format(new Date(changed)) + "\">" + frames + "</slideshow>");
	}

	/** A stored file named by the last path segment; 404 when there is none. */
	static StubServer.Response file(String dir, String path, String type) throws Exception {
		File f = StubServer.data(dir + path.substring(path.lastIndexOf('/') + 1));
		if (!f.isFile()) {
			return StubServer.Response.text(404, "text/plain", "not found");
		}
		return new StubServer.Response(200, type.startsWith("text") ? type + "; charset=UTF-8" : type, Files.readAllBytes(f.toPath()));
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
	}
}
