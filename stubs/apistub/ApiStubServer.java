// Stand-in for the app's API server, which cannot be had: a JDK HttpServer on 127.0.0.1 that checks each
// request's signature, decodes its values and answers the app's routes from catalogue.json; it also serves
// the placeholder images under /img/ and the pages under /pages/.
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renralio.shoppingguide.network.RequestSigner;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class ApiStubServer {

    /** Answers one route from the decoded request values and the catalogue. */
    public interface Route {
        JsonObject answer(Map<String, String> query, JsonObject catalogue);
    }

    static final Map<String, Route> ROUTES = new HashMap<>();

    static {
        CategoryRoutes.register(ROUTES);
        HomeRoutes.register(ROUTES);
        DdqRoutes.register(ROUTES);
        PickRoutes.register(ROUTES);
        NineRoutes.register(ROUTES);
        RankRoutes.register(ROUTES);
        GoodsRoutes.register(ROUTES);
        UserRoutes.register(ROUTES);
        SearchRoutes.register(ROUTES);
    }

    private static HttpServer server;
    private static String base;
    private static JsonObject catalogue;

    /** Starts the server once on a free port and returns its base URL. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            catalogue = JsonParser.parseReader(new InputStreamReader(
                    ApiStubServer.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8)).getAsJsonObject();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", ApiStubServer::handle);
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        return base;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/img/") || path.startsWith("/pages/")) {
                InputStream in = ApiStubServer.class.getResourceAsStream(path.substring(1));
                if (in == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    send(exchange, 200, path.endsWith(".png") ? "image/png" : "text/html; charset=utf-8", in.readAllBytes());
                }
                return;
            }
            Map<String, String> raw = parse(exchange.getRequestURI().getRawQuery());
            Map<String, String> query = new HashMap<>();
            String sign = raw.remove("sign");
            if (sign == null || !sign.equals(RequestSigner.digest(raw))) {
                send(exchange, 403, "text/plain", "bad sign".getBytes(StandardCharsets.UTF_8));
                return;
            }
            for (Map.Entry<String, String> entry : raw.entrySet()) {
                query.put(entry.getKey(), new String(Base64.getUrlDecoder().decode(entry.getValue()), StandardCharsets.UTF_8));
            }
            Route route = ROUTES.get(query.get("r"));
            if (route == null) {
                send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            JsonObject answer;
            synchronized (ApiStubServer.class) {
                answer = route.answer(query, catalogue);
            }
            String json = new Gson().toJson(answer).replace("\"img/", "\"" + base + "img/").replace("\"pages/", "\"" + base + "pages/");
            send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The envelope of every answer. */
    public static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.addProperty("server_time", System.currentTimeMillis() / 1000);
        answer.add("data", data);
        return answer;
    }

    /** One page ("page" from 1, "size") of the items, with the paging counters. */
    public static JsonObject page(JsonArray items, Map<String, String> query) {
        int page = query.containsKey("page") ? Integer.parseInt(query.get("page")) : 1;
        int size = query.containsKey("size") ? Integer.parseInt(query.get("size")) : 10;
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            slice.add(items.get(i));
        }
        JsonObject answer = ok(slice);
        answer.addProperty("total", items.size());
        answer.addProperty("page", page);
        answer.addProperty("size", size);
        return answer;
    }

    private static Map<String, String> parse(String rawQuery) {
        Map<String, String> values = new TreeMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
