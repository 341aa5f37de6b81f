// Stand-in backend: base of the operation classes (one per area), with the reply helpers they share.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

abstract class Ops {
    final BackendServer server;
    final Store db;

    Ops(BackendServer server) {
        this.server = server;
        this.db = server.data();
    }

    void on(String file, String value, BackendServer.Op op, String... always) { server.on(file, value, op, always); }

    static JsonObject reply(String response, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("response", response);
        o.addProperty("message", message);
        return o;
    }

    static JsonObject ok(String message) { return reply("success", message); }

    /** Refuses the request: the reply becomes {"response":"error","message":message}. */
    static IllegalArgumentException fail(String message) { return new IllegalArgumentException(message); }

    static String str(JsonObject o, String key) { return Store.str(o, key); }

    static double num(String s) { return Store.num(s); }

    static String money(double v) { return Store.money(v); }

    /** A copy of the given keys of a row (absent ones as ""). */
    static JsonObject pick(JsonObject row, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, row.has(k) ? row.get(k).deepCopy() : new com.google.gson.JsonPrimitive(""));
        return o;
    }

    static JsonArray pickAll(List<JsonObject> rows, String... keys) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) a.add(pick(r, keys));
        return a;
    }

    static JsonArray arr(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    /** A drop-down list: the placeholder {ItemId "0", Title} first, then {ItemId, Title} of each row. */
    static JsonArray dropDown(String placeholder, List<JsonObject> rows, String idKey, String titleKey) {
        JsonObject first = new JsonObject();
        first.addProperty("ItemId", "0");
        first.addProperty("Title", placeholder);
        JsonArray a = arr(first);
        for (JsonObject r : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("ItemId", str(r, idKey));
            o.addProperty("Title", str(r, titleKey));
            a.add(o);
        }
        return a;
    }

    static String need(Req q, String field, String message) {
        String v = q.get(field);
        if (v.isEmpty()) throw fail(message);
        return v;
    }
}
