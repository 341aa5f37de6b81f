// Stand-in backend, practice: mock tests, previous papers, daily exams, Question Time, current affairs, free PDFs.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Month;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

class PracticeOps extends Ops {
    PracticeOps(BackendServer s) {
        super(s);
        String[] mock = {"datalist", "langlist", "levellist"}, previous = {"datalist", "districtlist", "yearlist"};
        on("mocktest.php", "CATEGORY", this::mockCategories, mock);
        on("mocktest.php", "SUBCATEGORY", this::mockSubCategories, mock);
        on("mocktest.php", "MINORCATEGORY", q -> withList(listReply(q), "datalist", "Select minor category",
                db.where("mockminors", "SubCategoryId", q.get("subcategoryid")), "MinorId", "Title"), mock);
        on("mocktest.php", "MOCKLANG", q -> withList(listReply(q), "datalist", "Select language", db.rows("languages"), "LanguageId", "Title"), mock);
        on("mocktest.php", "MOCKLEVEL", q -> withList(listReply(q), "datalist", "Select level", db.rows("levels"), "LevelId", "Title"), mock);
        on("mocktest.php", "MOCKQUESTION", this::mockQuestions, "mockdata", "datalist");
        on("previousexam.php", "EXAM", q -> withList(listReply(q), "datalist", "Select exam", db.rows("previousexams"), "ExamId", "Title"), previous);
        on("previousexam.php", "ALL", q -> withList(withList(listReply(q), "yearlist", "Select year", distinct(q.get("examid"), "Year"),
                "Year", "Year"), "districtlist", "Select district", distinct(q.get("examid"), "DistrictId"), "DistrictId", "District"), previous);
        on("previousexam.php", "YEAR", q -> withList(listReply(q), "datalist", "Select year", distinct(q.get("examid"), "Year"), "Year", "Year"), previous);
        on("previousexam.php", "DISTRICT", q -> withList(listReply(q), "datalist", "Select district",
                distinct(q.get("examid"), "DistrictId"), "DistrictId", "District"), previous);
        on("previousexam.php", "QUESTION", this::paper, "previousdata", "datalist");
        on("dailymodelexam.php", "DAILYEXAM", this::dailyExams, "curlists", "datalists", "writecount=0");
        on("dailymodelexam.php", "EXAMWRITE", this::dailyExam, "examdata", "questiondata");
        on("dailymodelexam.php", Discriminators.DAILYWRITE, this::writeDailyExam, "summarydata");
        on("questiontime.php", "QUESTIONTIME", this::questionTime, "datalists", "score=");
        on("common.php", "CURRENTAFFAIRS", this::currentAffairs, "datalists");
        on("common.php", "CRAFRYEAR", this::yearsMonths, "yearlist", "monthlist");
        on("common.php", "CRAFRSEARCH", this::searchCurrentAffairs, "datalists");
        on("common.php", "FREEPDF", this::freePdfs, "datalists");
    }

    private static JsonObject listReply(Req q) {
        q.user();
        return ok("List");
    }

    /** Adds to the reply a drop-down list (placeholder first) of the rows' idKey and titleKey. */
    private static JsonObject withList(JsonObject reply, String key, String placeholder, List<JsonObject> rows, String idKey, String titleKey) {
        reply.add(key, dropDown(placeholder, rows, idKey, titleKey));
        return reply;
    }

    private List<JsonObject> distinct(String examId, String key) {
        Map<String, JsonObject> found = new LinkedHashMap<>();
        for (JsonObject p : db.where("papers", "ExamId", examId)) found.putIfAbsent(str(p, key), p);
        return new ArrayList<>(found.values());
    }

    // ---- mock tests

    private JsonObject mockCategories(Req q) {
        JsonObject r = withList(listReply(q), "datalist", "Select category", db.rows("mockcategories"), "CategoryId", "Title");
        withList(r, "langlist", "Select language", db.rows("languages"), "LanguageId", "Title");
        return withList(r, "levellist", "Select level", db.rows("levels"), "LevelId", "Title");
    }

