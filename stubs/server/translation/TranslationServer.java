/*
 * Stand-in translation service (machine translation can't be had here); not part of the app.
 * GET /translate?sl=ru&tl=iw&q=TEXT answers in the form MainActivity.parseTranslation reads: a
 * {"trans":"…","orig":"…"} piece a sentence, translated word by word with words.txt beside this
 * file (one "russian=hebrew" pair a line, used in both directions; an unknown word stays as it
 * is), or, for a single word with several meanings, a dictionary entry "terms":["…","…"].
 * Run alone from the project's root: java stubs/server/translation/TranslationServer.java 18089
 */
package translation;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

public class TranslationServer {

	static final Pattern WORD = Pattern.compile("[\\p{L}\\p{M}]+");

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
	}

	public static HttpServer start(int port) throws IOException {
		// source language code -> word -> its meanings
		Map<String, Map<String, List<String>>> words = Map.of("ru", new HashMap<>(), "iw", new HashMap<>());
		for (String line : Files.readAllLines(Path.of("stubs/server/translation/words.txt"), UTF_8)) {
			String[] pair = line.split("=");
			if (pair.length != 2) continue;
			words.get("ru").computeIfAbsent(pair[0], k -> new ArrayList<>()).add(pair[1]);
			words.get("iw").computeIfAbsent(pair[1], k -> new ArrayList<>()).add(pair[0]);
		}

		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/translate", exchange -> {
			Map<String, String> query = new HashMap<>();
			for (String parameter : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
				String[] pair = parameter.split("=", 2);
				if (pair.length == 2) query.put(pair[0], URLDecoder.decode(pair[1], UTF_8));
			}
			Map<String, List<String>> dictionary = words.getOrDefault(query.get("sl"), Map.of());
			String text = query.getOrDefault("q", "");

			String reply;
			List<String> meanings = dictionary.get(text.trim().toLowerCase());
			if (meanings != null && meanings.size() > 1) {
				reply = "{\"dict\":[{\"terms\":[\"" + String.join("\",\"", meanings) + "\"],\"base_form\":\""
						+ escape(text.trim()) + "\"}]}";
			} else {
				StringJoiner pieces = new StringJoiner(",", "{\"sentences\":[", "]}");
				for (String sentence : text.split("(?<=[.!?\\n])")) {
					Matcher word = WORD.matcher(sentence);
					String trans = word.replaceAll(w -> Matcher.quoteReplacement(
							dictionary.getOrDefault(w.group().toLowerCase(), List.of(w.group())).get(0)));
					pieces.add("{\"trans\":\"" + escape(trans) + "\",\"orig\":\"" + escape(sentence) + "\"}");
				}
				reply = pieces.toString();
			}

			byte[] body = reply.getBytes(UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	/** quotes and newlines, as parseTranslation undoes them */
	static String escape(String text) {
		return text.replace("\"", "\\\"").replace("\n", "\\n");
	}
}
