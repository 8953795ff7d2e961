package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Replacement for the app's backend, which can't be had here: a small HTTP server on this
 * machine's loopback answering from servers.json beside it. GET /servers lists the servers,
 * GET /ovpn?country=X gives that server's profile (no country: the first free server), POST
 * /register answers a new user id as data, /flags/NAME serves the flag images and /feedback the
 * feedback page.
 */
public final class BackendServer {
    private BackendServer() {
    }

    public static HttpServer start(int port) throws IOException {
        JsonArray servers;
        try (InputStream in = BackendServer.class.getResourceAsStream("servers.json")) {
            servers = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray();
        }
        String flagBase = "http://localhost:" + port + "/flags/";
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/servers", exchange -> {
            JsonArray list = new JsonArray();
            for (JsonElement element : servers) {
                JsonObject entry = element.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("ping", entry.get("ping"));
                row.add("premium", entry.get("premium"));
                row.add("country", entry.get("country"));
                row.add("city", entry.get("city"));
                row.addProperty("flagUrl", flagBase + entry.get("flag").getAsString());
                list.add(row);
            }
            send(exchange, 200, "application/json", list.toString().getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/ovpn", exchange -> {
            String country = queryParameter(exchange, "country");
            for (JsonElement element : servers) {
                JsonObject entry = element.getAsJsonObject();
                boolean match = country == null
                        ? !entry.get("premium").getAsBoolean()
                        : country.equals(entry.get("country").getAsString());
                if (match) {
                    JsonObject profile = new JsonObject();
                    profile.add("ovpnFile", entry.get("ovpn"));
                    profile.add("username", entry.get("username"));
                    profile.add("password", entry.get("password"));
                    profile.addProperty("flag", flagBase + entry.get("flag").getAsString());
                    profile.add("city", entry.get("city"));
                    profile.add("country", entry.get("country"));
                    send(exchange, 200, "application/json", profile.toString().getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            send(exchange, 404, "text/plain", "no such server".getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/register", exchange -> {
            JsonObject result = new JsonObject();
            result.addProperty("data", UUID.randomUUID().toString());
            send(exchange, 200, "application/json", result.toString().getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/flags/", exchange -> sendResource(exchange, "flags/"
                + exchange.getRequestURI().getPath().substring("/flags/".length()), "image/png"));
        server.createContext("/feedback", exchange -> sendResource(exchange, "feedback.html", "text/html"));
        server.start();
        return server;
    }

    private static String queryParameter(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    private static void sendResource(HttpExchange exchange, String name, String type) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream(name)) {
            if (in == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, type, in.readAllBytes());
            }
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
