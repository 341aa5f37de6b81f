// Stand-in backend: one API request (form or multipart fields, uploaded files) as the PHP scripts would read it.
package backend;

import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Req {
    private final Store store;
    private final Map<String, List<String>> fields = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> fileNames = new HashMap<>();

    Req(Store store, String contentType, byte[] body) {
        this.store = store;
        String type = contentType == null ? "" : contentType;
        if (type.startsWith("multipart/form-data")) multipart(type.substring(type.indexOf("boundary=") + 9), body);
        else for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            add(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    /** Parts with a filename are files; the others are fields. Bytes are kept through ISO-8859-1. */
    private void multipart(String boundary, byte[] body) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (name == null) continue;
            if (fileName == null) add(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            else {
                files.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
                fileNames.put(name, fileName);
            }
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        return i < 0 ? null : head.substring(i + key.length() + 4, head.indexOf('"', i + key.length() + 4));
    }

    private static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    /**
     * A repeated name keeps every value in arrival order, and get() reads the first, whereas PHP's
     * $_POST keeps the last value of a repeated plain name. A name ending in "[]" stays whole
     * here, as in all("question[]"), while PHP drops the brackets and gathers the values under the
     * bare name.
     */
    private void add(String name, String value) { fields.computeIfAbsent(name, k -> new ArrayList<>()).add(value); }

    public boolean has(String name) { return fields.containsKey(name); }

    /** A field's (first) value, trimmed; "" when absent. */
    public String get(String name) { return has(name) ? fields.get(name).get(0).trim() : ""; }

    /** Every value of a repeated field, e.g. all("question[]"). */
    public List<String> all(String name) { return fields.getOrDefault(name, new ArrayList<>()); }

    public byte[] file(String name) { return files.get(name); }

    public String fileName(String name) { return fileNames.getOrDefault(name, ""); }

    /** The member named by authuser; refuses the request when there is none. */
    public JsonObject user() {
        JsonObject m = store.memberById(get("authuser"));
        if (m == null) throw new IllegalArgumentException("Please sign in again");
        return m;
    }
}