    /** Sub-categories of a category; with languageid, only those that have questions in that language. */
    private JsonObject mockSubCategories(Req q) {
        List<JsonObject> subs = new ArrayList<>();
        for (JsonObject sub : db.where("mocksubcategories", "CategoryId", q.get("categoryid")))
            if (q.get("languageid").isEmpty() || !mock(q.get("categoryid"), str(sub, "SubCategoryId"), "", q.get("languageid"), "").isEmpty()) subs.add(sub);
        return withList(listReply(q), "datalist", "Select sub category", subs, "SubCategoryId", "Title");
    }

    /** The mock-test questions that match every filter given (an empty filter matches all). */
    private List<JsonObject> mock(String... filters) {
        String[] keys = {"CategoryId", "SubCategoryId", "MinorId", "LanguageId", "LevelId"};
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : questions("MOCK")) {
            boolean match = true;
            for (int i = 0; i < keys.length; i++) match &= filters[i].isEmpty() || filters[i].equals(str(x, keys[i]));
            if (match) out.add(x);
        }
        return out;
    }

    /** A random set of the matching questions (at most config mockQuestions), recorded as a mock test; scored on the device. */
    private JsonObject mockQuestions(Req q) {
        JsonObject m = q.user();
        List<JsonObject> found = mock(q.get("category"), q.get("subcategory"), q.get("minorcategory"), q.get("language"), q.get("level"));
        if (found.isEmpty()) throw fail("There are no questions for this choice yet");
        Collections.shuffle(found);
        found = found.subList(0, Math.min(found.size(), (int) num(db.config("mockQuestions"))));
        JsonObject test = new JsonObject();
        test.addProperty("UserId", str(m, "UserId"));
        test.addProperty("Time", Store.now());
        JsonArray ids = new JsonArray();
        for (JsonObject x : found) ids.add(str(x, "QuestionId"));
        test.add("Questions", ids);
        db.insert("mocktests", "MocktestId", test);
        JsonObject minor = db.find("mockminors", "MinorId", q.get("minorcategory"));
        return mockTest(ok("Mock test"), "datalist", str(test, "MocktestId"), found,
                str(db.find("mockcategories", "CategoryId", q.get("category")), "Title"),
                str(db.find("mocksubcategories", "SubCategoryId", q.get("subcategory")), "Title"), minor == null ? "" : str(minor, "Title"));
    }

    // ---- previous papers

    /** The latest paper of an exam for the year and district chosen (either may be ""), with its right answers (scored on the device). */
    private JsonObject paper(Req q) {
        q.user();
        JsonObject paper = null;
        for (JsonObject p : db.where("papers", "ExamId", q.get("examid")))
            if ((q.get("year").isEmpty() || q.get("year").equals(str(p, "Year"))) && (q.get("district").isEmpty() || q.get("district").equals(str(p, "DistrictId")))
                    && (paper == null || str(p, "Year").compareTo(str(paper, "Year")) > 0)) paper = p;
        if (paper == null) throw fail("There is no question paper for this choice");
        List<JsonObject> qs = questions("P" + str(paper, "PaperId"));
        JsonObject d = pick(paper, "PostName", "Year", "District", "MinusMark");
        d.addProperty("QuestionId", str(paper, "PaperId"));
        examSize(d, qs.size(), str(paper, "Minutes"), str(paper, "Minutes"), "TotalSecond");
        JsonArray a = new JsonArray();
        for (JsonObject x : qs) a.add(question(x, a.size() + 1, true, "OptionA", "OptionB", "OptionC", "OptionD"));
        JsonObject r = ok(str(paper, "PostName") + " " + str(paper, "Year"));
        r.add("previousdata", arr(d));
        r.add("datalist", a);
        return r;
    }

    // ---- daily exams: one attempt each; AttendCount counts the member's attempts (free members may write config freeDailyExams)

    private JsonObject dailyResult(JsonObject m, String examId) { return db.find("dailyresults", "UserId", str(m, "UserId"), "ExamId", examId); }

    /** A daily exam assigned today or before. */
    private JsonObject assigned(String examId) {
        JsonObject e = db.find("dailyexams", "ExamId", examId);
        if (e == null || Store.date(str(e, "AssignDate")).isAfter(LocalDate.now())) throw fail("This exam is not available");
        return e;
    }

    private JsonObject dailyExams(Req q) {
        JsonObject m = q.user();
        int count = db.where("dailyresults", "UserId", str(m, "UserId")).size();
        List<JsonObject> exams = db.rows("dailyexams");
        exams.sort(Comparator.comparing((JsonObject e) -> Store.date(str(e, "AssignDate"))).reversed());
        JsonArray today = new JsonArray(), before = new JsonArray();
        for (JsonObject e : exams) {
            LocalDate date = Store.date(str(e, "AssignDate"));
            if (date.isAfter(LocalDate.now())) continue;
            JsonObject o = pick(e, "ExamId", "Course", "Image", "Day", "AssignDate");
            o.addProperty("TotalTime", str(e, "Minutes"));
            o.addProperty("TotalQuestion", String.valueOf(questions("D" + str(e, "ExamId")).size()));
            o.addProperty("AttendStatus", dailyResult(m, str(e, "ExamId")) != null);
            o.addProperty("AttendCount", count);
            (date.equals(LocalDate.now()) ? today : before).add(o);
        }
        JsonObject r = ok("Daily exams");
        r.add("curlists", today);
        r.add("datalists", before);
        r.addProperty("writecount", String.valueOf(count));
        return r;
    }

    /** A daily exam's questions (with answers, for the answer key after it); IsWrite once the member has written it. */
    private JsonObject dailyExam(Req q) {
        JsonObject m = q.user(), e = assigned(q.get("examid"));
        List<JsonObject> qs = questions("D" + str(e, "ExamId"));
        boolean written = dailyResult(m, str(e, "ExamId")) != null;
        JsonObject d = pick(e, "ExamId", "Course", "Day");
        examSize(d, qs.size(), str(e, "Minutes"), str(e, "Minutes"), "TotalSeconds");
        d.addProperty("IsWrite", written);
        JsonArray a = new JsonArray();
        if (!written) for (JsonObject x : qs) a.add(question(x, a.size() + 1, true, OPTIONS));
        JsonObject r = ok(written ? "You have already written this exam" : str(e, "Course"));
        r.add("examdata", arr(d));
        r.add("questiondata", a);
        return r;
    }

    /** Scores a daily exam (a mark a question, MinusMark per wrong one) and stores the attempt, so the exam is then attended. */
    private JsonObject writeDailyExam(Req q) {
        JsonObject m = q.user(), e = assigned(q.get("examid"));
        if (dailyResult(m, str(e, "ExamId")) != null) throw fail("You have already written this exam");
        int count = db.where("dailyresults", "UserId", str(m, "UserId")).size();
        if (!db.statusOf(m).equals("A") && count >= num(db.config("freeDailyExams")))
            throw fail("Free members can write " + db.config("freeDailyExams") + " daily exams; become a member to write more");
        List<JsonObject> qs = questions("D" + str(e, "ExamId"));
        int[] s = score(qs, answers(q));
        double minus = s[2] * num(str(e, "MinusMark")), net = s[1] - minus;
        JsonObject sum = new JsonObject();
        sum.addProperty("TotalQuestion", String.valueOf(qs.size()));
        sum.addProperty("Answered", String.valueOf(s[0]));
        sum.addProperty("UnAnswered", String.valueOf(s[3]));
        sum.addProperty("Correct", String.valueOf(s[1]));
        sum.addProperty("Incorrect", String.valueOf(s[2]));
        sum.addProperty("MinusMark", money(minus));
        sum.addProperty("NetScore", money(net));
        sum.addProperty("Percentage", money(qs.isEmpty() ? 0 : net * 100 / qs.size()));
        JsonObject row = sum.deepCopy();
        row.addProperty("UserId", str(m, "UserId"));
        row.addProperty("ExamId", str(e, "ExamId"));
        row.addProperty("Time", Store.now());
        row.addProperty("ScoringSpeed", q.get("scoringspeed"));
        row.addProperty("RecommendSpeed", q.get("recommendpeed"));
        db.insert("dailyresults", "Id", row);
        JsonObject r = ok("Your answers have been saved");
        r.add("summarydata", arr(sum));
        return r;
    }

    // ---- Question Time: one random question at a time; the member's best score is kept

    private JsonObject questionTime(Req q) {
        JsonObject m = q.user();
        int best = Math.max((int) num(str(m, "QuestionTimeScore")), (int) num(q.get("score")));
        m.addProperty("QuestionTimeScore", String.valueOf(best));
        List<JsonObject> qs = questions("QT");
        qs.removeIf(x -> qs.size() > 1 && str(x, "QuestionId").equals(str(m, "QuestionTimeLast")));
        if (qs.isEmpty()) throw fail("There are no questions now");
        JsonObject x = qs.get(new Random().nextInt(qs.size())), o = question(x, 1, true, OPTIONS);
        o.remove("QuestionNo");
        m.addProperty("QuestionTimeLast", str(x, "QuestionId"));
        JsonObject r = ok("Question Time");
        r.addProperty("score", String.valueOf(best));
        r.add("datalists", arr(o));
        return r;
    }

    // ---- current affairs and free PDFs

    private static LocalDate date(JsonObject row) { return Store.date(str(row, "Date")); }

    private JsonArray affairs(List<JsonObject> rows, int limit) {
        rows.sort(Comparator.comparing(PracticeOps::date).reversed());
        JsonArray a = new JsonArray();
        for (JsonObject c : rows) {
            if (limit > 0 && a.size() == limit) break;
            JsonObject o = pick(c, "Date", "Question", "Answer", "Description", "Image");
            o.addProperty("QuestionNo", String.valueOf(a.size() + 1));
            a.add(o);
        }
        return a;
    }

    private JsonObject currentAffairs(Req q) {
        q.user();
        JsonObject r = ok("Current affairs");
        r.add("datalists", affairs(db.rows("currentaffairs"), (int) num(db.config("latestCurrentAffairs"))));
        return r;
    }

    private static JsonObject common(String title, String id, int no) {
        JsonObject o = new JsonObject();
        o.addProperty("ItemTitle", title);
        o.addProperty("ItemId", id);
        o.addProperty("ItemNo", String.valueOf(no));
        return o;
    }

    /** The years that have current affairs (newest first) and the months, each list with its placeholder first. */
    private JsonObject yearsMonths(Req q) {
        q.user();
        JsonArray years = arr(common("Select year", "0", 0)), months = arr(common("Select month", "0", 0));
        List<Integer> found = new ArrayList<>();
        for (JsonObject c : db.rows("currentaffairs")) if (!found.contains(date(c).getYear())) found.add(date(c).getYear());
        found.sort(Comparator.reverseOrder());
        for (int y : found) years.add(common(String.valueOf(y), String.valueOf(y), years.size()));
        for (Month mo : Month.values()) months.add(common(mo.getDisplayName(TextStyle.FULL, Locale.ENGLISH), String.valueOf(mo.getValue()), mo.getValue()));
        JsonObject r = ok("Years and months");
        r.add("yearlist", years);
        r.add("monthlist", months);
        return r;
    }

    private JsonObject searchCurrentAffairs(Req q) {
        q.user();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : db.rows("currentaffairs"))
            if (String.valueOf(date(c).getYear()).equals(q.get("year")) && date(c).getMonthValue() == (int) num(q.get("month"))) found.add(c);
        if (found.isEmpty()) throw fail("No current affairs were found for that month");
        JsonObject r = ok("Current affairs");
        r.add("datalists", affairs(found, 0));
        return r;
    }

    /** Free PDFs: limit "" gives the first config freePdfLimit, "0" all of them. */
    private JsonObject freePdfs(Req q) {
        q.user();
        int limit = q.get("limit").isEmpty() ? (int) num(db.config("freePdfLimit")) : (int) num(q.get("limit"));
        JsonArray a = new JsonArray();
        for (JsonObject p : db.rows("freepdfs"))
            if (limit <= 0 || a.size() < limit) a.add(pick(p, "ItemId", "Caption", "Title", "Description", "Image", "FileName"));
        return datalists(a, "There are no free PDFs now", "Free PDFs");
    }
}
