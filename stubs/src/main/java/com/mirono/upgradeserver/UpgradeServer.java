/*
 * Stand-in for the upgrade server, which can't be had. It listens on 127.0.0.1 only and works
 * from one folder: it answers the version check that UrlListUtil builds from the APKs in the
 * folder, named <package>-<versionCode>.apk, and serves every file of the folder under /files/.
 * Start it alone with: java -cp target/classes com.mirono.upgradeserver.UpgradeServer PORT FOLDER
 */
package com.mirono.upgradeserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpgradeServer {

	private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-");

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("upgrade server on http://127.0.0.1:" + server.getAddress().getPort()
				+ " serving " + args[1]);
	}

	/**
	 * Starts the server on 127.0.0.1:port (0 picks a free port) and returns it running.
	 */
	public static HttpServer start(int port, File folder) throws IOException {
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/version", exchange -> answerVersion(exchange, folder));
		server.createContext("/files/", exchange -> serveFile(exchange, folder));
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		return server;
	}

	/**
	 * Result code "0" with the download URL when the folder holds a higher versionCode of the
	 * package than the query's version, else "1".
	 */
	private static void answerVersion(HttpExchange exchange, File folder) throws IOException {
		Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
		String packageName = query.get("packagename");
		int asked = Integer.parseInt(query.get("version"));
		int newest = -1;
		String[] names = folder.list();
		for (String name : names == null ? new String[0] : names) {
			if (name.startsWith(packageName + "-") && name.endsWith(".apk")) {
				String code = name.substring(packageName.length() + 1, name.length() - 4);
				if (code.matches("\\d+")) {
					newest = Math.max(newest, Integer.parseInt(code));
				}
			}
		}
		boolean newer = newest > asked;
		InetSocketAddress local = exchange.getLocalAddress();
		String downloadUrl = newer ? "http://" + local.getAddress().getHostAddress() + ":"
				+ local.getPort() + "/files/" + packageName + "-" + newest + ".apk" : "";
		String xml = "<?xml version='1.0' encoding='utf-8' ?>"
				+ "<UpdateInfo sendtime=\"" + System.currentTimeMillis() + "\">"
				+ "<DataResult resultCode=\"" + (newer ? "0" : "1") + "\"/>"
				+ "<CurrentVersion>" + (newer ? newest : asked) + "</CurrentVersion>"
				+ "<DownloadUrl>" + downloadUrl + "</DownloadUrl></UpdateInfo>";
		byte[] body = xml.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/**
	 * The whole file, or with "Range: bytes=N-" the part from N on (206).
	 */
	private static void serveFile(HttpExchange exchange, File folder) throws IOException {
		File file = new File(folder, exchange.getRequestURI().getPath().substring("/files/".length()));
		if (!file.isFile() || !folder.equals(file.getParentFile())) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		long length = file.length();
		long start = 0;
		String range = exchange.getRequestHeaders().getFirst("Range");
		Matcher matcher = range == null ? null : RANGE.matcher(range);
		if (matcher != null && matcher.matches() && Long.parseLong(matcher.group(1)) < length) {
			start = Long.parseLong(matcher.group(1));
			exchange.getResponseHeaders().set("Content-Range",
					"bytes " + start + "-" + (length - 1) + "/" + length);
			exchange.sendResponseHeaders(206, length - start);
		} else {
			exchange.sendResponseHeaders(200, length);
		}
		try (RandomAccessFile in = new RandomAccessFile(file, "r");
				OutputStream out = exchange.getResponseBody()) {
			in.seek(start);
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
		}
	}

	private static Map<String, String> parseQuery(String rawQuery) {
		Map<String, String> query = new HashMap<String, String>();
		for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(pair.substring(0, eq),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return query;
	}
}
