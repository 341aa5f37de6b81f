// Stand-in backend, model exams and reports: the day's exam and its gates, scoring, focus areas, progress card, graph, rank lists.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ExamOps extends Ops {
    private static final String[] SIX = {"OptionOne", "OptionTwo", "OptionThree", "OptionFour", "OptionFive", "OptionSix"};

    ExamOps(BackendServer s) {
        super(s);
        on("modelexam.php", "modelexam", this::exam, "examdata", "questiondata");
        on("modelexam.php", "modelwrite", this::write, "examdata", "summarydata", "answerdata");
        on("common.php", "GETFOCUS", this::focus, "focusdata");
        on("listing.php", "procardlist", this::progressCourses, "datalist");
        on("common.php", "PROCARD", q -> report(q, false), "datalist");
        on("common.php", "GRAREPO", q -> report(q, true), "datalist", "total_star=0");
        on("common.php", "RNKLSTCOURSE", this::rankCourses, "datalists");
        on("common.php", "RNKLSTDAY", this::rankDays, "datalists");
        on("common.php", "RNKLST", this::rankList, "datalists", "cutoff=");
    }

    /** The member's model-exam attempts of a day, oldest first. */
    private List<JsonObject> attempts(JsonObject m, String topicId) { return db.where("modelresults", "TopicId", topicId, "UserId", str(m, "UserId")); }

    private static List<JsonObject> today(List<JsonObject> attempts) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : attempts) if (Store.time(str(r, "Time")).toLocalDate().equals(LocalDate.now())) out.add(r);
        return out;
    }

    /** Minutes left to wait after a failed attempt (config modelWaitMinutes from its Time); 0 when none. */
    private long waitMinutes(List<JsonObject> attempts) {
        if (attempts.isEmpty() || attempts.get(attempts.size() - 1).get("Passed").getAsBoolean()) return 0;
        LocalDateTime open = Store.time(str(attempts.get(attempts.size() - 1), "Time")).plusMinutes((long) num(db.config("modelWaitMinutes")));
        long seconds = Duration.between(LocalDateTime.now(), open).getSeconds();
        return seconds <= 0 ? 0 : (seconds + 59) / 60;
    }

    /** The exam of a day as GetSetModelExam, with its gates: attempts today (ModelToday), wait (TimeCheck, TimeWaitInMin), IsExam. */
    private JsonObject header(JsonObject m, JsonObject day) {
        String topicId = str(day, "TopicId");
        List<JsonObject> attempts = attempts(m, topicId);
        int today = today(attempts).size();
        boolean left = today < num(db.config("modelAttempts"));
        long wait = waitMinutes(attempts);
        JsonObject e = pick(day, "CourseId", "TopicId", "DayNo");
        e.addProperty("Title", str(db.find("courses", "CourseId", str(day, "CourseId")), "Title"));
        examSize(e, questions("M" + topicId).size(), str(day, "Minutes"), str(day, "Minutes"), "TotalSeconds");
        e.addProperty("ModelToday", String.valueOf(today));
        e.addProperty("TimeWaitInMin", String.valueOf(wait));
        e.addProperty("IsExam", left && wait == 0);
        e.addProperty("TimeCheck", left && wait > 0);
        return e;
    }

    private JsonObject examQuestion(JsonObject x, int no, boolean answer) {
        JsonObject o = question(x, no, answer, SIX);
        o.addProperty("QuestionType", str(x, "Category"));
        return o;
    }

    private JsonObject exam(Req q) {
        JsonObject m = q.user(), day = db.openDay(m, q.get("courseid"), q.get("topicid")), e = header(m, day);
        List<JsonObject> qs = questions("M" + str(day, "TopicId"));
        if (qs.isEmpty()) throw fail("There is no model exam for day " + str(day, "DayNo"));
        JsonArray a = new JsonArray();
        if (e.get("IsExam").getAsBoolean()) for (JsonObject x : qs) a.add(examQuestion(x, a.size() + 1, false));
        JsonObject r = ok("Model exam, day " + str(day, "DayNo"));
        r.add("examdata", arr(e));
        r.add("questiondata", a);
        return r;
    }

    /** Grade of a percentage: {progress-card status, performance}. */
    private static String[] grade(double percent) {
        return percent >= 90 ? new String[]{"E", "Excellent"} : percent >= 75 ? new String[]{"V", "Very good"}
                : percent >= 60 ? new String[]{"G", "Good"} : percent >= 40 ? new String[]{"A", "Average"} : new String[]{"P", "Poor"};
    }

    /** Scores the sent answers against the day's right answers (a mark each, MinusMark per wrong one) and stores the attempt. */
    private JsonObject write(Req q) {
        JsonObject m = q.user(), day = db.openDay(m, q.get("courseid"), q.get("topicid")), e = header(m, day);
        String topicId = str(day, "TopicId");
        if (!e.get("IsExam").getAsBoolean()) throw fail(e.get("TimeCheck").getAsBoolean()
                ? "You can write this exam again in " + str(e, "TimeWaitInMin") + " minutes" : "You have used today's attempts; come back tomorrow");
        List<JsonObject> qs = questions("M" + topicId);
        Map<String, String> answers = answers(q);
        int[] s = score(qs, answers);
        double minus = s[2] * num(str(day, "MinusMark")), net = s[1] - minus, percent = net * 100 / qs.size();
        boolean passed = percent >= num(db.config("passPercent"));
        JsonObject row = pick(day, "CourseId", "TopicId");
        row.addProperty("UserId", str(m, "UserId"));
        row.addProperty("Time", Store.now());
        String[][] values = {{"Attended", "" + s[0]}, {"Right", "" + s[1]}, {"Wrong", "" + s[2]}, {"Unattended", "" + s[3]},
                {"MinusMark", money(minus)}, {"NetScore", money(net)}, {"TotalMark", "" + qs.size()}, {"Percentage", money(percent)}};
        for (String[] v : values) row.addProperty(v[0], v[1]);
        row.addProperty("Passed", passed);
        db.insert("modelresults", "Id", row);

        List<JsonObject> days = db.topics(str(day, "CourseId")), today = today(attempts(m, topicId));
        JsonObject next = passed && days.indexOf(day) + 1 < days.size() ? days.get(days.indexOf(day) + 1) : day;
        JsonObject w = pick(e, "CourseId", "TopicId", "Title", "DayNo");
        w.addProperty("NewTopicId", str(next, "TopicId"));
        w.addProperty("ExamStatus", passed);
        JsonObject sum = new JsonObject();
        sum.addProperty("StatusCaption", passed ? "Congratulations!" : "Keep trying");
        sum.addProperty("TotalQuestion", String.valueOf(qs.size()));
        sum.addProperty("Attended", str(row, "Attended"));
        sum.addProperty("NotAttended", str(row, "Unattended"));
        sum.addProperty("RightAnswer", str(row, "Right"));
        sum.addProperty("WrongAnswer", str(row, "Wrong"));
        sum.addProperty("MinusMark", str(row, "MinusMark"));
        sum.addProperty("NetScore", str(row, "NetScore"));
        String[] attempt = {"FirstAttempt", "SecondAttempt", "ThirdAttempt"};
        for (int i = 0; i < attempt.length; i++) sum.addProperty(attempt[i], i < today.size() ? str(today.get(i), "NetScore") : "");
        sum.addProperty("YourMark", str(row, "Percentage"));
        sum.addProperty("YourAttempt", String.valueOf(today.size()));
        sum.addProperty("Performance", grade(percent)[1]);
        sum.addProperty("Message", !passed ? "You need " + db.config("passPercent") + "% to pass this day."
                : next != day ? "Day " + str(next, "DayNo") + " is open now." : "You have finished the last day of this course.");
        JsonArray key = new JsonArray();
        for (JsonObject x : qs) {
            JsonObject o = question(x, key.size() + 1, true, SIX);
            o.remove("Selected");
            o.addProperty("MyAnswer", answers.getOrDefault(str(x, "QuestionId"), ""));
            key.add(o);
        }
        JsonObject r = ok(passed ? "You passed the model exam" : "You did not pass this time");
        r.add("examdata", arr(w));
        r.add("summarydata", arr(sum));
        r.add("answerdata", key);
        return r;
    }

    /** Focus areas: the categories of the wrongly answered and unanswered questions of the exam (examtype mdlexam, prvexam, dlyexam). */
    private JsonObject focus(Req q) {
        q.user();
        String prefix = Map.of("mdlexam", "M", "prvexam", "P", "dlyexam", "D").getOrDefault(q.get("examtype"), "");
        Map<String, String> answers = answers(q);
        List<String> weak = new ArrayList<>(answers.keySet());
        weak.addAll(q.all("unanswer[]"));
        Map<String, String> areas = new LinkedHashMap<>();
        for (String id : weak) {
            JsonObject x = db.find("questions", "QuestionId", id.trim());
            if (x == null || !str(x, "Set").startsWith(prefix) || str(x, "Answer").equals(answers.get(id.trim()))) continue;
            JsonObject f = db.find("focusareas", "Category", str(x, "Category"));
            areas.putIfAbsent(str(x, "Category"), f != null ? str(f, "FocusContent") : "Revise the " + str(x, "Category") + " lessons again.");
        }
        JsonArray a = new JsonArray();
        for (Map.Entry<String, String> f : areas.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("Category", f.getKey());
            o.addProperty("FocusContent", f.getValue());
            a.add(o);
        }
        JsonObject r = ok(a.size() == 0 ? "No weak areas in this exam" : "Focus on these areas");
        r.add("focusdata", a);
        return r;
    }

    private JsonObject best(List<JsonObject> attempts) {
        JsonObject best = null;
        for (JsonObject r : attempts) if (best == null || num(str(r, "Percentage")) > num(str(best, "Percentage"))) best = r;
        return best;
    }

    private boolean wrote(JsonObject m, String courseId) { return db.find("modelresults", "UserId", str(m, "UserId"), "CourseId", courseId) != null; }

    /** Courses the member may open or has written model exams in. */
    private JsonObject progressCourses(Req q) {
        JsonObject m = q.user();
        List<JsonObject> courses = new ArrayList<>();
        for (JsonObject c : db.rows("courses")) if (wrote(m, str(c, "CourseId")) || db.validTill(m, c) != null) courses.add(c);
        JsonObject r = courses.isEmpty() ? reply("empty", "You have no course with a progress card yet") : ok("Courses");
        r.add("datalist", dropDown("Select course", courses, "CourseId", "Title"));
        return r;
    }

    /** Progress card (GetSetProgressCard) or graph points (GetSetGraphReport, total_star): the best attempt of each day up to the current one; none before a first model exam. */
    private JsonObject report(Req q, boolean graph) {
        JsonObject m = q.user(), current = db.currentTopic(m, q.get("courseid"));
        if (current == null) throw fail("This course is not available");
        JsonArray a = new JsonArray();
        int stars = 0;
        if (wrote(m, q.get("courseid"))) for (JsonObject day : db.topics(q.get("courseid"))) {
            if (str(day, "DayNo").compareTo(str(current, "DayNo")) > 0) break;
            JsonObject best = best(attempts(m, str(day, "TopicId")));
            double percent = best == null ? 0 : num(str(best, "Percentage"));
            JsonObject o = pick(day, "DayNo");
            o.addProperty("ActiveDay", str(current, "DayNo"));
            if (graph) {
                int star = percent >= 75 ? 3 : percent >= 50 ? 2 : percent > 0 ? 1 : 0;
                stars += star;
                o.addProperty("Star", String.valueOf(star));
                o.addProperty("Point", (int) Math.round(Math.max(percent, 0) / 10));
                o.addProperty("PointDouble", Math.max(percent, 0) / 10);
                o.addProperty("PointActual", percent);
            } else {
                o.addProperty("MaxMarks", String.valueOf(questions("M" + str(day, "TopicId")).size()));
                o.addProperty("Scored", best == null ? "0" : str(best, "NetScore"));
                o.addProperty("Percentage", money(percent));
                o.addProperty("Status", grade(percent)[0]);
            }
            a.add(o);
        }
        JsonObject r = ok(graph ? "Graphical report" : "Progress card");
        r.add("datalist", a);
        if (graph) r.addProperty("total_star", String.valueOf(stars));
        return r;
    }

    private JsonObject rankCourses(Req q) {
        q.user();
        List<JsonObject> courses = new ArrayList<>();
        for (JsonObject c : db.rows("courses")) if (db.find("modelresults", "CourseId", str(c, "CourseId")) != null) courses.add(c);
        JsonObject r = ok("Courses");
        r.add("datalists", dropDown("Select course", courses, "CourseId", "Title"));
        return r;
    }

    private JsonObject rankDays(Req q) {
        q.user();
        List<JsonObject> days = new ArrayList<>();
        for (JsonObject t : db.topics(q.get("courseid")))
            if (db.find("modelresults", "TopicId", str(t, "TopicId")) != null) {
                JsonObject o = pick(t, "TopicId");
                o.addProperty("Title", "Day " + str(t, "DayNo"));
                days.add(o);
            }
        JsonObject r = days.isEmpty() ? reply("empty", "There is no rank list for this course yet") : ok("Days");
        r.add("datalists", dropDown("Select day", days, "TopicId", "Title"));
        return r;
    }

    /** Members ranked by their best percentage in a day's model exam (equal marks share a rank); cutoff is the pass percentage. */
    private JsonObject rankList(Req q) {
        JsonObject m = q.user();
        Map<String, JsonObject> bests = new LinkedHashMap<>();
        for (JsonObject r : db.where("modelresults", "TopicId", q.get("dayid"), "CourseId", q.get("courseid")))
            bests.merge(str(r, "UserId"), r, (a, b) -> best(List.of(a, b)));
        if (bests.isEmpty()) throw fail("There is no rank list for this day yet");
        List<JsonObject> ranked = new ArrayList<>(bests.values());
        ranked.sort(Comparator.comparingDouble(r -> -num(str(r, "Percentage"))));
        JsonArray a = new JsonArray();
        int rank = 0;
        for (int i = 0; i < ranked.size(); i++) {
            JsonObject r = ranked.get(i), o = new JsonObject();
            if (i == 0 || !str(r, "Percentage").equals(str(ranked.get(i - 1), "Percentage"))) rank = i + 1;
            o.addProperty("me", str(r, "UserId").equals(str(m, "UserId")));
            o.addProperty("No", String.valueOf(i + 1));
            o.addProperty("Rank", String.valueOf(rank));
            o.addProperty("Name", str(db.memberById(str(r, "UserId")), "Name"));
            o.addProperty("Mark", str(r, "Percentage"));
            a.add(o);
        }
        JsonObject r = ok("Rank list");
        r.addProperty("cutoff", db.config("passPercent"));
        r.add("datalists", a);
        return r;
    }
}
