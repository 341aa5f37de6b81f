// Stand-in backend, buying courses (courses.php, common.php): courses on sale, details, prices, coupons, offer prices, EMI instalments.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;

class CourseOps extends Ops {
    private static final String[] COURSE = {"CourseId", "Title", "Caption", "Duration", "PeriodType", "Amount", "Discount", "DiscAmount",
            "OfferAmount", "OfferName", "OfferMessage", "Description", "VideoId", "Image", "Prospectus", "IsOffer"};

    CourseOps(BackendServer s) {
        super(s);
        on("courses.php", "NEWCOURSE", this::newCourses, "datalists");
        on("courses.php", Discriminators.NEWCRSDETAILS, this::details, "datalists", "contentdata", "demovideo", "reviewdata");
        on("courses.php", Discriminators.DEMORELATED, this::demoRelated, "datalists");
        on("courses.php", "COURSEPRICE", this::price, "datalists", "emidata");
        on("courses.php", "COUPON", this::coupon, "coupondata");
        on("common.php", "FROFRDTLS", q -> offerPrice(q, true), "datalist");
        on("common.php", "ANNCEDTLS", q -> offerPrice(q, false), "datalist");
        on("common.php", "EMICONFIRM", q -> {
            instalmentDue(q);
            return ok("You can pay this instalment now");
        });
        on("common.php", "EMIPAY", this::payInstalment);
    }

    /** A course as GetSetCourseNew; IsJoin when the member has joined it. */
    private JsonObject courseNew(JsonObject m, JsonObject c) {
        JsonObject o = pick(c, COURSE);
        o.addProperty("IsJoin", db.activePurchase(m, str(c, "CourseId")) != null);
        return o;
    }

    private JsonObject course(Req q) {
        JsonObject c = db.find("courses", "CourseId", q.get("courseid"));
        if (c == null) throw fail("This course is not available");
        return c;
    }

    /** A course the member has not joined yet. */
    private JsonObject courseToJoin(JsonObject m, Req q) {
        JsonObject c = course(q);
        if (db.activePurchase(m, str(c, "CourseId")) != null) throw fail("You have already joined " + str(c, "Title"));
        return c;
    }

    private JsonObject newCourses(Req q) {
        JsonObject m = q.user();
        JsonArray a = new JsonArray();
        for (JsonObject c : db.rows("courses")) a.add(courseNew(m, c));
        JsonObject r = ok("New courses");
        r.add("datalists", a);
        return r;
    }

    /** Demo videos of a course (their thumbnails as full URLs, as the demo adapters load them), one left out. */
    private JsonArray demos(String courseId, String except) {
        JsonArray a = new JsonArray();
        for (JsonObject v : db.where("videos", "CourseId", courseId, "Kind", "DEMO"))
            if (!str(v, "VideoId").equals(except)) {
                JsonObject o = video(v);
                o.addProperty("ThumbImage", server.siteUrl() + str(v, "ThumbImage"));
                a.add(o);
            }
        return a;
    }

    private JsonObject details(Req q) {
        JsonObject m = q.user(), c = course(q), r = ok(str(c, "Title"));
        r.add("datalists", arr(courseNew(m, c)));
        r.add("contentdata", list(c, "Contents"));
        r.add("demovideo", demos(str(c, "CourseId"), ""));
        r.add("reviewdata", list(c, "Reviews"));
        return r;
    }

    private JsonObject demoRelated(Req q) {
        q.user();
        JsonObject r = ok("Demo videos");
        r.add("datalists", demos(str(course(q), "CourseId"), q.get("videoid")));
        return r;
    }

    /** Price (list, discount, offer) and EMI plans of a course the member has not joined. */
    private JsonObject price(Req q) {
        JsonObject m = q.user(), c = courseToJoin(m, q), r = ok(str(c, "Title"));
        r.add("datalists", arr(courseNew(m, c)));
        r.add("emidata", list(c, "Emi"));
        return r;
    }

    /** A coupon that exists and is still valid; Discount is a percentage. */
    private JsonObject coupon(Req q) {
        q.user();
        JsonObject found = null;
        for (JsonObject c : db.rows("coupons")) if (str(c, "Code").equalsIgnoreCase(q.get("couponcode"))) found = c;
        if (found == null) throw fail("This coupon code is not valid");
        if (Store.date(str(found, "ValidTill")).isBefore(LocalDate.now())) throw fail("This coupon code has expired");
        JsonObject r = ok("Coupon applied: " + str(found, "Discount") + "% off");
        r.add("coupondata", arr(pick(found, "CodeId", "Code", "Discount", "Commision", "ValidTill")));
        return r;
    }

    /** The price of a course on a special offer (offerid = OfferId) or in an announcement (offerid = its Id, or none: the course's); paid as purchase mode "O". */
    private JsonObject offerPrice(Req q, boolean special) {
        JsonObject m = q.user(), c = courseToJoin(m, q);
        String id = q.get("offerid");
        JsonObject offer = special ? db.find("offers", "OfferId", id) : null;
        JsonObject notice = special ? null : id.isEmpty() ? db.find("announcements", "CourseId", str(c, "CourseId")) : db.find("announcements", "Id", id);
        if (offer == null && notice == null || !str(offer != null ? offer : notice, "CourseId").equals(str(c, "CourseId")))
            throw fail("This offer is not available");
        String today = Store.today();
        JsonObject o = pick(c, "CourseId");
        o.addProperty("PurchaseId", "");
        o.addProperty("Course", str(c, "Title"));
        o.addProperty("Duration", str(c, "Duration") + " " + str(c, "PeriodType"));
        o.addProperty("Amount", offer != null ? str(offer, "OfferRate") : str(notice, "OfferPrice"));
        o.addProperty("CourseFee", str(c, "Amount"));
        o.addProperty("PurchaseMode", "O");
        o.addProperty("PurchaseDate", today);
        o.addProperty("Status", "P");
        o.addProperty("TransactionMode", "Online");
        o.addProperty("PayClose", "");
        o.addProperty("ActiveDate", today);
        o.addProperty("PayCaption", offer != null ? str(offer, "Caption") : str(notice, "OfferCaption"));
        JsonObject r = ok(str(c, "Title"));
        r.add("datalist", arr(o));
        return r;
    }

    /** The member's EMI purchase with an instalment due, paid in the plan's amount. */
    private JsonObject instalmentDue(Req q) {
        JsonObject p = db.find("purchases", "PurchaseId", q.get("PurchaseId"), "UserId", str(q.user(), "UserId"), "CourseId", q.get("CourseId"));
        if (p == null) throw fail("This purchase was not found");
        if (!str(p, "PurchaseMode").equals("E") || p.get("PayStatus").getAsInt() == 1) throw fail("No instalment is due for this course");
        if (!db.isActive(p)) throw fail("This course has expired");
        if (num(q.get("PayAmount")) != num(str(p, "EmiTenure"))) throw fail("The instalment amount is Rs " + str(p, "EmiTenure"));
        return p;
    }

    private JsonObject payInstalment(Req q) {
        JsonObject p = instalmentDue(q);
        db.addPayment(p, num(q.get("PayAmount")), need(q, "TransactionId", "The payment could not be confirmed"));
        return ok("Your instalment has been received");
    }
}
