/*
 * Stand-in for the patient portal's backend server, which can't be had here. A small working
 * replacement on a loopback port (JDK com.sun.net.httpserver and Gson) that tests and the start
 * command run in their own JVM. Seeded from the data files in stubs/server/data, it keeps its state
 * in memory: what the app saves it lists back, what the app deletes is gone.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PortalServer {

    /** One request: its method, query parameters and body. */
    public static class Call {
        public final String method;
        public final Map<String, String> query;
        public final String body;

        Call(String method, Map<String, String> query, String body) {
            this.method = method;
            this.query = query;
            this.body = body;
        }

        public String q(String name) {
            return query.get(name);
        }

        public JsonObject json() {
            return new JsonParser().parse(body).getAsJsonObject();
        }
    }

    /** An answer other than a 200 JSON body. */
    public static class Reply {
        final int status;
        final String contentType;
        final byte[] bytes;

        public Reply(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public interface Route {
        /** Returns what Gson turns into the JSON body, or a Reply. */
        Object handle(Call call) throws Exception;
    }

    static final File HOME = new File(System.getProperty("portal.stub.dir", "stubs/server"));
    private static PortalServer instance;

    final Gson gson = new Gson();
    final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;
    private JsonObject data;
    public String versionFile = "{\"Version\":[{\"version\":\"1.8\"}]}";

    /**
     * Starts the server once per class loader and points the app at it: the system properties
     * portal.base_url and portal.version_url. Returns the server.
     */
    public static synchronized PortalServer start() {
        if (instance == null) {
            try {
                instance = new PortalServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    private PortalServer() throws IOException {
        reset();
        AccountApi.register(this);
        DoctorApi.register(this);
        ClinicApi.register(this);
        SelfCareApi.register(this);
        HealthApi.register(this);
        FriendsApi.register(this);
        FileApi.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
        String root = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        System.setProperty("portal.base_url", root + "PatientPortal/");
        System.setProperty("portal.version_url", root + "version.json");
        log("listening on " + root);
    }

    /** Back to the seed data of the data files. */
    public synchronized void reset() throws IOException {
        data = new JsonObject();
        File[] files = new File(HOME, "data").listFiles((dir, name) -> name.endsWith(".json"));
        for (File file : files) {
            JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
                data.add(entry.getKey(), entry.getValue());
            }
        }
        versionFile = "{\"Version\":[{\"version\":\"1.8\"}]}";
    }

    /** The state: the data files' top-level keys, as changed since the last reset. */
    public synchronized JsonObject data() {
        return data;
    }

    public synchronized JsonArray list(String key) {
        if (!data.has(key)) {
            data.add(key, new JsonArray());
        }
        return data.getAsJsonArray(key);
    }

    /** The first object of the list whose field equals the value, or null. */
    public synchronized JsonObject find(String list, String field, String value) {
        List<JsonObject> found = findAll(list, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The objects of the list whose field equals the value, in the list's order. */
    public synchronized List<JsonObject> findAll(String list, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : list(list)) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(field) && !object.get(field).isJsonNull() && object.get(field).getAsString().equals(value)) {
                found.add(object);
            }
        }
        return found;
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public static void log(String text) {
        System.out.println("[stub-server] " + text);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Object answer;
        try {
            if (path.equals("/version.json")) {
                answer = new Reply(200, "application/json", versionFile.getBytes(StandardCharsets.UTF_8));
            } else {
                Route route = routes.get(path.replaceFirst("^/PatientPortal/", "").trim());
                if (route == null) {
                    answer = new Reply(404, "text/plain", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    Call call = new Call(exchange.getRequestMethod(), query(exchange.getRequestURI().getRawQuery()), read(exchange.getRequestBody()));
                    synchronized (this) {
                        answer = route.handle(call);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            answer = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        Reply reply = answer instanceof Reply ? (Reply) answer
                : new Reply(200, "application/json", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        log(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + reply.status);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.bytes);
        }
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int at = pair.indexOf('=');
                if (at > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, at), "UTF-8"), URLDecoder.decode(pair.substring(at + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
        }
        return body.toString("UTF-8");
    }
}
