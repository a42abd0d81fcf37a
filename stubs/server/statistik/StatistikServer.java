// Stand-in for the statistics server's statistik.php, which can't be had: a loopback HTTP server
// that takes the app's form, records each report (printed) and answers as the app reads it.
// Start: java stubs/server/statistik/StatistikServer.java <port>
package statistik;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class StatistikServer {
	public static final List<String> laporan = new CopyOnWriteArrayList<>();

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
				Integer.parseInt(args[0])), 0);
		server.createContext("/statistik.php", StatistikServer::jawab);
		server.start();
		System.out.println("statistik: listening on " + server.getAddress());
	}

	static void jawab(HttpExchange ex) throws IOException {
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> form = new HashMap<>();
		for (String kv : body.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) form.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
					URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
		}
		String hasil = "gagal";
		String pack = form.get("pack");
		if ("statistik".equals(form.get("m")) && pack != null && !pack.isEmpty()) {
			String r = "hwid=" + form.get("hwid") + " pack=" + pack;
			laporan.add(r);
			System.out.println("statistik: recorded " + r);
			hasil = "sukses";
		}
		byte[] out = ("{\"hasil\":\"" + hasil + "\"}").getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json");
		ex.sendResponseHeaders(200, out.length);
		ex.getResponseBody().write(out);
		ex.close();
	}
}
