// Stand-in for the game's API server (not to be had here): a small HTTP server on loopback that routes
// on the paths of ApiService's endpoints and answers in JsonBaseImpl's shape ("c" code, "m" message,
// "d" data), computed from the data files beside it and from what it is sent. start() points the
// JVM's http.proxyHost/http.proxyPort at it, so the app's absolute URLs reach it.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ApiServer {
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    /** Every request received, its parameters with its path under "_path"; feedback is kept here. */
    public final List<Map<String, String>> requests = new CopyOnWriteArrayList<Map<String, String>>();
    private final File data;
    private final HttpServer server;

    public ApiServer(File dataDir) throws IOException {
        data = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v1/", this::handle);
        server.start();
    }

    /** Starts a server on the data files in stubs/server/data and points the JVM's HTTP proxy at it. */
    public static ApiServer start() throws IOException {
        ApiServer api = new ApiServer(new File("stubs/server/data"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(api.port()));
        return api;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        params.put("_path", path);
        requests.add(params);
        Object answer;
        switch (path) {
            case "/v1/get/config/share/":
                answer = share(params);
                break;
            case "/v1/game/ranking/total/":
                answer = ranking(params);
                break;
            case "/v1/user/feedback/":
                answer = empty(params.get("content")) ? error("content is missing") : result(null);
                break;
            case "/v1/get/app/update/":
                answer = update(params);
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The share config, its content URL made for the package sent. */
    private Object share(Map<String, String> params) throws IOException {
        if (empty(params.get("pkg_name"))) {
            return error("pkg_name is missing");
        }
        Map<String, Object> config = read("share.json", new TypeToken<Map<String, Object>>() { });
        config.put("content_url", String.format((String) config.get("content_url"), params.get("pkg_name")));
        return result(config);
    }

    /** The players ordered by chips, numbered from 1, and the one whose uid was sent. */
    private Object ranking(Map<String, String> params) throws IOException {
        String uid = params.get("uid");
        if (empty(uid)) {
            return error("uid is missing");
        }
        List<Map<String, Object>> players = read("players.json", new TypeToken<List<Map<String, Object>>>() { });
        players.sort(Comparator.comparingDouble((Map<String, Object> player) -> ((Number) player.get("chips")).doubleValue()).reversed());
        List<Map<String, Object>> total = new ArrayList<Map<String, Object>>();
        Map<String, Object> yours = null;
        for (Map<String, Object> player : players) {
            Map<String, Object> item = new LinkedHashMap<String, Object>(player);
            item.remove("uid");
            item.put("index", total.size() + 1);
            total.add(item);
            if (uid.equals(player.get("uid"))) {
                yours = item;
            }
        }
        Map<String, Object> ranking = new LinkedHashMap<String, Object>();
        ranking.put("total", total);
        ranking.put("yours", yours);
        return result(ranking);
    }

    /** The latest version's info, for the package sent. */
    private Object update(Map<String, String> params) throws IOException {
        if (empty(params.get("pkg_name"))) {
            return error("pkg_name is missing");
        }
        Map<String, Object> info = read("update.json", new TypeToken<Map<String, Object>>() { });
        info.put("pkg_name", params.get("pkg_name"));
        return result(info);
    }

    private <T> T read(String name, TypeToken<T> type) throws IOException {
        try (Reader reader = Files.newBufferedReader(new File(data, name).toPath(), StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, type.getType());
        }
    }

    private static Map<String, Object> result(Object data) {
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("c", 0);
        answer.put("m", "ok");
        answer.put("d", data);
        return answer;
    }

    private static Map<String, Object> error(String message) {
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("c", 1);
        answer.put("m", message);
        return answer;
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<String, String>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int equals = pair.indexOf('=');
                String key = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : pair.substring(equals + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
