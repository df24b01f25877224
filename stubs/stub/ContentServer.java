/*
 * Stand-in for the app's content server, on the JDK's HTTP server, with its data in stubs/data:
 * GET or POST ads/list (order 1 top, 2 hot; p, ps) gives a page of data/ads.tsv as XML; GET
 * files/NAME gives data/files/NAME; a multipart POST to ads/upload answers how many files and
 * bytes it got.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContentServer {
	static final File DATA = new File("stubs/data");

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
	}

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/ads/list", ContentServer::list);
		server.createContext("/ads/upload", ContentServer::upload);
		server.createContext("/files/", ContentServer::file);
		server.start();
		return server;
	}

	static void list(HttpExchange ex) throws IOException {
		Map<String, String> params = params(ex.getRequestURI().getRawQuery());
		params.putAll(params(new String(body(ex), StandardCharsets.UTF_8)));
		int column = "1".equals(params.get("order")) ? 4 : 3;
		int p = Integer.parseInt(params.getOrDefault("p", "1")), ps = Integer.parseInt(params.getOrDefault("ps", "10"));
		List<String[]> items = new ArrayList<>();
		for (String line : Files.readAllLines(new File(DATA, "ads.tsv").toPath())) {
			if (!line.startsWith("#")) items.add(line.split("\t"));
		}
		items.sort(Comparator.comparingInt((String[] item) -> Integer.parseInt(item[column])).reversed());
		String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/files/";
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><root><result code=\"1\" msg=\"\" gotologin=\"0\"/>");
		xml.append("<page p=\"").append(p).append("\" ps=\"").append(ps).append("\" total=\"").append(items.size())
				.append("\" isnextpage=\"").append(p * ps < items.size() ? 1 : 0).append("\"/>");
		for (String[] item : items.subList(Math.min((p - 1) * ps, items.size()), Math.min(p * ps, items.size()))) {
			xml.append("<item name=\"").append(item[0].replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;"))
					.append("\" icon=\"").append(base).append(item[1]).append("\" file=\"").append(base).append(item[2])
					.append("\" size=\"").append(new File(DATA, "files/" + item[2]).length()).append("\"/>");
		}
		reply(ex, 200, xml.append("</root>").toString().getBytes(StandardCharsets.UTF_8));
	}

	static void upload(HttpExchange ex) throws IOException {
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		String body = new String(body(ex), StandardCharsets.ISO_8859_1);
		int files = 0;
		long bytes = 0;
		for (String part : body.split("--" + type.substring(type.indexOf("boundary=") + 9))) {
			int head = part.indexOf("\r\n\r\n");
			if (head < 0 || !part.substring(0, head).contains("filename=")) continue;
			files++;
			bytes += part.length() - head - 6;
		}
		reply(ex, 200, ("<root><result code=\"1\" msg=\"" + files + " files, " + bytes + " bytes\" gotologin=\"0\"/></root>")
				.getBytes(StandardCharsets.UTF_8));
	}

	static void file(HttpExchange ex) throws IOException {
		File file = new File(DATA, "files/" + new File(ex.getRequestURI().getPath()).getName());
		if (file.isFile()) reply(ex, 200, Files.readAllBytes(file.toPath()));
		else reply(ex, 404, new byte[0]);
	}

	static Map<String, String> params(String query) {
		Map<String, String> params = new HashMap<>();
		if (query == null) return params;
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return params;
	}

	static byte[] body(HttpExchange ex) throws IOException {
		try (InputStream in = ex.getRequestBody()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return out.toByteArray();
		}
	}

	static void reply(HttpExchange ex, int code, byte[] data) throws IOException {
		ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(data);
		}
	}
}
