// Stand-in backend, classroom (listing.php, common.php): the member's courses, free class, a day's categories and content, previous days.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;

class ClassroomOps extends Ops {
    private static final String[] CATEGORY = {"CourseId", "TopicId", "CategoryId", "MainCategory", "SubCategory", "MinorCategory", "ThumbImage"};

    ClassroomOps(BackendServer s) {
        super(s);
        on("listing.php", Discriminators.MYCOURSE, this::myCourses, "datalists");
        on("listing.php", "FREECLASS", this::freeClass, "datalists");
        on("common.php", Discriminators.FREECLSSTATUS, q -> {
            JsonObject m = q.user();
            return expired(m) ? reply("expire", "Your free trial ended on " + db.trialEnd(m).format(Store.DATE))
                    : ok("Your free class is open till " + db.trialEnd(m).format(Store.DATE));
        });
        on("listing.php", "courseprof", this::courseProfile, "datalists");
        on("listing.php", Discriminators.CRSCATEGORY, this::categories, "datalists", "coursedata", "revisionday", "revisiondata",
                "AuthUserid=", "AuthCourseId=", "AuthTopicId=");
        on("listing.php", Discriminators.CRSTOPIC, this::content, "coursedata", "videodata", "audiodata", "questionimp", "questionrep",
                "topicdata", "introdata", "pdfdata", "specialdata", "mockdata", "mockquestion");
        on("listing.php", Discriminators.HOMEWORK, this::homework, "coursedata", "datalists");
        on("listing.php", "previousclass", this::previousClasses, "datalists", "coursetitle=");
        on("common.php", "RPTQST", this::reportQuestion);
    }

    private boolean expired(JsonObject m) { return db.trialEnd(m).isBefore(LocalDate.now()); }

    /** A course as GetSetCourse; TopicId is the member's day in it. */
    private JsonObject courseRow(JsonObject m, JsonObject course, String purchaseId) {
        JsonObject row = pick(course, "CourseId", "Title", "Duration", "PeriodType", "Image");
        row.addProperty("PurchaseId", purchaseId);
        row.addProperty("TopicId", str(db.currentTopic(m, str(course, "CourseId")), "TopicId"));
        return row;
    }

    private JsonObject myCourses(Req q) {
        JsonObject m = q.user();
        JsonArray a = new JsonArray();
        for (JsonObject p : db.where("purchases", "UserId", str(m, "UserId")))
            if (db.isActive(p)) a.add(courseRow(m, db.find("courses", "CourseId", str(p, "CourseId")), str(p, "PurchaseId")));
        return datalists(a, "You have not joined a course yet", "My courses");
    }

    /** The free-class courses while the member's free trial lasts; "expire" once it has ended. */
    private JsonObject freeClass(Req q) {
        JsonObject m = q.user();
        if (expired(m)) return reply("expire", "Your free trial ended on " + db.trialEnd(m).format(Store.DATE));
        JsonArray a = new JsonArray();
        for (JsonObject c : db.rows("courses")) if (flag(c, "FreeClass")) a.add(courseRow(m, c, "0"));
        return datalists(a, "There is no free class now", "Free class till " + db.trialEnd(m).format(Store.DATE));
    }

    private JsonObject courseProfile(Req q) {
        JsonObject m = q.user();
        JsonArray a = new JsonArray();
        for (JsonObject p : db.where("purchases", "UserId", str(m, "UserId"))) {
            JsonObject c = db.find("courses", "CourseId", str(p, "CourseId")), row = courseRow(m, c, str(p, "PurchaseId"));
            row.addProperty("Validity", str(p, "ValidityTill"));
            row.addProperty("ShareKey", str(c, "ShareKey"));
            row.addProperty("IsExpired", !db.isActive(p));
            a.add(row);
        }
        return datalists(a, "You have not joined a course yet", "My classroom");
    }

    /** A day of a course: its categories, details and, on a revision day, the days it revises with their categories. */
    private JsonObject categories(Req q) {
        JsonObject m = q.user(), day = db.openDay(m, q.get("courseid"), q.get("topicid"));
        JsonObject course = db.find("courses", "CourseId", str(day, "CourseId"));
        List<JsonObject> cats = db.where("categories", "TopicId", str(day, "TopicId"));
        JsonObject d = pick(day, "CourseId", "DayNo", "Notice", "RevVideoTitle", "RevVideo", "RevAudioTitle", "RevAudio");
        d.addProperty("Title", str(course, "Title"));
        d.addProperty("ValidTill", db.validTill(m, course));
        d.addProperty("DayType", str(day, "Type"));
        d.addProperty("TopicData", str(day, "Title"));
        d.addProperty("IsContent", !cats.isEmpty());
        d.addProperty("IsModelAvailable", !questions("M" + str(day, "TopicId")).isEmpty());
        JsonArray days = new JsonArray(), revision = new JsonArray();
        for (JsonElement t : list(day, "Revises")) {
            List<JsonObject> revised = db.where("categories", "TopicId", t.getAsString());
            JsonObject o = pick(db.find("topics", "TopicId", t.getAsString()), "DayNo", "TopicId");
            o.addProperty("DataCount", String.valueOf(revised.size()));
            days.add(o);
            revision.addAll(pickAll(revised, CATEGORY));
        }
        JsonObject r = ok(str(course, "Title") + ", day " + str(day, "DayNo"));
        r.addProperty("AuthUserid", str(m, "UserId"));
        r.addProperty("AuthCourseId", str(day, "CourseId"));
        r.addProperty("AuthTopicId", str(day, "TopicId"));
        r.add("datalists", pickAll(cats, CATEGORY));
        r.add("coursedata", arr(d));
        r.add("revisionday", days);
        r.add("revisiondata", revision);
        return r;
    }

