// Stand-in backend, videos and people (common.php): video classes, motivation videos, ratings, downloads, teachers, help, home sliders.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

class VideoOps extends Ops {
    VideoOps(BackendServer s) {
        super(s);
        on("common.php", "VDCCTG", q -> categories(q, "CLASS", "videoCaption"), "datalists", "caption=");
        on("common.php", "MOTVCTG", q -> categories(q, "MOTIVATION", "motivationCaption"), "datalists", "caption=");
        on("common.php", "VDLST", q -> videos(q, "CLASS", q.get("category"), "", ""), "subcategory", "datalists");
        on("common.php", "MOTLST", q -> videos(q, "MOTIVATION", q.get("category"), "", ""), "subcategory", "datalists");
        on("common.php", "VDLSTSUB", q -> videos(q, "CLASS", q.get("category"), q.get("subcategory"), ""), "subcategory", "datalists");
        on("common.php", Discriminators.VIDCLSRELATED, q -> videos(q, kind(q), q.get("category"), q.get("subcategory"), q.get("videoid")),
                "subcategory", "datalists");
        on("common.php", Discriminators.VIDRELATED, this::related, "datalists");
        on("common.php", Discriminators.VIDLINKS, this::links, "datalists");
        on("common.php", Discriminators.VIDRATING, this::rating, "myrating=0", "avgrating=0");
        on("common.php", Discriminators.SETVIDRATING, this::rate);
        on("common.php", "TEACHERS", q -> people(q, "TEACHER", "teacherCaption"), "caption=", "category", "datalists");
        on("common.php", "MOTIVATORS", q -> people(q, "MOTIVATOR", "motivatorCaption"), "caption=", "category", "datalists");
        on("common.php", "HELPVIDEOS", this::help, "datalists");
        on("common.php", Discriminators.FSTSLIDER, q -> table(q, "sliders", "SliderId", "Caption", "Description", "Image"), "datalist");
        on("common.php", Discriminators.FSTSLIDERVID, q -> table(q, "slidervideos", "VideoId", "Caption", "VideoUrl", "VideoCode", "Image"), "datalist");
    }

    private JsonObject videoOf(Req q) {
        JsonObject v = db.find("videos", "VideoId", q.get("videoid"));
        if (v == null) throw fail("This video was not found");
        return v;
    }

    private String kind(Req q) { return str(videoOf(q), "Kind"); }

    private JsonObject categories(Req q, String kind, String caption) {
        q.user();
        JsonObject r = ok("Categories");
        r.addProperty("caption", db.config(caption));
        r.add("datalists", pickAll(db.where("videocategories", "Kind", kind), "CategoryId", "Title", "Image"));
        return r;
    }

    /** Videos of a kind in a category (and sub-category when given), one left out, as GetSetVideoClassLists; with the sub-categories. */
    private JsonObject videos(Req q, String kind, String category, String sub, String except) {
        q.user();
        JsonArray a = new JsonArray();
        for (JsonObject v : db.where("videos", "CategoryId", category, "Kind", kind))
            if ((sub.isEmpty() || str(v, "SubCategoryId").equals(sub)) && !str(v, "VideoId").equals(except)) {
                JsonObject o = pick(v, "VideoTableId", "Title", "VideoURL", "VideoId", "ThumbImage", "CategoryId", "SubCategoryId");
                o.addProperty("No", String.valueOf(a.size() + 1));
                a.add(o);
            }
        JsonObject r = datalists(a, "There are no videos here yet", "Videos");
        r.add("subcategory", dropDown("Select sub category", db.where("videosubcategories", "CategoryId", category), "SubCategoryId", "Title"));
        return r;
    }

    /** The other videos of a course category. */
    private JsonObject related(Req q) {
        q.user();
        JsonArray a = new JsonArray();
        for (JsonObject v : db.where("videos", "CategoryId", q.get("categoryid"), "Kind", "COURSE"))
            if (!str(v, "VideoId").equals(q.get("videoid"))) a.add(video(v));
        JsonObject r = ok("Related videos");
        r.add("datalists", a);
        return r;
    }

    /** Download qualities of a video; a course video only for members who may open its course. */
    private JsonObject links(Req q) {
        JsonObject m = q.user(), v = videoOf(q);
        if (str(v, "Kind").equals("COURSE")) {
            JsonObject course = db.find("courses", "CourseId", str(db.find("categories", "CategoryId", str(v, "CategoryId")), "CourseId"));
            if (db.validTill(m, course) == null) throw fail("Join " + str(course, "Title") + " to download its videos");
        }
        JsonArray a = list(v, "Links");
        return datalists(a, "This video cannot be downloaded", "Downloads");
    }

    private JsonObject myRating(JsonObject m, JsonObject v) { return db.find("videoratings", "VideoId", str(v, "VideoId"), "UserId", str(m, "UserId")); }

    private JsonObject rating(Req q) {
        JsonObject m = q.user(), v = videoOf(q), mine = myRating(m, v), r = ok("Rating");
        r.addProperty("myrating", mine == null ? "0" : str(mine, "Rating"));
        r.addProperty("avgrating", str(video(v), "Rating"));
        return r;
    }

    private JsonObject rate(Req q) {
        JsonObject m = q.user(), v = videoOf(q), mine = myRating(m, v);
        double rating = num(q.get("rating"));
        if (rating < 1 || rating > 5) throw fail("Choose a rating from 1 to 5");
        if (mine == null) {
            mine = new JsonObject();
            mine.addProperty("UserId", str(m, "UserId"));
            mine.addProperty("VideoId", str(v, "VideoId"));
            db.table("videoratings").add(mine);
        }
        mine.addProperty("Rating", money(rating));
        return ok("Thank you for rating this video");
    }

    private JsonObject people(Req q, String kind, String caption) {
        q.user();
        List<JsonObject> people = db.where("teachers", "Kind", kind);
        JsonObject r = ok(kind.equals("TEACHER") ? "Teachers" : "Motivators");
        r.addProperty("caption", db.config(caption));
        String[] person = {"Id", "CategoryId", "Name", "Details", "Image"};
        if (kind.equals("TEACHER")) {
            JsonArray categories = new JsonArray();
            for (JsonObject c : db.rows("teachercategories")) {
                JsonObject o = pick(c, "CategoryId", "Title");
                o.add("TeachersLists", pickAll(db.where("teachers", "CategoryId", str(c, "CategoryId")), person));
                categories.add(o);
            }
            r.add("category", categories);
        }
        r.add("datalists", pickAll(people, person));
        return r;
    }

    private JsonObject help(Req q) {
        q.user();
        JsonArray a = new JsonArray();
        for (JsonObject v : db.where("videos", "Kind", "HELP")) {
            JsonObject o = pick(v, "VideoURL", "VideoId");
            o.addProperty("Caption", str(v, "Title"));
            a.add(o);
        }
        JsonObject r = ok("Help");
        r.add("datalists", a);
        return r;
    }

    private JsonObject table(Req q, String table, String... keys) {
        q.user();
        JsonObject r = ok("Slides");
        r.add("datalist", pickAll(db.rows(table), keys));
        return r;
    }
}
