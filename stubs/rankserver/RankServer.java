// Stand-in for the game's score server, which can't be had here: a small HTTP server on 127.0.0.1
// that keeps scores in memory. The app keeps its own URLs; the JVM reaches this server through
// http.proxyHost/http.proxyPort, so the requests arrive with the app's full URLs.
package rankserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RankServer {
	private static class Entry {
		String id, name;
		long score;
	}

	private final HttpServer server;
	// type -> player id -> entry
	private final Map<String, Map<String, Entry>> scores = new HashMap<String, Map<String, Entry>>();

	public RankServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
		String path = exchange.getRequestURI().getPath();
		String body;
		synchronized (scores) {
			Map<String, Entry> table = scores.computeIfAbsent(q.getOrDefault("type", "1"), t -> new HashMap<String, Entry>());
			if (path.endsWith("/submitScore.php")) {
				Entry e = table.computeIfAbsent(q.get("id"), id -> new Entry());
				e.id = q.get("id");
				e.name = q.get("name");
				e.score = Math.max(e.score, Long.parseLong(q.get("score")));
				body = "true";
			} else if (path.endsWith("/getMyRank.php")) {
				Entry me = table.get(q.get("id"));
				int rank = -1;
				if (me != null) {
					rank = 1;
					for (Entry e : table.values())
						if (e.score > me.score)
							rank++;
				}
				body = String.valueOf(rank);
			} else if (path.endsWith("/getTop10Rank.php")) {
				body = lines(sorted(table), 0, 10);
			} else if (path.endsWith("/getRankInRange.php")) {
				body = lines(sorted(table), Integer.parseInt(q.get("start")), Integer.parseInt(q.get("count")));
			} else {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static List<Entry> sorted(Map<String, Entry> table) {
		List<Entry> list = new ArrayList<Entry>(table.values());
		list.sort((a, b) -> Long.compare(b.score, a.score));
		return list;
	}

	private static String lines(List<Entry> list, int start, int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = start; i < list.size() && i < start + count; i++) {
			Entry e = list.get(i);
			sb.append(e.name).append(',').append(e.id).append(',').append(e.score).append('\n');
		}
		return sb.toString();
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new LinkedHashMap<String, String>();
		if (raw != null)
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		return q;
	}
}
