package com.priderio.music.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's REST API server, which can't be had: serves the endpoints of base/api/Api.kt
 * over HTTP on 127.0.0.1 from the data files in the class path folder /api (stubs/stubs-data/api).
 * A list endpoint answers {"code":200,"msg":"OK","rows":[...]} with the rows of its data file that match
 * every query parameter other than pageNum and pageSize (e.g. headphoneId), one page of them. A row value
 * that the data file writes as a JSON array or object (pictureList, jsonList) goes out as its JSON text,
 * the string the response models hold. Paths ending in files/NAME serve the data file files/NAME.
 */
public final class ApiStandIn {

    /**
     * The headset that the data's first config row, the OTA and guidance rows are for; the headset stand-in advertises it.
     * The second config row is for the one model that the app gives soothing music and the VIP card (its name, then " Z30").
     */
    public static final String HEADSET_NAME = "1MORE";

    private static final Map<String, String> LISTS = new LinkedHashMap<>();

    static {
        LISTS.put("system/version/list", "version.json");
        LISTS.put("system/ota/list", "ota.json");
        LISTS.put("system/music/list", "music.json");
        LISTS.put("system/advertisement/list", "advertisement.json");
        LISTS.put("system/headphone/list", "headphone.json");
        LISTS.put("system/guidance/list", "guidance.json");
    }

    private static HttpServer server;

    /** Set while it runs: Robolectric loads this class anew in each of its sandboxes, the JVM's properties are shared. */
    private static final String RUNNING = "api.standin.port";

    private ApiStandIn() {
    }

    /** Starts the server on 127.0.0.1:port; returns at once when it already runs. */
    public static synchronized void start(int port) throws IOException {
        if (server != null || System.getProperty(RUNNING) != null) return;
        server = serve(port, "app.host", "http://127.0.0.1:%d/prod-api", ApiStandIn::handle);
        System.setProperty(RUNNING, String.valueOf(server.getAddress().getPort()));
    }

    /**
     * Serves handler on 127.0.0.1:port; where another process holds the port, on a free one, and points the
     * app's setting at it (address with %d for the port).
     */
    static HttpServer serve(int port, String setting, String address, HttpHandler handler) throws IOException {
        HttpServer s;
        try {
            s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (java.net.BindException taken) {
            s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            System.setProperty(setting, String.format(address, s.getAddress().getPort()));
        }
        s.createContext("/", handler);
        s.start();
        return s;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            int files = path.lastIndexOf("/files/");
            if (files >= 0) {
                byte[] bytes = read("files/" + path.substring(files + "/files/".length()));
                if (bytes == null) send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(exchange, 200, "application/octet-stream", bytes);
                return;
            }
            if (path.endsWith("/system/headphone/lastTime")) {
                JsonObject lastTime = parse("lasttime.json").getAsJsonObject();
                lastTime.addProperty("nowTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                sendJson(exchange, lastTime);
                return;
            }
            for (Map.Entry<String, String> list : LISTS.entrySet()) {
                if (path.endsWith("/" + list.getKey())) {
                    sendJson(exchange, list(parse(list.getValue()).getAsJsonArray(), query));
                    return;
                }
            }
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static JsonObject list(JsonArray rows, Map<String, String> query) {
        int pageNum = Integer.parseInt(query.getOrDefault("pageNum", "1"));
        int pageSize = Integer.parseInt(query.getOrDefault("pageSize", "10"));
        JsonArray matching = new JsonArray();
        for (JsonElement row : rows) {
            boolean match = true;
            for (Map.Entry<String, String> param : query.entrySet()) {
                if (param.getKey().equals("pageNum") || param.getKey().equals("pageSize")) continue;
                JsonElement value = row.getAsJsonObject().get(param.getKey());
                match &= value != null && value.isJsonPrimitive() && value.getAsString().equals(param.getValue());
            }
            if (match) matching.add(row);
        }
        JsonArray page = new JsonArray();
        long from = (long) (pageNum - 1) * pageSize;
        for (long i = from; i < matching.size() && i < from + pageSize; i++) {
            JsonObject row = matching.get((int) i).getAsJsonObject().deepCopy();
            for (String key : row.keySet()) {
                JsonElement value = row.get(key);
                if (value.isJsonArray() || value.isJsonObject()) row.addProperty(key, value.toString());
            }
            page.add(row);
        }
        JsonObject response = new JsonObject();
        response.addProperty("code", 200);
        response.addProperty("msg", "OK");
        response.add("rows", page);
        return response;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    private static JsonElement parse(String name) throws IOException {
        try (InputStream in = ApiStandIn.class.getResourceAsStream("/api/" + name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }

    private static byte[] read(String name) throws IOException {
        try (InputStream in = ApiStandIn.class.getResourceAsStream("/api/" + name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    private static void sendJson(HttpExchange exchange, JsonElement json) throws IOException {
        send(exchange, 200, "application/json;charset=UTF-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
