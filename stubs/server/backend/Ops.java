// Stand-in backend: base of the operation classes (one per area), with the reply helpers they share.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

abstract class Ops {
    static final String[] OPTIONS = {"OptionOne", "OptionTwo", "OptionThree", "OptionFour"};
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

    static boolean flag(JsonObject o, String key) { return o.has(key) && o.get(key).getAsBoolean(); }

    /** A copy of a row's list (empty when the row has none). */
    static JsonArray list(JsonObject row, String key) { return row.has(key) ? row.getAsJsonArray(key).deepCopy() : new JsonArray(); }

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

    /** A reply with its list under "datalists": "empty" with the empty message when there are no rows. */
    static JsonObject datalists(JsonArray rows, String empty, String message) {
        JsonObject r = rows.size() == 0 ? reply("empty", empty) : ok(message);
        r.add("datalists", rows);
        return r;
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

    /** The questions of a set: model exam "M"+TopicId, daily exam "D"+ExamId, paper "P"+PaperId, quiz day "W"+QuizId+"-"+DayId, ... */
    List<JsonObject> questions(String set) { return db.where("questions", "Set", set); }

    /** A question under the key names of the caller's Model class: options under optionKeys, the right option only when answer. */
    static JsonObject question(JsonObject q, int no, boolean answer, String... optionKeys) {
        JsonObject o = pick(q, "QuestionId", "Question");
        o.addProperty("QuestionNo", String.valueOf(no));
        JsonArray options = q.getAsJsonArray("Options");
        for (int i = 0; i < optionKeys.length; i++) o.addProperty(optionKeys[i], i < options.size() ? options.get(i).getAsString() : "");
        o.addProperty("Answer", answer ? str(q, "Answer") : "");
        o.addProperty("Selected", "");
        return o;
    }

    /** The sent answer sheet: each question[] id with its answer[] option; unanswered ones left out. */
    static Map<String, String> answers(Req q) {
        Map<String, String> a = new LinkedHashMap<>();
        List<String> ids = q.all("question[]"), options = q.all("answer[]");
        for (int i = 0; i < Math.min(ids.size(), options.size()); i++)
            if (!options.get(i).trim().isEmpty()) a.put(ids.get(i).trim(), options.get(i).trim());
        return a;
    }

    /** A sheet scored against the stored right answers: {attended, right, wrong, unattended}. */
    static int[] score(List<JsonObject> questions, Map<String, String> answers) {
        int attended = 0, right = 0;
        for (JsonObject x : questions) {
            String a = answers.get(str(x, "QuestionId"));
            if (a == null) continue;
            attended++;
            if (a.equals(str(x, "Answer"))) right++;
        }
        return new int[]{attended, right, attended - right, questions.size() - attended};
    }

    /** A video as GetSetVideoLists: Rating is the members' average rating. */
    JsonObject video(JsonObject v) {
        JsonObject o = pick(v, "VideoTableId", "Title", "VideoURL", "VideoId", "ThumbImage");
        double sum = 0;
        List<JsonObject> ratings = db.where("videoratings", "VideoId", str(v, "VideoId"));
        for (JsonObject r : ratings) sum += num(str(r, "Rating"));
        o.addProperty("Rating", ratings.isEmpty() ? "0" : String.format(Locale.ROOT, "%.1f", sum / ratings.size()));
        return o;
    }

    /** An exam's size (a mark a question) and time, under the key names of the caller's Model class. */
    static void examSize(JsonObject o, int questions, String time, String minutes, String secondsKey) {
        o.addProperty("TotalQuestion", String.valueOf(questions));
        o.addProperty("TotalMark", String.valueOf(questions));
        o.addProperty("TotalTime", time);
        o.addProperty("TotalMinute", minutes);
        o.addProperty(secondsKey, "0");
    }

    /** A mock test as GetSetMockTest (a minute a question, a mark a question) and its questions as GetSetMockTestQuestion, answers included. */
    static JsonObject mockTest(JsonObject reply, String listKey, String id, List<JsonObject> questions, String category, String sub, String minor) {
        JsonObject t = new JsonObject();
        String n = String.valueOf(questions.size());
        t.addProperty("MocktestId", id);
        examSize(t, questions.size(), n + " Minutes", n, "TotalSecond");
        t.addProperty("Category", category);
        t.addProperty("Subcategory", sub);
        t.addProperty("Minorcategory", minor);
        JsonArray a = new JsonArray();
        for (JsonObject x : questions) {
            JsonObject o = question(x, a.size() + 1, true, "OptionA", "OptionB", "OptionC", "OptionD");
            o.addProperty("Explanation", str(x, "Explanation"));
            a.add(o);
        }
        reply.add("mockdata", arr(t));
        reply.add(listKey, a);
        return reply;
    }
}
