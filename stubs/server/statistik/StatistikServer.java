// Stand-in for the statistics server's statistik.php, which can't be had: a loopback HTTPS server
// that takes the app's form, records each report (printed) and answers as the app reads it.
// <port> is an HTTPS proxy (CONNECT) that leads to it; its certificate, for stats.example, is
// made once with keytool in target/statistik.p12 (password statistik), which the client trusts.
// Start: java stubs/server/statistik/StatistikServer.java <port>
package statistik;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class StatistikServer {
	public static final List<String> laporan = new CopyOnWriteArrayList<>();
	/** Holds the stand-in's key and trusts its certificate. */
	public static SSLContext ssl;

	public static void main(String[] args) throws Exception {
		ssl = ssl(new File("target/statistik.p12"), "statistik".toCharArray());
		HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/statistik.php", StatistikServer::jawab);
		server.start();
		ServerSocket proxy = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress());
		new Thread(() -> {
			try {
				while (true) {
					Socket s = proxy.accept();
					new Thread(() -> terowong(s, server.getAddress())).start();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}).start();
		System.out.println("statistik: HTTPS proxy on " + proxy.getLocalSocketAddress());
	}

	static SSLContext ssl(File ks, char[] pw) throws Exception {
		if (!ks.exists()) {
			ks.getAbsoluteFile().getParentFile().mkdirs();
			new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
					"-genkeypair", "-keystore", ks.getPath(), "-storepass", new String(pw), "-alias", "stats",
					"-keyalg", "RSA", "-dname", "CN=stats.example", "-ext", "san=dns:stats.example",
					"-validity", "3650").inheritIO().start().waitFor();
		}
		KeyStore k = KeyStore.getInstance(ks, pw);
		KeyManagerFactory km = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		km.init(k, pw);
		TrustManagerFactory tm = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tm.init(k);
		SSLContext c = SSLContext.getInstance("TLS");
		c.init(km.getKeyManagers(), tm.getTrustManagers(), null);
		return c;
	}

	/** Answers a CONNECT and joins the client to the HTTPS server; anything else is refused. */
	static void terowong(Socket s, InetSocketAddress tujuan) {
		try {
			InputStream in = s.getInputStream();
			StringBuilder kepala = new StringBuilder();
			while (kepala.indexOf("\r\n\r\n") < 0) {
				int b = in.read();
				if (b < 0) break;
				kepala.append((char) b);
			}
			OutputStream out = s.getOutputStream();
			if (!kepala.toString().startsWith("CONNECT ")) {
				out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				s.close();
				return;
			}
			Socket t = new Socket(tujuan.getAddress(), tujuan.getPort());
			out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
			new Thread(() -> salin(in, t)).start();
			salin(t.getInputStream(), s);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	static void salin(InputStream in, Socket ke) {
		try (ke) {
			in.transferTo(ke.getOutputStream());
		} catch (IOException e) {
			// the other side closed
		}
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
