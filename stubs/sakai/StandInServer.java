/*
 * Stand-in for a Sakai server, for the example and the tests: a Sakai server can't be had here.
 * It answers the /direct/ REST endpoints that the library calls, on the loopback address, from a
 * JSON data file (stubs/data.json; its format is told in the README), with real sign-in and
 * session checks. Each content's text is served at its url, and its size is worked out from it.
 * Run: StandInServer <port> <data file>; port 0 takes a free one.
 */
package sakai;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {
    private static final String COOKIE = "JSESSIONID";
    private static final int MAX_INACTIVE_SECONDS = 1800;

    private final JsonObject data;
    private final HttpServer server;
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();

    /**
     * The server's own address, with no trailing "/"; every URL it hands out starts with it.
     */
    public final String base;

    public StandInServer(int port, String dataFile) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonElement content : data.getAsJsonArray("contents")) {
            JsonObject file = content.getAsJsonObject();
            file.addProperty("size", file.get("text").getAsString().getBytes(StandardCharsets.UTF_8).length);
        }
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        base = "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Sakai stand-in at " + new StandInServer(Integer.parseInt(args[0]), args[1]).base + "/");
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            // Any request other than a POST to /direct/session is handled as a read, so a POST or
            // DELETE elsewhere is answered like a GET; Sakai's direct endpoints treat POST as
            // create and DELETE as remove.
            if (path.equals("/direct/session") && exchange.getRequestMethod().equals("POST")) {
                signIn(exchange);
                return;
            }
            JsonObject session = liveSession(exchange);
            JsonObject file = find("contents", "url", path);
            // Only paths ending in .json are answered as data here, and other formats get 404;
            // Sakai's direct endpoints also serve formats such as .xml.
            JsonElement body = session != null && path.startsWith("/direct/") && path.endsWith(".json")
                    ? read(path.substring("/direct/".length(), path.length() - ".json".length()).split("/"), session)
                    : null;
            if (session == null) {
                send(exchange, 401, "text/plain", "Not signed in");
            } else if (file != null) {
                send(exchange, 200, file.get("type").getAsString(), file.get("text").getAsString());
            } else if (body == null) {
                send(exchange, 404, "text/plain", "Not found: " + path);
            } else {
                send(exchange, 200, "application/json", resolve(body).toString());
            }
        } finally {
            exchange.close();
        }
    }

    private void signIn(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] nameAndValue = pair.split("=", 2);
            query.put(URLDecoder.decode(nameAndValue[0], "UTF-8"), nameAndValue.length == 2 ? URLDecoder.decode(nameAndValue[1], "UTF-8") : "");
        }
        JsonObject user = find("users", "eid", query.get("_username"));
        if (user == null || !user.get("password").getAsString().equals(query.get("_password"))) {
            send(exchange, 401, "text/plain", "Wrong login name or password");
            return;
        }
        String id = UUID.randomUUID().toString();
        long now = System.currentTimeMillis();
        JsonObject session = new JsonObject();
        session.addProperty("id", id);
        session.addProperty("entityReference", "/session/" + id);
        session.addProperty("active", true);
        session.add("attributeNames", new JsonObject());
        session.add("attributes", new JsonObject());
        session.addProperty("creationTime", now);
        session.addProperty("currentTime", now);
        session.addProperty("lastAccessedTime", now);
        session.addProperty("maxInactiveInterval", MAX_INACTIVE_SECONDS);
        session.add("userEid", user.get("eid"));
        session.add("userId", user.get("id"));
        sessions.put(id, session);
        exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + id + "; Path=/");
        send(exchange, 201, "text/plain", id);
    }

    /**
     * The session named by the request's cookie, or null when there is none or it has expired.
     */
    private JsonObject liveSession(HttpExchange exchange) {
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        for (String cookie : cookies == null ? new String[0] : cookies.split(";")) {
            String[] nameAndValue = cookie.trim().split("=", 2);
            JsonObject session = nameAndValue[0].equals(COOKIE) && nameAndValue.length == 2 ? sessions.get(nameAndValue[1]) : null;
            if (session != null) {
                long now = System.currentTimeMillis();
                if (now - session.get("lastAccessedTime").getAsLong() > MAX_INACTIVE_SECONDS * 1000L) {
                    sessions.remove(nameAndValue[1]);
                    return null;
                }
                session.addProperty("lastAccessedTime", now);
                return session;
            }
        }
        return null;
    }

    /**
     * Answers a GET under /direct/, path split at "/" without ".json"; null for an unknown path or
     * id.
     */
    private JsonElement read(String[] path, JsonObject session) {
        String userId = session.get("userId").getAsString();
        switch (path[0]) {
            case "session":
                JsonObject found = path.length != 2 ? null : path[1].equals("current") ? session : sessions.get(path[1]);
                if (found != null) {
                    found.addProperty("currentTime", System.currentTimeMillis());
                }
                return found;
            case "gradebook":
                if (path.length == 2 && path[1].equals("my")) {
                    JsonArray gradebooks = new JsonArray();
                    for (JsonElement membership : where("memberships", "userId", userId)) {
                        JsonObject gradebook = gradebook(siteIdOf(membership), userId, null);
                        if (gradebook != null) {
                            gradebooks.add(gradebook);
                        }
                    }
                    return collection("gradebook", gradebooks);
                } else if (path.length == 3 && path[1].equals("site")) {
                    return gradebook(path[2], userId, null);
                } else if (path.length == 4 && path[1].equals("item")) {
                    return gradebook(path[2], userId, path[3]);
                }
                return path.length == 2 ? gradebook(path[1], userId, null) : null;
            case "site":
                if (path.length == 1) {
                    JsonArray sites = new JsonArray();
                    for (JsonElement membership : where("memberships", "userId", userId)) {
                        sites.add(find("sites", "id", siteIdOf(membership)));
                    }
                    return collection("site", sites);
                }
                return path.length == 2 ? find("sites", "id", path[1]) : null;
            case "user":
                if (path.length != 2) {
                    return null;
                }
                String id = path[1].equals("current") ? userId : path[1];
                JsonObject user = find("users", "id", id);
                return user != null ? user : find("users", "eid", id);
            case "profile":
                return path.length == 2 ? find("profiles", "userUuid", path[1]) : null;
            case "membership":
                return path.length == 1 ? collection("membership", where("memberships", "userId", userId)) : null;
            case "announcement":
            case "content":
                boolean ofSite = path.length == 3 && path[1].equals("site") && find("sites", "id", path[2]) != null;
                return ofSite ? collection(path[0], where(path[0] + "s", "siteId", path[2])) : null;
            default:
                return null;
        }
    }

    /**
     * A site's gradebook with only the user's rows, and only itemName's rows unless it is null;
     * null for an unknown site or item.
     */
    private JsonObject gradebook(String siteId, String userId, String itemName) {
        JsonObject gradebook = find("gradebooks", "siteId", siteId);
        if (gradebook == null) {
            return null;
        }
        boolean knownItem = itemName == null;
        JsonArray rows = new JsonArray();
        for (JsonElement row : gradebook.getAsJsonArray("assignments")) {
            boolean ofItem = itemName == null || itemName.equals(row.getAsJsonObject().get("itemName").getAsString());
            knownItem |= ofItem;
            if (ofItem && userId.equals(row.getAsJsonObject().get("userId").getAsString())) {
                rows.add(row);
            }
        }
        JsonObject filtered = gradebook.deepCopy();
        filtered.add("assignments", rows);
        return knownItem ? filtered : null;
    }

    private static String siteIdOf(JsonElement membership) {
        return membership.getAsJsonObject().get("locationReference").getAsString().substring("/site/".length());
    }

    private static JsonObject collection(String prefix, JsonArray items) {
        JsonObject collection = new JsonObject();
        collection.addProperty("entityPrefix", prefix);
        collection.add(prefix + "_collection", items);
        return collection;
    }

    /**
     * The records of a data file list whose field holds the value.
     */
    private JsonArray where(String list, String field, String value) {
        JsonArray matches = new JsonArray();
        for (JsonElement record : data.getAsJsonArray(list)) {
            JsonElement fieldValue = record.getAsJsonObject().get(field);
            if (fieldValue != null && fieldValue.getAsString().equals(value)) {
                matches.add(record);
            }
        }
        return matches;
    }

    private JsonObject find(String list, String field, String value) {
        JsonArray matches = where(list, field, value);
        return matches.size() == 0 ? null : matches.get(0).getAsJsonObject();
    }

    /**
     * A copy as it goes out: passwords and file texts left out, entityURL added beside each
     * entityReference, and each url field that holds a path made absolute on this server.
     */
    private JsonElement resolve(JsonElement element) {
        if (element.isJsonArray()) {
            JsonArray resolved = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                resolved.add(resolve(item));
            }
            return resolved;
        } else if (!element.isJsonObject()) {
            return element;
        }
        JsonObject resolved = new JsonObject();
        for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
            String name = field.getKey();
            JsonElement value = field.getValue();
            if (name.equals("entityReference")) {
                resolved.addProperty("entityURL", base + "/direct" + value.getAsString());
            }
            boolean path = (name.equals("url") || name.endsWith("Url")) && value.isJsonPrimitive() && value.getAsString().startsWith("/");
            if (!name.equals("password") && !name.equals("text")) {
                resolved.add(name, path ? new JsonPrimitive(base + value.getAsString()) : resolve(value));
            }
        }
        return resolved;
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
    }
}
