/*
 * Stand-in for the app's servers: one small HTTP server on port 80 of the address that the JVM
 * hosts file (-Djdk.net.hosts.file, stubs/hosts) gives the app's host names. Requests are routed
 * by Host header and path to the routes each area registers; they answer from the files under
 * stubs/data (-Dstubs.data) and keep what they are sent in memory.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StubServer {

	/** One request as the routes see it. */
	public static final class Request {
		public String method, host, path;
		public Map<String, String> query = new LinkedHashMap<String, String>();
		public Map<String, String> form = new LinkedHashMap<String, String>();
		public Map<String, String> headers = new LinkedHashMap<String, String>();
		public byte[] body;

		public String param(String name) {
			String v = query.get(name);
			return v != null ? v : form.get(name);
		}
	}

	/** What a route answers. */
	public static final class Response {
		public final int status;
		public final String type;
		public final byte[] body;

		public Response(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}

		public static Response text(int status, String type, String body) {
			return new Response(status, type + "; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
		}
	}

	public interface Route {
		Response handle(Request request) throws Exception;
	}

	private static StubServer instance;

	private final Map<String, Route> routes = new LinkedHashMap<String, Route>();
	private final HttpServer server;

	/** Starts the server once; later calls return the running one. */
	public static synchronized StubServer start() throws IOException {
		if (instance == null) {
			instance = new StubServer();
			LoginRoutes.register(instance);
			HomeRoutes.register(instance);
			QuoteRoutes.register(instance);
			NewsRoutes.register(instance);
			CalendarRoutes.register(instance);
			WebRoutes.register(instance);
			ChatRoutes.register(instance);
			instance.server.start();
		}
		return instance;
	}

	private StubServer() throws IOException {
		server = HttpServer.create();
		try {
			server.bind(new InetSocketAddress(InetAddress.getByName(bindAddress()), 80), 50);
		} catch (BindException e) {
			throw new IOException("port 80 of " + bindAddress() + " is taken", e);
		}
		server.createContext("/", this::dispatch);
	}

	/** The address the hosts file gives the app's host names. */
	static String bindAddress() throws IOException {
		String hosts = System.getProperty("jdk.net.hosts.file");
		if (hosts == null) {
			return "127.0.0.1";
		}
		return new String(Files.readAllBytes(new File(hosts).toPath()), StandardCharsets.UTF_8).trim().split("\\s+")[0];
	}

	/** The folder of the stand-in's stored data. */
	public static File data(String name) {
		return new File(System.getProperty("stubs.data", "stubs/data"), name);
	}

	public static String readData(String name) throws IOException {
		return new String(Files.readAllBytes(data(name).toPath()), StandardCharsets.UTF_8);
	}

	/** A stored file of dir named by the last path segment; 404 when there is none. */
	static Response file(String dir, String path, String type) throws IOException {
		File f = data(dir + path.substring(path.lastIndexOf('/') + 1));
		if (!f.isFile()) {
			return Response.text(404, "text/plain", "not found");
		}
		return new Response(200, type.startsWith("text") ? type + "; charset=UTF-8" : type, Files.readAllBytes(f.toPath()));
	}

	/** Text as an XML attribute value or element text. */
	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/**
	 * Registers a route for a host and a path. A path ending in "*" matches every path that starts
	 * with what precedes it; a host "*" matches every host.
	 */
	public void route(String host, String path, Route route) {
		routes.put(host + path, route);
	}

	private Route find(String host, String path) {
		Route r = routes.get(host + path);
		if (r != null) {
			return r;
		}
		String best = null;
		for (String key : routes.keySet()) {
			if (key.endsWith("*") && (host + path).startsWith(key.substring(0, key.length() - 1))
					&& (best == null || key.length() > best.length())) {
				best = key;
			}
		}
		if (best == null) {
			for (String key : routes.keySet()) {
				if (key.startsWith("*") && key.endsWith("*") && path.startsWith(key.substring(1, key.length() - 1))) {
					best = key;
				}
			}
		}
		return best == null ? null : routes.get(best);
	}

	private void dispatch(HttpExchange ex) throws IOException {
		Response response;
		try {
			Request req = new Request();
			req.method = ex.getRequestMethod();
			String host = ex.getRequestHeaders().getFirst("Host");
			req.host = host == null ? "" : host.replaceFirst(":\\d+$", "");
			req.path = ex.getRequestURI().getRawPath();
			parse(ex.getRequestURI().getRawQuery(), req.query);
			for (Map.Entry<String, java.util.List<String>> h : ex.getRequestHeaders().entrySet()) {
				req.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
			}
			req.body = readAll(ex.getRequestBody());
			String type = req.headers.get("content-type");
			if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
				parse(new String(req.body, StandardCharsets.UTF_8), req.form);
			}
			Route route = find(req.host, req.path);
			response = route == null ? Response.text(404, "text/plain", "not found")
					: route.handle(req);
		} catch (Exception e) {
			response = Response.text(500, "text/plain", String.valueOf(e));
		}
		ex.getResponseHeaders().set("Content-Type", response.type);
		ex.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
		OutputStream out = ex.getResponseBody();
		out.write(response.body);
		out.close();
	}

	static void parse(String raw, Map<String, String> into) throws IOException {
		if (raw == null || raw.isEmpty()) {
			return;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
		}
	}

	public static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0;) {
			buf.write(b, 0, n);
		}
		return buf.toByteArray();
	}
}