    /** A category of a day the member may open. */
    private JsonObject category(JsonObject m, Req q) {
        JsonObject day = db.openDay(m, q.get("courseid"), q.get("topicid")), c = db.find("categories", "CategoryId", q.get("categoryid"));
        if (c == null || !str(c, "TopicId").equals(str(day, "TopicId"))) throw fail("This topic is not available");
        return c;
    }

    /** The head of a category's content (GetSetCourseTopic, GetSetHomeWorkDetails). */
    private JsonObject head(JsonObject c) {
        JsonObject o = pick(c, "CourseId", "TopicId", "CategoryId", "MainCategory", "SubCategory", "MinorCategory");
        o.addProperty("Title", str(db.find("courses", "CourseId", str(c, "CourseId")), "Title"));
        o.addProperty("DayNo", str(db.find("topics", "TopicId", str(c, "TopicId")), "DayNo"));
        o.addProperty("IsHomeWork", list(c, "Homework").size() > 0);
        return o;
    }

    private static JsonArray questionList(JsonObject c, String type) {
        JsonArray a = new JsonArray();
        for (JsonElement e : list(c, "Questions"))
            if (str(e.getAsJsonObject(), "Type").equals(type)) {
                JsonObject o = e.getAsJsonObject();
                o.addProperty("isVisible", false);
                a.add(o);
            }
        return a;
    }

    /** All content of a category: videos, audio, important and repeated questions, notes, PDFs, special stories, mock test. */
    private JsonObject content(Req q) {
        JsonObject c = category(q.user(), q), r = ok(str(c, "MainCategory"));
        JsonArray videos = new JsonArray();
        for (JsonObject v : db.where("videos", "CategoryId", str(c, "CategoryId"), "Kind", "COURSE")) videos.add(video(v));
        List<JsonObject> mock = questions("C" + str(c, "CategoryId"));
        r.add("videodata", videos);
        r.add("audiodata", list(c, "Audio"));
        r.add("questionimp", questionList(c, "IMP"));
        r.add("questionrep", questionList(c, "REP"));
        r.add("topicdata", list(c, "Topics"));
        r.add("introdata", list(c, "Intro"));
        r.add("pdfdata", list(c, "Pdfs"));
        r.add("specialdata", list(c, "Special"));
        if (!mock.isEmpty())
            mockTest(r, "mockquestion", str(c, "CategoryId"), mock, str(c, "MainCategory"), str(c, "SubCategory"), str(c, "MinorCategory"));
        JsonObject head = head(c);
        String[][] counts = {{"VideoCount", "videodata"}, {"AudioCount", "audiodata"}, {"TopicCount", "topicdata"},
                {"QstImpCount", "questionimp"}, {"QstRepCount", "questionrep"}, {"IntroCount", "introdata"}};
        for (String[] k : counts) head.addProperty(k[0], r.getAsJsonArray(k[1]).size());
        head.addProperty("IsModelAvailable", !questions("M" + str(c, "TopicId")).isEmpty());
        head.addProperty("IsPDF", r.getAsJsonArray("pdfdata").size() > 0);
        head.addProperty("IsSpecialStory", r.getAsJsonArray("specialdata").size() > 0);
        head.addProperty("IsMockTest", !mock.isEmpty());
        r.add("coursedata", arr(head));
        return r;
    }

    private JsonObject homework(Req q) {
        JsonObject c = category(q.user(), q);
        JsonArray a = new JsonArray();
        for (JsonElement e : list(c, "Homework")) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("isVisible", false);
            o.addProperty("isAnswerVisible", false);
            o.addProperty("Type", "HW");
            o.addProperty("MyAnswer", "");
            a.add(o);
        }
        JsonObject r = datalists(a, "There is no homework for this topic", "Homework"), head = head(c);
        for (String k : new String[]{"MainCategory", "SubCategory", "MinorCategory"}) head.remove(k);
        r.add("coursedata", arr(head));
        return r;
    }

    /** The days of a course before the member's current day. */
    private JsonObject previousClasses(Req q) {
        JsonObject m = q.user(), current = db.currentTopic(m, q.get("courseid"));
        if (current == null) throw fail("This course is not available");
        db.openDay(m, q.get("courseid"), str(current, "TopicId"));
        String title = str(db.find("courses", "CourseId", q.get("courseid")), "Title");
        JsonArray a = new JsonArray();
        for (JsonObject t : db.topics(q.get("courseid")))
            if (str(t, "DayNo").compareTo(str(current, "DayNo")) < 0) {
                JsonObject o = pick(t, "CourseId", "TopicId", "DayNo", "Type");
                o.addProperty("Title", title);
                a.add(o);
            }
        JsonObject r = datalists(a, "There are no previous classes yet", "Previous classes");
        r.addProperty("coursetitle", title);
        return r;
    }

    private JsonObject reportQuestion(Req q) {
        JsonObject row = new JsonObject();
        row.addProperty("UserId", str(q.user(), "UserId"));
        for (String k : new String[]{"TopicId", "QuestionId", "ReportPage", "ReportType"}) row.addProperty(k, q.get(k));
        row.addProperty("Comment", need(q, "Comment", "Tell us what is wrong with this question"));
        row.addProperty("Date", Store.today());
        db.insert("questionreports", "Id", row);
        return ok("Thank you, we will check this question");
    }
}
