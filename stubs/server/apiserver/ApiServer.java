// Stand-in for the game's API server (not to be had here): a small HTTPS server on loopback that
// routes on the paths of ApiService's endpoints and answers in JsonBaseImpl's shape ("c" code, "m"
// message, "d" data), computed from the data files beside it and from what it is sent. The build
// makes its key for the app's API hosts and the tests' trust store. start() points the JVM's
// https.proxyHost/https.proxyPort at a tunnel to it, so the app's absolute URLs reach it.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ApiServer {
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    /** Every request received, its parameters with its path under "_path"; feedback is kept here. */
    public final List<Map<String, String>> requests = new CopyOnWriteArrayList<Map<String, String>>();
    private static final char[] PASSWORD = "apiserver".toCharArray();
    private final File data;
    private final HttpsServer server;
    private final ServerSocket tunnel;

    public ApiServer(File dataDir, KeyStore keys) throws IOException, GeneralSecurityException {
        data = dataDir;
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/v1/", this::handle);
        server.start();
        tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(this::tunnel);
    }

    /**
     * Starts a server on the data files in stubs/server/data with the key that the build makes for the
     * API hosts (the tests' trust store holds its certificate), and points the JVM's HTTPS proxy at
     * its tunnel.
     */
    public static ApiServer start() throws IOException, GeneralSecurityException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("target/apiserver-key.p12")) {
            keys.load(in, PASSWORD);
        }
        ApiServer api = new ApiServer(new File("stubs/server/data"), keys);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(api.port()));
        return api;
    }

    /** The port of the tunnel that the HTTPS proxy setting points at. */
    public int port() {
        return tunnel.getLocalPort();
    }

    /** Answers each CONNECT with a tunnel to the HTTPS server, whatever host it names. */
    private void tunnel() {
        while (true) {
            try {
                Socket client = tunnel.accept();
                InputStream request = client.getInputStream();
                for (int endings = 0, b = 0; endings < 4 && b >= 0; ) {
                    b = request.read();
                    endings = b == '\r' || b == '\n' ? endings + 1 : 0;
                }
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                Socket https = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort());
                daemon(() -> relay(client, https));
                daemon(() -> relay(https, client));
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void relay(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException closed) {
            // the other side is gone
        }
    }

    private static void daemon(Runnable work) {
        Thread thread = new Thread(work, "api-server-tunnel");
        thread.setDaemon(true);
        thread.start();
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
