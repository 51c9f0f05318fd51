/*
 * Stand-in for the app's own HTTP server, which can't be had. It answers the requests the app
 * builds (api2 and VersionCheckTask: form posts carrying a command) from the data file beside it
 * (data.tsv: rings, ads, the latest version), keeps play and download counts in memory, and serves
 * placeholder pictures, a short generated sound for each ring (Range requests answered 206) and
 * the update package (some 32 KB). Failures come as a non-zero status in response_header, as the
 * app reads them.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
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
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class RingServer {

	static class Ring {
		int id;
		String name;
		String artist;
		String date;
		int plays;
		int downloads;
	}

	static class Ad {
		int type;
		int id;
		String name;
		String link;
	}

	private final File dataFile;

	private final HttpServer http;

	private final List<Ring> rings = new ArrayList<Ring>();

	private final List<Ad> ads = new ArrayList<Ad>();

	private int versionId;

	/**
	 * The newest version of the app; a client older than this is told to update.
	 */
	public String latestVersion;

	private String versionPrompt;

	/**
	 * Starts serving on port, 0 for a free one.
	 */
	public RingServer(File dataFile, int port) throws IOException {
		this.dataFile = dataFile;
		reset();
		http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		http.createContext("/", this::handle);
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		RingServer server = new RingServer(new File("stubs/server/data.tsv"), port);
		System.out.println("Ring server at " + server.url());
	}

	public String url() {
		return "http://localhost:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/**
	 * Reads the data file again, forgetting the counts raised since.
	 */
	public synchronized void reset() throws IOException {
		rings.clear();
		ads.clear();
		for (String line : Files.readAllLines(dataFile.toPath(), StandardCharsets.UTF_8)) {
			String[] f = line.split("\t");
			if ("ring".equals(f[0])) {
				Ring ring = new Ring();
				ring.id = Integer.parseInt(f[1]);
				ring.name = f[2];
				ring.artist = f[3];
				ring.date = f[4];
				ring.plays = Integer.parseInt(f[5]);
				ring.downloads = Integer.parseInt(f[6]);
				rings.add(ring);
			} else if ("ad".equals(f[0])) {
				Ad ad = new Ad();
				ad.type = Integer.parseInt(f[1]);
				ad.id = Integer.parseInt(f[2]);
				ad.name = f[3];
				ad.link = f[4];
				ads.add(ad);
			} else if ("version".equals(f[0])) {
				versionId = Integer.parseInt(f[1]);
				latestVersion = f[2];
				versionPrompt = f[3];
			}
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		try {
			if (path.startsWith("/res/")) {
				serveFile(exchange, path.substring("/res/".length()));
			} else if ("GET".equals(exchange.getRequestMethod())
					&& path.equals("/repository/ws/version/update.html")) {
				// the update link the app opens in a browser
				exchange.getResponseHeaders().add("Location", apkUrl());
				exchange.sendResponseHeaders(302, -1);
			} else {
				Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(),
						StandardCharsets.UTF_8));
				send(exchange, 200, "application/json", answer(path, form).getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
		exchange.close();
	}

	private synchronized String answer(String path, Map<String, String> form) {
		String command = form.get("command");
		StringBuilder body = new StringBuilder();
		int status;
		try {
			switch (path) {
			case "/repository/ws/ring/list.html":
				status = ringList(body, number(form, "category"), number(form, "page"), number(form, "pageSize"));
				break;
			case "/repository/ws/ad/list.html":
				status = adList(body, number(form, "adType"), number(form, "page"), number(form, "pageSize"));
				break;
			case "/repository/ws/stat/ring.html":
				status = stat(number(form, "ringId"), number(form, "play"), number(form, "download"));
				break;
			case "/repository/ws/version/check.html":
				status = 0;
				body.append(",\"version\":{\"id\":").append(versionId)
						.append(",\"version\":").append(quote(latestVersion))
						.append(",\"prompt\":").append(quote(versionPrompt))
						.append(",\"latest\":").append(compareVersions(form.get("ver"), latestVersion) >= 0)
						.append('}');
				break;
			case "/repository/ws/version/update.html":
				// the package's address comes back as the message of a 302 header
				return header(number(form, "dlId") == versionId ? 302 : 404, command,
						number(form, "dlId") == versionId ? apkUrl() : "no such package", form) + "}";
			default:
				status = 404;
			}
		} catch (NumberFormatException e) {
			status = 400;
		}
		String message = status == 0 ? "ok" : status == 400 ? "bad request" : "not found";
		return header(status, command, message, form) + (status == 0 ? body : "") + "}";
	}

	private static String header(int status, String command, String message, Map<String, String> form) {
		return "{\"response_header\":{\"status\":" + status + ",\"message\":" + quote(message)
				+ ",\"command\":" + quote(command) + ",\"sequence_id\":" + quote(form.get("sequenceId")) + "}";
	}

	/**
	 * Category 0 is newest first, 1 most played and downloaded first.
	 */
	private int ringList(StringBuilder body, int category, int page, int pageSize) {
		if (category != 0 && category != 1 || page < 1 || pageSize < 1) {
			return 400;
		}
		List<Ring> sorted = new ArrayList<Ring>(rings);
		if (category == 0) {
			sorted.sort(Comparator.comparing((Ring r) -> r.date).reversed());
		} else {
			sorted.sort(Comparator.comparingInt((Ring r) -> r.plays + r.downloads).reversed());
		}
		body.append(",\"paginator\":");
		List<Ring> shown = paginate(body, sorted, page, pageSize);
		body.append(",\"rings\":[");
		for (Ring ring : shown) {
			String audio = url() + "/res/ring/" + ring.id + ".wav";
			body.append(ring == shown.get(0) ? "" : ",")
					.append("{\"ring_id\":").append(ring.id)
					.append(",\"name\":").append(quote(ring.name))
					.append(",\"artist\":").append(quote(ring.artist))
					.append(",\"cover_uri\":").append(quote(url() + "/res/cover/" + ring.id + ".png"))
					.append(",\"file_uri\":").append(quote(audio))
					.append(",\"mp3_url\":").append(quote(audio))
					.append(",\"download_count\":").append(ring.downloads)
					.append(",\"play_count\":").append(ring.plays).append('}');
		}
		body.append(']');
		return 0;
	}

	private int adList(StringBuilder body, int type, int page, int pageSize) {
		if (page < 1 || pageSize < 1) {
			return 400;
		}
		List<Ad> ofType = new ArrayList<Ad>();
		for (Ad ad : ads) {
			if (ad.type == type) {
				ofType.add(ad);
			}
		}
		if (ofType.isEmpty()) {
			return 404;
		}
		body.append(",\"paginator\":");
		List<Ad> shown = paginate(body, ofType, page, pageSize);
		body.append(",\"ads\":[");
		for (Ad ad : shown) {
			body.append(ad == shown.get(0) ? "" : ",")
					.append("{\"ad_id\":").append(ad.id)
					.append(",\"name\":").append(quote(ad.name))
					.append(",\"image_url\":").append(quote(url() + "/res/ad/" + ad.id + ".png"))
					.append(",\"ad_url\":").append(quote(ad.link)).append('}');
		}
		body.append(']');
		return 0;
	}

	private static <T> List<T> paginate(StringBuilder body, List<T> all, int page, int pageSize) {
		int totalPages = (all.size() + pageSize - 1) / pageSize;
		body.append("{\"current_page\":").append(page).append(",\"page_size\":").append(pageSize)
				.append(",\"total_pages\":").append(totalPages)
				.append(",\"total_result\":").append(all.size()).append('}');
		int from = Math.min((page - 1) * pageSize, all.size());
		return all.subList(from, Math.min(from + pageSize, all.size()));
	}

	private int stat(int ringId, int play, int download) {
		for (Ring ring : rings) {
			if (ring.id == ringId) {
				ring.plays += play;
				ring.downloads += download;
				return 0;
			}
		}
		return 404;
	}

	/**
	 * Ring sounds (ring/ID.wav), pictures (any .png) and the package (apk/NAME.apk).
	 */
	private void serveFile(HttpExchange exchange, String name) throws IOException {
		byte[] data;
		if (name.startsWith("ring/") && name.endsWith(".wav") && ringExists(name)) {
			data = sound(Integer.parseInt(name.substring(5, name.length() - 4)));
		} else if (name.endsWith(".png")) {
			data = picture(name.hashCode());
		} else if (name.equals("apk/" + apkName())) {
			data = apk();
		} else {
			send(exchange, 404, "text/plain", new byte[0]);
			return;
		}
		String range = exchange.getRequestHeaders().getFirst("Range");
		if (range == null) {
			send(exchange, 200, "application/octet-stream", data);
			return;
		}
		int from = Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
		if (from >= data.length) {
			exchange.getResponseHeaders().add("Content-Range", "bytes */" + data.length);
			send(exchange, 416, "text/plain", new byte[0]);
			return;
		}
		exchange.getResponseHeaders().add("Content-Range",
				"bytes " + from + "-" + (data.length - 1) + "/" + data.length);
		byte[] rest = new byte[data.length - from];
		System.arraycopy(data, from, rest, 0, rest.length);
		send(exchange, 206, "application/octet-stream", rest);
	}

	private synchronized boolean ringExists(String name) {
		for (Ring ring : rings) {
			if (name.equals("ring/" + ring.id + ".wav")) {
				return true;
			}
		}
		return false;
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] data) throws IOException {
		exchange.getResponseHeaders().add("Content-Type", type);
		exchange.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(data);
		}
	}

	/**
	 * One second of a tone, 8 kHz 16-bit mono WAV, each ring at its own pitch.
	 */
	static byte[] sound(int id) {
		int samples = 8000;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		writeAscii(out, "RIFF");
		writeInt(out, 36 + samples * 2, 4);
		writeAscii(out, "WAVEfmt ");
		writeInt(out, 16, 4);
		writeInt(out, 1, 2);
		writeInt(out, 1, 2);
		writeInt(out, 8000, 4);
		writeInt(out, 16000, 4);
		writeInt(out, 2, 2);
		writeInt(out, 16, 2);
		writeAscii(out, "data");
		writeInt(out, samples * 2, 4);
		for (int i = 0; i < samples; i++) {
			writeInt(out, (int) (8000 * Math.sin(2 * Math.PI * (300 + 40 * id) * i / 8000)), 2);
		}
		return out.toByteArray();
	}

	private static void writeAscii(ByteArrayOutputStream out, String text) {
		out.writeBytes(text.getBytes(StandardCharsets.US_ASCII));
	}

	private static void writeInt(ByteArrayOutputStream out, int value, int bytes) {
		for (int i = 0; i < bytes; i++) {
			out.write(value >> (8 * i));
		}
	}

	/**
	 * A plain square in a colour of its own.
	 */
	static byte[] picture(int seed) throws IOException {
		BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
		Color color = Color.getHSBColor((seed & 0xff) / 255f, 0.6f, 0.8f);
		for (int x = 0; x < 48; x++) {
			for (int y = 0; y < 48; y++) {
				image.setRGB(x, y, color.getRGB());
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	/**
	 * A zip naming the version, with 32 KB of filler that does not compress, so that a download
	 * of it takes several reads and shows its progress.
	 */
	private byte[] apk() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			zip.putNextEntry(new ZipEntry("version.txt"));
			zip.write(latestVersion.getBytes(StandardCharsets.UTF_8));
			byte[] filler = new byte[32768];
			new Random(latestVersion.hashCode()).nextBytes(filler);
			zip.putNextEntry(new ZipEntry("classes.dex"));
			zip.write(filler);
		}
		return out.toByteArray();
	}

	private String apkName() {
		return "HappyRing-" + latestVersion + ".apk";
	}

	private String apkUrl() {
		return url() + "/res/apk/" + apkName();
	}

	private static Map<String, String> parseForm(String body) {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	private static int number(Map<String, String> form, String name) {
		return Integer.parseInt(String.valueOf(form.get(name)));
	}

	/**
	 * Compares dotted versions part by part: 1.0.0.0 is older than 2.4.0.
	 */
	static int compareVersions(String a, String b) {
		String[] x = String.valueOf(a).split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? Integer.parseInt(x[i]) : 0;
			int q = i < y.length ? Integer.parseInt(y[i]) : 0;
			if (p != q) {
				return Integer.compare(p, q);
			}
		}
		return 0;
	}

	private static String quote(String text) {
		if (text == null) {
			return "null";
		}
		StringBuilder out = new StringBuilder("\"");
		for (char c : text.toCharArray()) {
			if (c == '"' || c == '\\') {
				out.append('\\').append(c);
			} else if (c < 0x20) {
				out.append(String.format("\\u%04x", (int) c));
			} else {
				out.append(c);
			}
		}
		return out.append('"').toString();
	}
}
