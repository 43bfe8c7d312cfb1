// Stand-in for the app's HTTP API server (not available here): a small in-memory server on 127.0.0.1 that answers
// the paths of network/ServerConfig.kt in the JSON shapes the app's DTOs read. It issues sessions, anonymous users
// and login access tokens, remembers each client's region/locale, FCM tokens, app starts and client events, and
// serves the launch configuration from stubs/server/launch_config.json, read again on every request.
package com.mivavio.users.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ApiStubServer {

    public static final int DEFAULT_PORT = 18080;

    /** The forceUpdate object (status, title, message, optionalDialogProbability); a test may point it elsewhere. */
    public volatile Path launchConfigFile = Paths.get("stubs/server/launch_config.json");

    /** Issued anonymous user id -> its key. */
    public final Map<String, String> anonymousUsers = new ConcurrentHashMap<>();
    /** Issued session id -> the create request's body plus the "anonymousUserId" it belongs to. */
    public final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    /** Client id (cookie installationId, else androidId, else anonymousUserId) -> last region / locale code set. */
    public final Map<String, String> regions = new ConcurrentHashMap<>();
    public final Map<String, String> locales = new ConcurrentHashMap<>();
    /** firebaseInstanceId -> last registered FCM token. */
    public final Map<String, String> fcmTokens = new ConcurrentHashMap<>();
    /** Bodies of logClientEvents, each with the "clientId" it came from. */
    public final List<JsonObject> clientEvents = new CopyOnWriteArrayList<>();
    /** One entry per onAppStart: "clientId" and the form's "userId" (absent when the app sent none). */
    public final List<JsonObject> appStarts = new CopyOnWriteArrayList<>();
    /** Issued login access token -> user id; user id -> its unified id. */
    public final Map<String, String> loginAccessTokens = new ConcurrentHashMap<>();
    public final Map<String, String> unifiedIds = new ConcurrentHashMap<>();
    /** "METHOD /path?query" of every request received, in order. */
    public final List<String> requestLog = new CopyOnWriteArrayList<>();
    /** The Cookie header of the last request (null if it had none). */
    public volatile String lastCookie;

    private final Gson gson = new Gson();
    private HttpServer server;

    public ApiStubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        Object answer;
        try {
            URI uri = exchange.getRequestURI();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requestLog.add(exchange.getRequestMethod() + " " + uri);
            List<String> cookies = exchange.getRequestHeaders().get("Cookie");
            lastCookie = cookies == null ? null : String.join("; ", cookies);
            Map<String, String> cookie = split(lastCookie, ";", false);
            switch (exchange.getRequestMethod() + " " + uri.getPath()) {
                case "POST /api/v1/events/onAppStart":
                    answer = onAppStart(cookie, split(body, "&", true));
                    break;
                case "GET /api/v1/appLaunchConfigurations":
                    answer = launchConfig();
                    break;
                case "GET /api/v1/users/loginAccessToken/create":
                    answer = createLoginAccessToken(cookie);
                    break;
                case "POST /api/v1/anonymous/session/create":
                    answer = createSession(cookie, JsonParser.parseString(body).getAsJsonObject());
                    break;
                case "POST /api/v1/anonymous/session/createWithAnonymousUser":
                    answer = createSessionWithAnonymousUser(JsonParser.parseString(body).getAsJsonObject());
                    break;
                case "POST /api/v1/notification/fcmToken/addOrUpdate":
                    answer = addOrUpdateFcmToken(JsonParser.parseString(body).getAsJsonObject());
                    break;
                case "POST /api/v1/events/logClientEvents":
                    answer = logClientEvents(cookie, JsonParser.parseString(body).getAsJsonObject());
                    break;
                case "POST /api/v1/anonymous/setRegionAndLocale":
                    answer = setRegionAndLocale(cookie, split(uri.getRawQuery(), "&", true));
                    break;
                default:
                    code = 404;
                    answer = message("Not found: " + uri.getPath());
            }
        } catch (Exception e) {
            code = 500;
            answer = message(String.valueOf(e));
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject onAppStart(Map<String, String> cookie, Map<String, String> form) {
        JsonObject start = new JsonObject();
        start.addProperty("clientId", clientId(cookie));
        start.addProperty("userId", form.get("userId"));
        appStarts.add(start);
        return new JsonObject();
    }

    private JsonObject launchConfig() throws IOException {
        JsonObject config = new JsonObject();
        try (Reader reader = Files.newBufferedReader(launchConfigFile, StandardCharsets.UTF_8)) {
            config.add("forceUpdate", JsonParser.parseReader(reader));
        }
        return config;
    }

    /** Only a cookie carrying a signed-in user (userId with its key) gets a token; else STATUS tells why. */
    private JsonObject createLoginAccessToken(Map<String, String> cookie) {
        JsonObject answer = new JsonObject();
        String userId = cookie.get("userId");
        if (userId == null || cookie.get("key") == null) {
            answer.addProperty("STATUS", "User not signed in");
            return answer;
        }
        String token = UUID.randomUUID().toString();
        loginAccessTokens.put(token, userId);
        answer.addProperty("accessToken", token);
        answer.addProperty("unifiedId", unifiedIds.computeIfAbsent(userId, id -> UUID.randomUUID().toString()));
        return answer;
    }

    /** A new session for the anonymous user the cookie names, if its key matches the one issued. */
    private JsonObject createSession(Map<String, String> cookie, JsonObject request) {
        String anonymousUserId = cookie.get("anonymousUserId");
        String key = anonymousUserId == null ? null : anonymousUsers.get(anonymousUserId);
        if (key == null || !key.equals(cookie.get("anonymousUserKey"))) {
            JsonObject failure = new JsonObject();
            failure.addProperty("status", "FAILURE");
            failure.addProperty("MESSAGE", "Unknown anonymous user: " + anonymousUserId);
            return failure;
        }
        return success(newSession(anonymousUserId, request));
    }

    private JsonObject createSessionWithAnonymousUser(JsonObject request) {
        String anonymousUserId = UUID.randomUUID().toString();
        String anonymousUserKey = UUID.randomUUID().toString();
        anonymousUsers.put(anonymousUserId, anonymousUserKey);
        JsonObject success = success(newSession(anonymousUserId, request));
        success.addProperty("anonymousUserId", anonymousUserId);
        success.addProperty("anonymousUserKey", anonymousUserKey);
        return success;
    }

    private String newSession(String anonymousUserId, JsonObject request) {
        String sessionId = UUID.randomUUID().toString();
        request.addProperty("anonymousUserId", anonymousUserId);
        sessions.put(sessionId, request);
        return sessionId;
    }

    private JsonObject addOrUpdateFcmToken(JsonObject request) {
        fcmTokens.put(request.get("firebaseInstanceId").getAsString(), request.get("fcmToken").getAsString());
        return new JsonObject();
    }

    private JsonObject logClientEvents(Map<String, String> cookie, JsonObject event) {
        event.addProperty("clientId", clientId(cookie));
        clientEvents.add(event);
        return new JsonObject();
    }

    private JsonObject setRegionAndLocale(Map<String, String> cookie, Map<String, String> query) {
        String region = query.get("region");
        String localeCode = query.get("localeCode");
        JsonObject answer = new JsonObject();
        if (region == null || localeCode == null) {
            answer.addProperty("status", "FAILURE");
            return answer;
        }
        regions.put(clientId(cookie), region);
        locales.put(clientId(cookie), localeCode);
        answer.addProperty("status", "SUCCESS");
        return answer;
    }

    private static JsonObject success(String sessionId) {
        JsonObject success = new JsonObject();
        success.addProperty("status", "SUCCESS");
        success.addProperty("sessionId", sessionId);
        return success;
    }

    private static JsonObject message(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("MESSAGE", message);
        return answer;
    }

    private static String clientId(Map<String, String> cookie) {
        String id = cookie.getOrDefault("installationId", cookie.get("androidId"));
        return id != null ? id : cookie.getOrDefault("anonymousUserId", "unknown");
    }

    /** "a=1<sep>b=2" -> {a=1, b=2}; form and query values are URL-decoded, cookie values are taken as sent. */
    private static Map<String, String> split(String text, String separator, boolean decode) {
        Map<String, String> map = new HashMap<>();
        if (text == null) return map;
        for (String pair : text.split(separator)) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            String key = pair.substring(0, eq).trim();
            String value = pair.substring(eq + 1).trim();
            map.put(decode ? URLDecoder.decode(key, StandardCharsets.UTF_8) : key,
                    decode ? URLDecoder.decode(value, StandardCharsets.UTF_8) : value);
        }
        return map;
    }

    /** Runs alone: port from the first argument, else from base_url in the app's env.properties, else 18080. */
    public static void main(String[] args) throws IOException {
        int port = DEFAULT_PORT;
        Path env = Paths.get("src/main/assets/static/env.properties");
        if (args.length > 0) {
            port = Integer.parseInt(args[0]);
        } else if (Files.exists(env)) {
            Properties properties = new Properties();
            try (Reader reader = new FileReader(env.toFile())) {
                properties.load(reader);
            }
            int envPort = URI.create(properties.getProperty("base_url", "")).getPort();
            if (envPort > 0) port = envPort;
        }
        new ApiStubServer().start(port);
        System.out.println("ApiStubServer listening on http://127.0.0.1:" + port + "/");
    }
}
