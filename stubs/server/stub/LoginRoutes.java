// Stands in for the login server (phone login against a stored user list) and the upgrade server (Upgrade.aspx).
package stub;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

final class LoginRoutes {

	private LoginRoutes() {
	}

	static void register(StubServer server) {
		server.route("mobile.broker.example", "/xll/service/app_android_ios_reg/include/login.php", LoginRoutes::login);
		server.route("m.vendor.example", "/Upgrade.aspx", LoginRoutes::upgrade);
	}

	/** Known phone with a key matching phone+time → its user; otherwise status "false". */
	static StubServer.Response login(StubServer.Request req) throws Exception {
		String phone = req.param("phone"), time = req.param("time"), key = req.param("key");
		String id = null;
		for (String line : StubServer.readData("login/users.txt").split("\n")) {
			String[] f = line.trim().split("\\|");
			if (f.length == 2 && f[0].equals(phone)) {
				id = f[1];
			}
		}
		String json;
		if (phone == null || time == null || key == null || !key.equals(md5(phone + keyTime(time)))) {
			json = "{\"status\":\"false\",\"code\":\"2\",\"message\":\"签名错误\"}";
		} else if (id == null) {
			json = "{\"status\":\"false\",\"code\":\"1\",\"message\":\"用户不存在\"}";
		} else {
			json = "{\"status\":\"true\",\"code\":\"0\",\"message\":\"\",\"data\":{\"id\":\"" + id + "\",\"name\":\"" + phone + "\"}}";
		}
		return StubServer.Response.text(200, "application/json", json);
	}

	/** "1|<url>" when the stored latest version is newer than the one ending ver (…_V3.0.2), else "0|". */
	static StubServer.Response upgrade(StubServer.Request req) throws Exception {
		String[] latest = StubServer.readData("login/latest_version.txt").trim().split("\\|", 2);
		String ver = req.param("ver") == null ? "" : req.param("ver");
		String asked = ver.substring(ver.lastIndexOf('V') + 1);
		boolean newer = compare(latest[0].substring(1), asked) > 0;
		return StubServer.Response.text(200, "text/plain", newer ? "1|" + latest[1] : "0|");
	}

	static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
			if (p != q) {
				return p - q;
			}
		}
		return 0;
	}

	static String keyTime(String seconds) {
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
		f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		return f.format(new Date(Long.parseLong(seconds) * 1000));
	}

	static String md5(String s) throws Exception {
		byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
		return String.format("%032x", new BigInteger(1, d));
	}
}
