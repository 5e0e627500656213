/*
 * Runs a JDK HttpServer that starts listening inside the constructor, so each instance holds its
 * port until stop is called. Every request goes through handle, which either builds a JSON page
 * from search or reads a file from dir, and both paths end in send. Port 0 binds any free port,
 * which baseUrl then reports, and search builds each picture address from baseUrl.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the search API and the picture host, on 127.0.0.1 only. GET /NAME serves the file
 * NAME of a folder of placeholder pictures (404 when there is none). GET /api?id=..&key=..&page=N&words=W
 * answers as the search API does, {"code":200,"msg":"","res":[urls],"page":"N"}, with the
 * addresses of the pictures whose names contain W, PAGE_SIZE a page.
 * By hand: java -cp target/classes stubserver.StubServer [port] [folder]
 */
public class StubServer {
    static final int PAGE_SIZE = 20;
    private final HttpServer server;
    private final File dir;

    public StubServer(int port, File dir) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (path.equals("api")) {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            send(exchange, 200, "application/json", search(query).getBytes(StandardCharsets.UTF_8));
            return;
        }
        File file = new File(dir, path);
        if (path.isEmpty() || path.contains("/") || !file.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = path.endsWith(".gif") ? "image/gif" : path.endsWith(".png") ? "image/png" : "image/jpeg";
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    private String search(Map<String, String> query) {
        String words = query.getOrDefault("words", "").toLowerCase();
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        String[] names = dir.list();
        Arrays.sort(names);
        List<String> matches = new ArrayList<>();
        for (String name : names) {
            if (!words.isEmpty() && name.toLowerCase().contains(words)) {
                matches.add('"' + (baseUrl() + name).replace("\\", "\\\\").replace("\"", "\\\"") + '"');
            }
        }
        int from = Math.min((page - 1) * PAGE_SIZE, matches.size());
        String res = String.join(",", matches.subList(from, Math.min(from + PAGE_SIZE, matches.size())));
        return "{\"code\":200,\"msg\":\"\",\"res\":[" + res + "],\"page\":\"" + page + "\"}";
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StubServer server = new StubServer(port, new File(args.length > 1 ? args[1] : "stubs/pictures"));
        System.out.println("stub server at " + server.baseUrl() + " (search: " + server.baseUrl() + "api)");
    }
}
