/*
 * A stand-in for the real tracking server, which can't be had: a small HTTP server (JDK
 * com.sun.net.httpserver) on 127.0.0.1 answering the requests MapK.RequestBuilder builds
 * (parameters in the query) from its own data file trackingserver/data.json on the class path.
 * In that file SD/ED are minutes from today 00:00, Duration* fields minutes, a car's LastDT minutes
 * from now; answers carry dates as /Date(ms)/ and durations in seconds. The map page is a renderer
 * stand-in: it lists the requested objects, and its script functions only record their calls.
 */
package trackingserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class TrackingServer {
    private static final String[] KINDS = {"trips", "stops", "points", "refills"};
    private static final String[] SCRIPTS = {"changeLayerByName", "showPoints", "showTracks", "showStops", "showPolygons", "mapGoto", "initTrack"};
    private final JsonObject data;
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    private final int port;
    private HttpServer server;

    /** @param port the port to listen on, 0 for any free one (see getPort) */
    public TrackingServer(int port) {
        this.port = port;
        data = JsonParser.parseReader(new InputStreamReader(
                TrackingServer.class.getResourceAsStream("/trackingserver/data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static void main(String[] args) throws IOException {
        TrackingServer server = new TrackingServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        System.out.println("Tracking server stand-in on 127.0.0.1:" + server.getPort());
    }

    public TrackingServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> q = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0)
                q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        int status = 200;
        String body;
        try {
            body = path.equals("map") ? mapPage(q) : answer(path, q).toString();
        } catch (Fail e) {
            status = e.status;
            body = error(e.getMessage()).toString();
        } catch (RuntimeException e) {
            status = 400;
            body = error("Bad request: " + e).toString();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (path.equals("map") && status == 200 ? "text/html" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject error(String message) {
        JsonObject json = new JsonObject();
        json.addProperty("ok", false);
        json.addProperty("message", message);
        return json;
    }

    private JsonElement answer(String path, Map<String, String> q) {
        if (path.equals("login"))
            return login(q.get("login"), q.get("password"));
        JsonObject user = user(q);
        int id = Integer.parseInt(q.get("id"));
        JsonArray result = new JsonArray();
        if (path.equals("nodes")) {
            boolean group = q.get("type").equals("1");
            checkOrg(user, get(group ? "groups" : "orgs", id));
            for (JsonElement g : data.getAsJsonArray("groups")) {
                JsonObject o = g.getAsJsonObject();
                if (group ? o.get("Parent").getAsInt() == id : o.get("Org").getAsInt() == id && o.get("Parent").getAsInt() == 0) {
                    JsonObject node = new JsonObject();
                    node.addProperty("ID", o.get("ID").getAsInt());
                    node.addProperty("Name", o.get("Name").getAsString());
                    node.addProperty("TotalObjects", cars(1, o.get("ID").getAsInt()).size());
                    node.addProperty("IsGroup", true);
                    result.add(node);
                }
            }
            for (JsonObject car : cars(group ? 1 : 0, id))
                if (car.get("Group").getAsInt() == (group ? id : 0))
                    result.add(car(car));
        } else if (path.equals("find")) {
            checkOrg(user, get("orgs", id));
            String text = q.getOrDefault("text", "").toLowerCase();
            for (JsonObject car : cars(0, id))
                if (car.get("Name").getAsString().toLowerCase().contains(text) || car.get("Serial").getAsString().contains(text))
                    result.add(car(car));
        } else if (List.of(KINDS).contains(path)) {
            return details(checkOrg(user, get("cars", id)), path, q);
        } else {
            throw new Fail(404, "Unknown request: " + path);
        }
        return result;
    }

    private JsonObject login(String login, String password) {
        for (JsonElement u : data.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            if (user.get("login").getAsString().equals(login) && user.get("password").getAsString().equals(password)) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, user);
                JsonObject account = new JsonObject();
                account.addProperty("ok", true);
                account.addProperty("message", "");
                account.addProperty("token", token);
                account.add("UserID", user.get("UserID"));
                account.add("UserName", user.get("UserName"));
                JsonArray orgs = new JsonArray();
                for (JsonElement id : user.getAsJsonArray("Orgs")) {
                    JsonObject org = get("orgs", id.getAsInt()).deepCopy();
                    org.addProperty("TotalCars", cars(0, id.getAsInt()).size());
                    org.addProperty("IsOwner", user.getAsJsonArray("Own").contains(id));
                    if (org.get("IsOwner").getAsBoolean() && !account.has("DefaultOrgID")) {
                        account.add("DefaultOrgID", org.get("ID"));
                        account.add("DefaultOrgName", org.get("Name"));
                    }
                    orgs.add(org);
                }
                account.add("Orgs", orgs);
                account.add("MapNames", data.get("MapNames"));
                account.add("Version", user.has("Version") ? user.get("Version") : data.get("Version"));
                return account;
            }
        }
        return error("Wrong login or password");
    }

    private JsonObject user(Map<String, String> q) {
        JsonObject user = tokens.get(q.getOrDefault("token", ""));
        if (user == null)
            throw new Fail(401, "Unknown token, sign in again");
        return user;
    }

    /** Returns the node (organization, group or car) if the user's organizations hold it */
    private static JsonObject checkOrg(JsonObject user, JsonObject node) {
        int org = node.has("Org") ? node.get("Org").getAsInt() : node.get("ID").getAsInt();
        if (!user.getAsJsonArray("Orgs").contains(new JsonPrimitive(org)))
            throw new Fail(403, "Access denied");
        return node;
    }

    private JsonObject get(String table, int id) {
        for (JsonElement e : data.getAsJsonArray(table))
            if (e.getAsJsonObject().get("ID").getAsInt() == id)
                return e.getAsJsonObject();
        throw new Fail(404, "No such object: " + id);
    }

    /** Cars of an organization (type 0), of a group and its subgroups (type 1) or one car (type 2) */
    private List<JsonObject> cars(int type, int id) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("cars")) {
            JsonObject car = e.getAsJsonObject();
            if (type == 0 ? car.get("Org").getAsInt() == id : type == 1 ? inGroup(car.get("Group").getAsInt(), id) : car.get("ID").getAsInt() == id)
                result.add(car);
        }
        return result;
    }

    private boolean inGroup(int group, int id) {
        return group != 0 && (group == id || inGroup(get("groups", group).get("Parent").getAsInt(), id));
    }

    private static JsonObject car(JsonObject car) {
        JsonObject json = car.deepCopy();
        for (String key : new String[] {"Org", "Group", "trips", "stops", "points", "refills"})
            json.remove(key);
        json.addProperty("LastDT", date(System.currentTimeMillis() + car.get("LastDT").getAsLong() * 60000));
        return json;
    }

    private static String date(long millis) {
        return "/Date(" + millis + ")/";
    }

    private static long time(Map<String, String> q, String key) {
        return LocalDateTime.parse(q.get(key), DateTimeFormatter.ofPattern("yyyyMMdd-HHmm"))
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** The car's trips, stops, points or refills that start within [from, to] */
    private static JsonArray details(JsonObject car, String kind, Map<String, String> q) {
        long day = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long from = time(q, "from"), to = time(q, "to");
        JsonArray result = new JsonArray();
        JsonArray items = car.has(kind) ? car.getAsJsonArray(kind) : new JsonArray();
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject().deepCopy();
            long start = day + item.get("SD").getAsLong() * 60000, end = day + item.get("ED").getAsLong() * 60000;
            if (start < from || start > to)
                continue;
            item.addProperty("ID", i + 1);
            item.addProperty("SD", date(start));
            item.addProperty("ED", date(end));
            item.addProperty("Duration", (end - start) / 60000);
            for (String key : item.keySet())
                if (key.startsWith("Duration"))
                    item.addProperty(key, item.get(key).getAsLong() * 60);
            result.add(item);
        }
        return result;
    }

    private String mapPage(Map<String, String> q) {
        JsonObject user = tokens.get(q.getOrDefault("token", ""));
        if (user == null)
            throw new Fail(401, "Unknown token, sign in again");
        int type = Integer.parseInt(q.get("type")), id = Integer.parseInt(q.get("id"));
        checkOrg(user, get(type == 0 ? "orgs" : type == 1 ? "groups" : "cars", id));
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Map</title><script>\n"
                + "var calls=[];function rec(n,a){calls.push(n+'('+[].slice.call(a).join(',')+')');"
                + "document.getElementById('calls').textContent=calls.join('\\n');}\n");
        for (String name : SCRIPTS)
            html.append("function ").append(name).append("(){rec('").append(name).append("',arguments);}\n");
        html.append("var $={m:{zoomIn:function(){rec('$.m.zoomIn',arguments);},zoomOut:function(){rec('$.m.zoomOut',arguments);}}};\n")
                .append("</script></head><body><p>Layer: ").append(text(q.get("map"))).append(", flags: ").append(text(q.get("flags")));
        if (q.containsKey("latitude"))
            html.append(", centre: ").append(text(q.get("latitude"))).append(' ').append(text(q.get("longitude")));
        html.append("</p><ul>\n");
        for (JsonObject car : cars(Math.min(type, 2), id)) {
            html.append("<li>").append(text(car.get("Name").getAsString())).append(" (").append(car.get("Serial"))
                    .append("): ").append(text(car.get("LastAddr").getAsString())).append("</li>\n");
            for (String kind : type == 3 ? KINDS : new String[0])
                for (JsonElement e : details(car, kind, q)) {
                    JsonObject item = e.getAsJsonObject();
                    html.append("<li>").append(kind).append(": ").append(Instant.ofEpochMilli(Long.parseLong(item.get("SD").getAsString().replaceAll("\\D", "")))
                            .atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("dd.MM HH:mm"))).append(' ')
                            .append(text((item.has("ObjectName") ? item.get("ObjectName") : item.get("SDAddr")).getAsString())).append("</li>\n");
                }
        }
        return html.append("</ul><pre id=\"calls\"></pre></body></html>").toString();
    }

    private static String text(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
