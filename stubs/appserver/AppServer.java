package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's server, which can't be had, on this machine's loopback. POST /token records
 * the posted app_id and device_token and answers {"status": true}, or false when one is missing;
 * POST /apps answers the app list from the data file it is given.
 * Usage: java -cp target/classes appserver.AppServer PORT APP_LIST_JSON
 */
public class AppServer {
    /** Each recorded token as {app_id, device_token}. */
    public final List<String[]> tokens = new CopyOnWriteArrayList<>();
    private final HttpServer http;

    public AppServer(int port, final Path appList) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/token", exchange -> {
            Map<String, String> form = readForm(exchange);
            String appId = form.get("app_id"), deviceToken = form.get("device_token");
            boolean taken = appId != null && deviceToken != null;
            if (taken) {
                tokens.add(new String[]{appId, deviceToken});
                System.out.println("token: app_id=" + appId + " device_token=" + deviceToken);
            }
            reply(exchange, "{\"status\": " + taken + "}");
        });
        http.createContext("/apps", exchange -> reply(exchange, Files.readString(appList)));
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        AppServer server = new AppServer(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("app server on http://127.0.0.1:" + server.port() + "/");
    }
}
