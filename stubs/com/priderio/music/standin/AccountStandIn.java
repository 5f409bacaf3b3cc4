package com.priderio.music.standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the account (sign-in) server, which can't be had: serves the form POSTs of
 * module/ui/api/UserApi.java over HTTP on 127.0.0.1 and keeps, in memory, the accounts it registers,
 * so that login, profile edits and deletion act on them. An account signs in with its phone number
 * (userName) or its e-mail address. sendVerifyCode issues a 6-digit code for the address it names
 * (register, reset and the change of the bound address check it); {@link #issuedCode(String)} lets a
 * test read it, as a user would read the message. An uploaded picture is kept and served at
 * files/NAME, the URL the upload answers. Replies are JSON {"errorCode":0,...}; the error codes
 * below are this stand-in's own. Each reply comes after a network's delay, as the screens expect: a
 * screen drops a message that arrives while its previous message dialog is still closing.
 */
public final class AccountStandIn {

    public static final int WRONG_CODE = 1001;
    public static final int ACCOUNT_EXISTS = 1002;
    public static final int NO_SUCH_ACCOUNT = 1003;
    public static final int WRONG_PASSWORD = 1004;
    public static final int NOT_SIGNED_IN = 401;

    private static final long DELAY_MS = 200;

    /** Set while it runs: Robolectric loads this class anew in each of its sandboxes, the JVM's properties are shared. */
    private static final String RUNNING = "account.standin.port";

    // kept in the JVM's properties for the same reason, so a sandbox's test reads the running server's state
    private static final Map<String, Map<String, String>> ACCOUNTS = shared("account.standin.accounts");
    private static final Map<String, String> CODES = shared("account.standin.codes");
    private static final Map<String, String> TOKENS = shared("account.standin.tokens");
    private static final Map<String, byte[]> FILES = shared("account.standin.files");

    private static HttpServer server;

    private AccountStandIn() {
    }

    @SuppressWarnings("unchecked")
    private static <V> Map<String, V> shared(String key) {
        return (Map<String, V>) System.getProperties().computeIfAbsent(key, k -> new ConcurrentHashMap<String, V>());
    }

    /** Starts the server on 127.0.0.1:port; returns at once when it already runs. */
    public static synchronized void start(int port) throws IOException {
        if (server != null || System.getProperty(RUNNING) != null) return;
        server = ApiStandIn.serve(port, "account.base.url", "http://127.0.0.1:%d/", AccountStandIn::handle);
        System.setProperty(RUNNING, String.valueOf(server.getAddress().getPort()));
    }

    /** The last code issued for a phone number or e-mail address, or null. */
    public static String issuedCode(String address) {
        return CODES.get(address);
    }

    /** The stored account that signs in with this phone number or e-mail address, or null. */
    public static Map<String, String> account(String address) {
        for (Map<String, String> account : ACCOUNTS.values()) {
            if (address.equals(account.get("userName")) || address.equals(account.get("email"))) return account;
        }
        return null;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            Thread.sleep(DELAY_MS);
            String path = exchange.getRequestURI().getPath();
            int files = path.lastIndexOf("/files/");
            if (files >= 0) {
                byte[] bytes = FILES.get(path.substring(files + "/files/".length()));
                send(exchange, bytes == null ? 404 : 200, bytes == null ? new byte[0] : bytes);
                return;
            }
            byte[] body = exchange.getRequestBody().readAllBytes();
            String action = path.substring(path.lastIndexOf('/') + 1);
            if (action.equals("uploadPic")) {
                sendJson(exchange, upload(exchange, body));
                return;
            }
            sendJson(exchange, answer(action, form(new String(body, StandardCharsets.UTF_8)),
                    exchange.getRequestHeaders().getFirst("token")));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            exchange.close();
        }
    }

    private static JsonObject answer(String action, Map<String, String> form, String token) {
        String userId = form.get("userId");
        switch (action) {
            case "sendVerifyCode": {
                boolean exists = account(userId) != null;
                if ("1".equals(form.get("type")) && exists) return reply(ACCOUNT_EXISTS);
                if ("2".equals(form.get("type")) && !exists) return reply(NO_SUCH_ACCOUNT);
                CODES.put(userId, String.format("%06d", new Random().nextInt(1_000_000)));
                return reply(0);
            }
            case "register": {
                if (!codeOk(userId, form.get("vcode"))) return reply(WRONG_CODE);
                if (account(userId) != null) return reply(ACCOUNT_EXISTS);
                Map<String, String> account = new ConcurrentHashMap<>();
                account.put(userId.contains("@") ? "email" : "userName", userId);
                account.put("password", form.get("password"));
                account.put("nickName", userId);
                account.put("iconUrl", "");
                ACCOUNTS.put(UUID.randomUUID().toString(), account);
                return reply(0);
            }
            case "login": {
                Map<String, String> account = account(userId);
                if (account == null) return reply(NO_SUCH_ACCOUNT);
                if (!account.get("password").equals(form.get("password"))) return reply(WRONG_PASSWORD);
                String newToken = UUID.randomUUID().toString();
                TOKENS.put(newToken, idOf(account));
                JsonObject reply = reply(0);
                reply.addProperty("token", newToken);
                reply.add("userInfo", userInfo(account));
                return reply;
            }
            case "resetPassword": {
                Map<String, String> account = account(userId);
                if (!codeOk(userId, form.get("vcode"))) return reply(WRONG_CODE);
                if (account == null) return reply(NO_SUCH_ACCOUNT);
                if (!form.get("password").equals(form.get("confirmPassword"))) return reply(WRONG_PASSWORD);
                account.put("password", form.get("password"));
                return reply(0);
            }
            default:
                break;
        }
        String id = token == null ? null : TOKENS.get(token);
        Map<String, String> account = id == null ? null : ACCOUNTS.get(id);
        if (account == null) return reply(NOT_SIGNED_IN);
        switch (action) {
            case "editPassword":
                if (!account.get("password").equals(form.get("oldPassword"))) return reply(WRONG_PASSWORD);
                account.put("password", form.get("newPassword"));
                return reply(0);
            case "editPhone":
            case "editEmail": {
                String field = action.equals("editPhone") ? "phone" : "email";
                String address = form.get(field);
                if (!codeOk(address, form.get("vcode"))) return reply(WRONG_CODE);
                Map<String, String> other = account(address);
                if (other != null && other != account) return reply(ACCOUNT_EXISTS);
                account.put(field.equals("phone") ? "userName" : "email", address);
                return reply(0);
            }
            case "editNickname":
                account.put("nickName", form.get("nickName"));
                return reply(0);
            case "editAvatar":
                account.put("iconUrl", form.get("iconUrl"));
                return reply(0);
            case "logout":
                TOKENS.remove(token);
                return reply(0);
            case "delete":
                ACCOUNTS.remove(id);
                TOKENS.values().removeIf(id::equals);
                return reply(0);
            default:
                return reply(404);
        }
    }

    /** Keeps the first part of a multipart upload and answers its URL. */
    private static JsonObject upload(HttpExchange exchange, byte[] body) {
        String token = exchange.getRequestHeaders().getFirst("token");
        if (token == null || !TOKENS.containsKey(token)) return reply(NOT_SIGNED_IN);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] boundary = ("\r\n--" + type.substring(type.indexOf("boundary=") + "boundary=".length()))
                .getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0) + 4;
        byte[] file = Arrays.copyOfRange(body, start, indexOf(body, boundary, start));
        String name = UUID.randomUUID() + ".jpg";
        FILES.put(name, file);
        JsonObject reply = reply(0);
        reply.addProperty("data", "http://127.0.0.1:" + System.getProperty(RUNNING) + "/files/" + name);
        return reply;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static boolean codeOk(String address, String code) {
        return address != null && code != null && code.equals(CODES.get(address));
    }

    private static String idOf(Map<String, String> account) {
        for (Map.Entry<String, Map<String, String>> entry : ACCOUNTS.entrySet()) {
            if (entry.getValue() == account) return entry.getKey();
        }
        return null;
    }

    private static JsonObject userInfo(Map<String, String> account) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"iconUrl", "nickName", "userName", "email"}) {
            info.addProperty(key, account.get(key));
        }
        return info;
    }

    private static JsonObject reply(int errorCode) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errorCode", errorCode);
        return reply;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    private static void sendJson(HttpExchange exchange, JsonObject json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        send(exchange, 200, json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
