package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's two servers, on this machine: the feed host (the app reaches it through
 * the JVM's http.proxyHost and http.proxyPort) serves the RSS files of stubs/data under /android/,
 * and the places web API's nearby search (GooglePlaces' setting points at it) answers from
 * stubs/data/places.csv: the places of the asked type within the radius of the location.
 * By hand, from the project's root: java stubs/stubserver/StubServer.java [port]
 */
public class StubServer {

	public static final String NEARBY_SEARCH = "/maps/api/place/nearbysearch/json";

	private static final double EARTH_RADIUS_METRES = 6371000;

	private final Path data;
	private final HttpServer server;

	public StubServer(Path data, int port) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				respond(exchange);
			}
		});
		server.start();
	}

	public static void main(String[] args) throws IOException {
		StubServer server = new StubServer(Paths.get("stubs", "data"), args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Stub server on 127.0.0.1:" + server.getPort());
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void respond(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		if (path.equals(NEARBY_SEARCH)) {
			body = nearbySearch(query(exchange.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		} else {
			Path feed = data.resolve(path.substring(path.lastIndexOf('/') + 1));
			if (!path.startsWith("/android/") || !Files.isRegularFile(feed)) {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			body = Files.readAllBytes(feed);
			exchange.getResponseHeaders().set("Content-Type", "application/rss+xml; charset=UTF-8");
		}
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, String> query(String rawQuery) {
		Map<String, String> parameters = new HashMap<String, String>();
		for (String pair : rawQuery.split("&")) {
			String[] nameValue = pair.split("=", 2);
			// The key parameter is never read here; the Google Places web service answers
			// REQUEST_DENIED without a valid key.
			parameters.put(nameValue[0], URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
		}
		return parameters;
	}

	/**
	 * Lines of places.csv read: name;type|type...;lat;lng
	 */
	private String nearbySearch(Map<String, String> parameters) throws IOException {
		String[] location = parameters.get("location").split(",");
		double lat = Double.parseDouble(location[0]);
		double lng = Double.parseDouble(location[1]);
		double radius = Double.parseDouble(parameters.get("radius"));
		StringBuilder results = new StringBuilder();
		// Every match is returned in file order in one response, with only name and geometry; the
		// Places web service ranks results, adds more fields and pages them, at most 20 per page.
		for (String line : Files.readAllLines(data.resolve("places.csv"), StandardCharsets.UTF_8)) {
			String[] place = line.split(";");
			boolean ofType = ("|" + place[1] + "|").contains("|" + parameters.get("types") + "|");
			if (ofType && distance(lat, lng, Double.parseDouble(place[2]), Double.parseDouble(place[3])) <= radius) {
				results.append(results.length() == 0 ? "" : ",")
						.append("{\"name\":\"").append(place[0])
						.append("\",\"geometry\":{\"location\":{\"lat\":").append(place[2])
						.append(",\"lng\":").append(place[3]).append("}}}");
			}
		}
		String status = results.length() == 0 ? "ZERO_RESULTS" : "OK";
		return "{\"status\":\"" + status + "\",\"results\":[" + results + "]}";
	}

	/**
	 * Great-circle distance in metres (haversine).
	 */
	static double distance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * EARTH_RADIUS_METRES * Math.asin(Math.sqrt(a));
	}
}
