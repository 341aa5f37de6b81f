// Stand-in for the app's PHP backend (api_config.BASE_URL / SITE_URL): an HTTP server on 127.0.0.1 with its data in memory.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class BackendServer {
    /** One operation: reads the request, works on data(), returns the JSON reply. */
    public interface Op { JsonObject run(Req q); }

    private final Store store = Store.load();
    private final Map<String, Op> ops = new HashMap<>();
    private final Map<String, String[]> always = new HashMap<>();
    private final HttpServer http;

    private BackendServer() throws IOException {
        new AuthOps(this);
        new MessageOps(this);
        new AccountOps(this);
        new StoreOps(this);
        new ClassroomOps(this);
        new ExamOps(this);
        new CourseOps(this);
        new PracticeOps(this);
        new PlayWinOps(this);
        new VideoOps(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static BackendServer start() {
        try { return new BackendServer(); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public String siteUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public String baseUrl() { return siteUrl() + "APIv2/"; }

    public Store data() { return store; }

    public void stop() { http.stop(0); }

    /**
     * Registers the operation chosen by callfor/listfor = value on file (e.g. "auth.php").
     * Each of "always" is put in every reply that lacks it, success or not: "name" an empty list, "name=text" a string.
     */
    void on(String file, String value, Op op, String... always) {
        ops.put(file + "/" + value, op);
        this.always.put(file + "/" + value, always);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if (path.startsWith("APIv2/") && ex.getRequestMethod().equals("POST")) {
                Req q = new Req(store, ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody().readAllBytes());
                send(ex, 200, "application/json; charset=utf-8", api(path.substring(6), q).toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = store.file(path);
            if (body == null) try (InputStream in = BackendServer.class.getResourceAsStream("/backend/files/" + path)) {
                body = in == null ? null : in.readAllBytes();
            }
            if (body == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, path.endsWith(".pdf") ? "application/pdf" : path.endsWith(".png") ? "image/png"
                    : path.endsWith(".jpg") ? "image/jpeg" : path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".mp3") ? "audio/mpeg"
                    : "application/octet-stream", body);
        } finally {
            ex.close();
        }
    }

    private JsonObject api(String file, Req q) {
        String key = file + "/" + (q.has("callfor") ? q.get("callfor") : q.get("listfor"));
        Op op = ops.get(key);
        JsonObject reply;
        if (op == null) reply = Ops.reply("error", "Unknown request " + key);
        else try {
            synchronized (store) { reply = op.run(q); }
        } catch (IllegalArgumentException e) {
            reply = Ops.reply("error", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Ops.reply("error", "Server error: " + e);
        }
        for (String a : always.getOrDefault(key, new String[0])) {
            int eq = a.indexOf('=');
            if (eq < 0 && !reply.has(a)) reply.add(a, new JsonArray());
            else if (eq >= 0 && !reply.has(a.substring(0, eq))) reply.addProperty(a.substring(0, eq), a.substring(eq + 1));
        }
        return reply;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }
}
