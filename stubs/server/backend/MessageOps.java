// Stand-in backend, dashboard and messages: offers/announcements/flash messages, notifications, settings pages, feedback, error reports.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class MessageOps extends Ops {
    MessageOps(BackendServer s) {
        super(s);
        on("common.php", "MYOFFER", this::offers, "datalist", "announcements", "flashmessage");
        on("common.php", "NOTIFICATION", this::notifications, "datalists");
        on("common.php", "DELNOTIF", this::clearNotifications);
        on("common.php", "FEEDBACK", q -> save(q, "feedback", "Thank you for your feedback",
                "Title", need(q, "title", "Enter a title"), "Remarks", need(q, "remarks", "Enter your feedback")));
        on("common.php", "REPERROR", q -> save(q, "errors", "Thank you, the error has been reported",
                "Page", q.get("page"), "Error", q.get("error"), "Comment", q.get("comment")));
        on("listing.php", "settingscontent", this::settings, "aboutdata", "privacydata");
    }

    /** Offers and announcements of courses the member has not joined, and the flash messages. */
    private JsonObject offers(Req q) {
        JsonObject m = q.user();
        JsonArray offers = new JsonArray(), notices = new JsonArray();
        for (JsonObject o : db.rows("offers")) {
            JsonObject course = db.find("courses", "CourseId", str(o, "CourseId"));
            if (db.activePurchase(m, str(o, "CourseId")) != null) continue;
            JsonObject row = pick(o, "CourseId", "Caption", "Description", "BannerImage", "OfferRate", "Status", "OfferId", "IsBlue");
            row.addProperty("CourseNo", String.valueOf(offers.size() + 1));
            row.addProperty("Course", str(course, "Title"));
            row.addProperty("CourseFee", str(course, "Amount"));
            offers.add(row);
        }
        for (JsonObject a : db.rows("announcements")) {
            if (db.activePurchase(m, str(a, "CourseId")) != null) continue;
            JsonObject row = pick(a, "Id", "Caption", "Details", "Title", "Percentage", "OfferPrice", "CourseId", "OfferCaption");
            row.addProperty("CourseFee", str(db.find("courses", "CourseId", str(a, "CourseId")), "Amount"));
            notices.add(row);
        }
        JsonObject r = ok("Offers");
        r.add("datalist", offers);
        r.add("announcements", notices);
        r.add("flashmessage", db.table("flashmessages").deepCopy());
        return r;
    }

    /** The member's notifications and those for everyone (UserId "0"), newer than the last clear. */
    private JsonArray inbox(JsonObject m) {
        JsonArray a = new JsonArray();
        double cleared = num(str(m, "NotificationsCleared"));
        for (JsonObject n : db.rows("notifications"))
            if ((str(n, "UserId").equals("0") || str(n, "UserId").equals(str(m, "UserId"))) && num(str(n, "Id")) > cleared)
                a.add(pick(n, "Id", "Title", "Message", "ShowDate", "ShowTime", "Type"));
        return a;
    }

    private JsonObject notifications(Req q) {
        JsonArray a = inbox(q.user());
        return datalists(a, "You have no notifications", a.size() + " notifications");
    }

    private JsonObject clearNotifications(Req q) {
        JsonObject m = q.user();
        double last = num(str(m, "NotificationsCleared"));
        for (var n : inbox(m)) last = Math.max(last, num(str(n.getAsJsonObject(), "Id")));
        m.addProperty("NotificationsCleared", money(last));
        return ok("Your notifications have been cleared");
    }

    /** Stores a row (feedback, error report) with the sender and date. */
    private JsonObject save(Req q, String table, String message, String... keyValues) {
        JsonObject row = new JsonObject();
        row.addProperty("UserId", q.get("authuser"));
        row.addProperty("Date", Store.today());
        for (int i = 0; i < keyValues.length; i += 2) row.addProperty(keyValues[i], keyValues[i + 1]);
        db.insert(table, "Id", row);
        return ok(message);
    }

    private JsonObject settings(Req q) {
        JsonObject s = db.object("settings"), r = ok("Settings");
        r.add("aboutdata", s.get("about").deepCopy());
        r.add("privacydata", s.get("privacy").deepCopy());
        return r;
    }
}
