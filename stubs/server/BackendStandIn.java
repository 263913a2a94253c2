// A plain stand-in for the app's backend servers (and the WeChat web API the app
// calls through Volley). It is not the real backend: it answers every request from
// a data folder (or with an empty success envelope) and records the requests it got.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendStandIn {

    /** Answer used when the data folder has no file for the requested path. */
    static final String EMPTY_ENVELOPE = "{\"Return_no\":\"1\",\"Return_data\":{},\"Return_total\":0}";

    /** One recorded request. */
    public static final class Recorded {
        public final String method;
        public final String path;
        public final String query;
        public final Map<String, String> fields;

        Recorded(String method, String path, String query, Map<String, String> fields) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.fields = Collections.unmodifiableMap(fields);
        }
    }

    private final HttpServer server;
    private final File dataDir;
    private final List<Recorded> recorded = Collections.synchronizedList(new ArrayList<>());
    private ExecutorService executor;

    public BackendStandIn(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
    }

    public void stop() {
        server.stop(0);
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public List<Recorded> requests() {
        synchronized (recorded) {
            return new ArrayList<>(recorded);
        }
    }

    public void clear() {
        recorded.clear();
    }

    /** Most recent request whose path ends with pathEnd, or null. */
    public Recorded last(String pathEnd) {
        synchronized (recorded) {
            for (int i = recorded.size() - 1; i >= 0; i--) {
                if (recorded.get(i).path.endsWith(pathEnd)) {
                    return recorded.get(i);
                }
            }
        }
        return null;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getRawQuery();
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            // Decode form fields: the body of a urlencoded POST, or the query of a GET.
            String form = null;
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if ("POST".equals(method) && type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
                form = new String(body, StandardCharsets.UTF_8);
            } else if ("GET".equals(method)) {
                form = query;
            }
            recorded.add(new Recorded(method, path, query, decodeForm(form)));

            // Answer from the data folder, read afresh for each request.
            String name = path.substring(path.lastIndexOf('/') + 1);
            File json = new File(dataDir, name + ".json");
            File plain = new File(dataDir, name);
            boolean safe = !name.isEmpty() && !name.equals(".") && !name.equals("..");
            if (safe && json.isFile()) {
                send(ex, 200, "application/json; charset=utf-8", Files.readAllBytes(json.toPath()));
            } else if (safe && plain.isFile()) {
                send(ex, 200, guessType(name), Files.readAllBytes(plain.toPath()));
            } else {
                // Any path without a file gets this envelope with status 200, including the WeChat
                // web API paths. WeChat's own API answers in its own JSON form, which has no
                // Return_ fields.
                send(ex, 200, "application/json; charset=utf-8", EMPTY_ENVELOPE.getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> decodeForm(String form) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) {
            return fields;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    static String guessType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".json")) return "application/json; charset=utf-8";
        return "application/octet-stream";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File dir = new File(args.length > 1 ? args[1] : ".").getAbsoluteFile();
        BackendStandIn standIn = new BackendStandIn(port, dir);
        standIn.start();
        System.out.println("stand-in listening on " + standIn.url() + " data=" + dir);
    }
}
