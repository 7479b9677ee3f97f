/*
 * Stand-in for the account and billing service (live.service.example:8080, staging.service.example:8080).
 * A com.sun.net.httpserver server on 127.0.0.1, with an https twin (the build's target/standin.p12 holds its
 * certificate for live.service.example, which the JVM's https connections are made to trust) behind a CONNECT
 * tunnel; start() points the JVM's http.proxyHost/Port at the first and https.proxyHost/Port at the tunnel,
 * so the app's fixed hosts reach it unchanged. It checks app_id and the signature, keeps registered accounts,
 * answers the version check with what offerVersion() gave it (none by default) and serves that apk,
 * records orders (unpaid unless the test marks their eif paid), the chosen game server and the logouts.
 */
package standin;

import com.rennoro.jjsg.PayConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class Service {
	private static HttpServer server;
	private static HttpsServer secure;
	private static ServerSocket tunnel;
	private static final Map<String, String> passwords = new ConcurrentHashMap<String, String>();
	private static final Map<String, String> mids = new ConcurrentHashMap<String, String>();
	private static final Set<String> paidEifs = ConcurrentHashMap.newKeySet();
	private static JSONObject version;
	private static byte[] apk;

	public static final List<Map<String, String>> orders = new CopyOnWriteArrayList<Map<String, String>>();
	public static final Map<String, String> serverOfMid = new ConcurrentHashMap<String, String>();
	public static final List<String> logouts = new CopyOnWriteArrayList<String>();
	public static volatile String lastHost;

	/** starts once, empties the service and points the proxy settings at it */
	public static synchronized void start() throws IOException, GeneralSecurityException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", Service::handle);
			server.start();
			char[] pass = "standin".toCharArray();
			KeyStore keys = KeyStore.getInstance("PKCS12");
			try (InputStream in = new FileInputStream("target/standin.p12")) {
				keys.load(in, pass);
			}
			KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			keyManagers.init(keys, pass);
			trustManagers.init(keys);
			SSLContext tls = SSLContext.getInstance("TLS");
			tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
			HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
			secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			secure.setHttpsConfigurator(new HttpsConfigurator(tls));
			secure.createContext("/", Service::handle);
			secure.start();
			tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
			Thread accept = new Thread(Service::tunnel);
			accept.setDaemon(true);
			accept.start();
		}
		passwords.clear();
		mids.clear();
		paidEifs.clear();
		orders.clear();
		serverOfMid.clear();
		logouts.clear();
		version = null;
		apk = null;
		lastHost = null;
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
	}

	/** answers each CONNECT and joins the connection to the https server */
	private static void tunnel() {
		while (true) {
			try {
				Socket client = tunnel.accept();
				InputStream in = client.getInputStream();
				for (int tail = 0, c; tail != 0x0d0a0d0a && (c = in.read()) != -1;) {
					tail = tail << 8 | c;
				}
				client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				Socket target = new Socket(InetAddress.getLoopbackAddress(), secure.getAddress().getPort());
				pipe(client, target);
				pipe(target, client);
			} catch (IOException e) {
				return;
			}
		}
	}

	private static void pipe(Socket from, Socket to) {
		Thread copy = new Thread(() -> {
			try {
				from.getInputStream().transferTo(to.getOutputStream());
				to.shutdownOutput();
			} catch (IOException e) {
				// the other side closed
			}
		});
		copy.setDaemon(true);
		copy.start();
	}

	public static void offerVersion(int code, String name, String note, boolean force, String apkName, byte[] apkBytes) throws JSONException {
		version = new JSONObject().put("version_code", code).put("version_name", name).put("version_note", note)
				.put("force_update", force).put("apk_name", apkName);
		apk = apkBytes;
	}

	/** registers an account, as the service's /register does; false when the name is taken */
	public static synchronized boolean register(String username, String password) {
		if (passwords.putIfAbsent(username, password) != null) {
			return false;
		}
		mids.put(username, String.valueOf(10000 + mids.size()));
		return true;
	}

	public static void markPaid(String eif) {
		paidEifs.add(eif);
	}

	private static void handle(HttpExchange exchange) throws IOException {
		lastHost = (exchange instanceof HttpsExchange ? "https://" : "http://") + exchange.getRequestHeaders().getFirst("Host");
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		try {
			body = path.equals("/download") ? apk : answer(path, form(exchange.getRequestBody())).toString().getBytes(StandardCharsets.UTF_8);
		} catch (Exception e) {
			body = null;
		}
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null) {
			exchange.getResponseBody().write(body);
		}
		exchange.close();
	}

	private static TreeMap<String, String> form(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		in.transferTo(bytes);
		TreeMap<String, String> form = new TreeMap<String, String>();
		for (String pair : bytes.toString(StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	private static JSONObject reply(int code, String msg, JSONObject data) throws JSONException {
		return new JSONObject().put("code", code).put("msg", msg).put("data", data == null ? new JSONObject() : data);
	}

	private static JSONObject answer(String path, TreeMap<String, String> form) throws Exception {
		String sign = form.remove("sign");
		StringBuilder signed = new StringBuilder();
		for (Map.Entry<String, String> entry : form.entrySet()) {
			signed.append(signed.length() > 0 ? "&" : "").append(entry.getKey()).append('=').append(entry.getValue());
		}
		byte[] digest = MessageDigest.getInstance("MD5").digest((signed + PayConfig.appkey).getBytes(StandardCharsets.UTF_8));
		if (!PayConfig.appid.equals(form.get("app_id")) || !String.format("%032x", new BigInteger(1, digest)).equals(sign)) {
			return reply(403, "签名错误", null);
		}
		String username = form.get("username");
		switch (path) {
		case "/version":
			return reply(0, "", version == null ? null : new JSONObject(version.toString()).put("url", lastHost + "/download"));
		case "/register":
			return register(username, form.get("password")) ? reply(0, "注册成功", null) : reply(1, "该帐号已被注册", null);
		case "/login":
			if (!form.get("password").equals(passwords.get(username))) {
				return reply(2, "帐号或密码错误", null);
			}
			return reply(0, "登录成功", new JSONObject().put("mid", mids.get(username)).put("username", username).put("gameid", "1"));
		case "/pay":
			orders.add(form);
			JSONObject order = new JSONObject().put("order_id", "order-" + orders.size());
			return paidEifs.contains(form.get("eif")) ? reply(0, "支付成功", order) : reply(3, "订单未支付", order);
		case "/logout":
			logouts.add(form.get("mid"));
			return reply(0, "", null);
		case "/cpsid":
			serverOfMid.put(form.get("mid"), form.get("sid"));
			return reply(0, "", null);
		default:
			return reply(404, "not found", null);
		}
	}
}
