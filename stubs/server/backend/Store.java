// Stand-in for the PHP backend's database: named tables of JSON rows, loaded from seed.json, kept in memory.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Store {
    public static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");
    private static final Pattern RELATIVE = Pattern.compile("today([+-]\\d+)?( \\d\\d:\\d\\d)?");
    private final JsonObject db;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Random random = new Random();

    private Store(JsonObject db) { this.db = db; }

    static Store load() {
        try (InputStreamReader in = new InputStreamReader(Store.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)) {
            JsonObject db = JsonParser.parseReader(in).getAsJsonObject();
            resolveDates(db);
            return new Store(db);
        } catch (Exception e) {
            throw new IllegalStateException("cannot load /backend/seed.json", e);
        }
    }

    /** Seed dates may be written relative to the day the server starts: "today", "today-2", "today+1 20:00". */
    private static void resolveDates(JsonElement e) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) resolveDates(x);
        if (!e.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
            Matcher m = RELATIVE.matcher(en.getValue().isJsonPrimitive() ? en.getValue().getAsString() : "");
            if (!m.matches()) resolveDates(en.getValue());
            else en.setValue(new JsonPrimitive(LocalDate.now().plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1))).format(DATE)
                    + (m.group(2) == null ? "" : m.group(2) + ":00")));
        }
    }

    /** A table (created empty when the seed has none). */
    public synchronized JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    /** A seed object such as "config", "settings" or "referral". */
    public JsonObject object(String name) { return db.getAsJsonObject(name); }

    public String config(String key) { return object("config").get(key).getAsString(); }

    public synchronized List<JsonObject> rows(String table) { return rowsOf(table(table)); }

    public static List<JsonObject> rowsOf(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) out.add(e.getAsJsonObject());
        return out;
    }

    /** The rows holding every value given under its key, e.g. where("purchases", "UserId", userId, "CourseId", courseId). */
    public List<JsonObject> where(String table, String... keyValues) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            boolean match = true;
            for (int i = 0; i < keyValues.length; i += 2) match &= keyValues[i + 1].equals(str(row, keyValues[i]));
            if (match) out.add(row);
        }
        return out;
    }

    public JsonObject find(String table, String... keyValues) {
        List<JsonObject> found = where(table, keyValues);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds a row, giving it the next number as its id. */
    public synchronized JsonObject insert(String table, String idKey, JsonObject row) {
        long max = 0;
        for (JsonObject r : rows(table)) max = Math.max(max, (long) num(str(r, idKey)));
        row.addProperty(idKey, String.valueOf(max + 1));
        table(table).add(row);
        return row;
    }

    public synchronized void delete(String table, JsonObject row) { table(table).remove(row); }

    public JsonObject member(String email) {
        for (JsonObject m : rows("members")) if (str(m, "EmailId").equalsIgnoreCase(email)) return m;
        return null;
    }

    public JsonObject memberById(String userId) { return find("members", "UserId", userId); }

    /** The last OTP made for a mobile number (no SMS can be sent, so tests read it here). */
    public String lastOtp(String mobile) {
        List<JsonObject> otps = where("otps", "MobileNumber", mobile);
        return otps.isEmpty() ? null : str(otps.get(otps.size() - 1), "OTP");
    }

    String newOtp() { return String.valueOf(100000 + random.nextInt(900000)); }

    /** Uploaded files, served under siteUrl() + path. */
    public byte[] file(String path) { return files.get(path); }

    void saveFile(String path, byte[] bytes) { files.put(path, bytes); }

    // ---- membership: a member is paid ("A") while a recorded course purchase is valid

    public boolean isActive(JsonObject purchase) {
        return !date(str(purchase, "ValidityTill")).isBefore(LocalDate.now());
    }

    /** The member's valid purchase of a course, or null. */
    public JsonObject activePurchase(JsonObject member, String courseId) {
        for (JsonObject p : where("purchases", "UserId", str(member, "UserId"), "CourseId", courseId)) if (isActive(p)) return p;
        return null;
    }

    public String statusOf(JsonObject member) {
        for (JsonObject p : where("purchases", "UserId", str(member, "UserId"))) if (isActive(p)) return "A";
        return "P";
    }

    /** Records a course payment (PAYCOURSE of auth.php, common.php, courses.php): the member becomes paid. */
    public synchronized JsonObject recordCoursePayment(JsonObject member, String courseId, String transactionId, double amount,
                                                       double courseFee, String payType, String emiId, String couponId) {
        JsonObject course = find("courses", "CourseId", courseId);
        if (course == null) throw new IllegalArgumentException("This course is not available");
        if (transactionId.isEmpty()) throw new IllegalArgumentException("The payment could not be confirmed");
        if (activePurchase(member, courseId) != null) throw new IllegalArgumentException("You have already joined this course");
        JsonObject emi = null;
        if (payType.equals("E")) {
            for (JsonElement e : course.getAsJsonArray("Emi")) if (str(e.getAsJsonObject(), "EmiId").equals(emiId)) emi = e.getAsJsonObject();
            if (emi == null) throw new IllegalArgumentException("Choose an EMI plan");
        }
        LocalDate today = LocalDate.now();
        int duration = (int) num(str(course, "Duration"));
        String period = str(course, "PeriodType").toLowerCase(Locale.ROOT);
        LocalDate till = period.startsWith("year") ? today.plusYears(duration)
                : period.startsWith("day") ? today.plusDays(duration) : today.plusMonths(duration);
        JsonObject p = new JsonObject();
        p.addProperty("UserId", str(member, "UserId"));
        p.addProperty("CourseId", courseId);
        p.addProperty("TopicId", str(course, "TopicId"));
        p.addProperty("PurchaseMode", payType);
        p.addProperty("Amount", money(amount));
        p.addProperty("CourseFee", money(courseFee > 0 ? courseFee : num(str(course, "Amount"))));
        p.addProperty("EmiId", emi == null ? "" : emiId);
        p.addProperty("EmiTenure", emi == null ? "" : str(emi, "EmiAmount"));
        p.addProperty("EmiCount", emi == null ? 1 : (int) num(str(emi, "EmiPeriod")));
        p.addProperty("CouponId", couponId);
        p.addProperty("JoiningDate", today.format(DATE));
        p.addProperty("ValidityTill", till.format(DATE));
        p.add("Payments", new JsonArray());
        insert("purchases", "PurchaseId", p);
        addPayment(p, amount, transactionId);
        member.addProperty("Status", "A");
        JsonObject referrer = find("members", "MemberId", str(member, "Referral"));
        if (referrer != null)
            addWallet(referrer, "C", "REFERRAL", "Referral commission: " + str(member, "Name") + ", " + str(course, "Title"),
                    Math.floor(amount * num(config("commission")) / 100));
        return p;
    }

    /** One payment (instalment) of a purchase; PayStatus 1 once every instalment is paid. */
    public synchronized void addPayment(JsonObject purchase, double amount, String transactionId) {
        JsonArray pays = purchase.getAsJsonArray("Payments");
        JsonObject pay = new JsonObject();
        pay.addProperty("No", String.valueOf(pays.size() + 1));
        pay.addProperty("Amount", money(amount));
        pay.addProperty("Date", today());
        pay.addProperty("PayMode", "Online");
        pay.addProperty("TransactionId", transactionId);
        pays.add(pay);
        purchase.addProperty("PayStatus", pays.size() >= purchase.get("EmiCount").getAsInt() ? 1 : 0);
    }

    // ---- classroom: a course's days (topics) open one by one as the member passes each day's model exam

    public List<JsonObject> topics(String courseId) { return where("topics", "CourseId", courseId); }

    public boolean passed(JsonObject member, String topicId) {
        for (JsonObject r : where("modelresults", "UserId", str(member, "UserId"), "TopicId", topicId)) if (r.get("Passed").getAsBoolean()) return true;
        return false;
    }

    /** The member's day in a course: the first day whose model exam is not passed yet (the last day once all are). */
    public JsonObject currentTopic(JsonObject member, String courseId) {
        List<JsonObject> days = topics(courseId);
        for (JsonObject t : days) if (!passed(member, str(t, "TopicId"))) return t;
        return days.isEmpty() ? null : days.get(days.size() - 1);
    }

    /** The last day of the member's free trial (config freeTrialDays from the member's JoinDate). */
    public LocalDate trialEnd(JsonObject member) {
        return date(str(member, "JoinDate")).plusDays((long) num(config("freeTrialDays")) - 1);
    }

    /** Till when the member may open a course's classes: a valid purchase, or the free trial of a free-class course; null if neither. */
    public String validTill(JsonObject member, JsonObject course) {
        JsonObject p = activePurchase(member, str(course, "CourseId"));
        if (p != null) return str(p, "ValidityTill");
        boolean free = course.has("FreeClass") && course.get("FreeClass").getAsBoolean();
        return free && !trialEnd(member).isBefore(LocalDate.now()) ? trialEnd(member).format(DATE) : null;
    }

    /** A day of a course the member may open: the course joined (or in its free trial) and the day reached; refuses otherwise. */
    public JsonObject openDay(JsonObject member, String courseId, String topicId) {
        JsonObject course = find("courses", "CourseId", courseId), day = null;
        if (course == null) throw new IllegalArgumentException("This course is not available");
        if (validTill(member, course) == null) throw new IllegalArgumentException("Join " + str(course, "Title") + " to open its classes");
        for (JsonObject t : topics(courseId)) if (str(t, "TopicId").equals(topicId)) day = t;
        if (day == null) throw new IllegalArgumentException("This class is not available");
        JsonObject current = currentTopic(member, courseId);
        if (str(day, "DayNo").compareTo(str(current, "DayNo")) > 0)
            throw new IllegalArgumentException("Day " + str(day, "DayNo") + " opens when you pass the model exam of day " + str(current, "DayNo"));
        return day;
    }

    // ---- referral wallet: credits ("C") and debits ("D"); a pending withdrawal is a debit marked Pending

    public List<JsonObject> wallet(JsonObject member) { return where("wallet", "UserId", str(member, "UserId")); }

    public double walletBalance(JsonObject member) {
        double sum = 0;
        for (JsonObject w : wallet(member)) sum += (str(w, "Type").equals("C") ? 1 : -1) * num(str(w, "Amount"));
        return sum;
    }

    public JsonObject addWallet(JsonObject member, String type, String kind, String description, double amount) {
        JsonObject w = new JsonObject();
        w.addProperty("UserId", str(member, "UserId"));
        w.addProperty("Type", type);
        w.addProperty("Kind", kind);
        w.addProperty("Date", today());
        w.addProperty("Description", description);
        w.addProperty("Amount", money(amount));
        return insert("wallet", "Id", w);
    }

    // ---- value helpers

    public static LocalDateTime time(String s) { return LocalDateTime.parse(s, TIME); }

    public static String now() { return LocalDateTime.now().format(TIME); }

    public static LocalDate date(String s) { return LocalDate.parse(s, DATE); }

    public static String today() { return LocalDate.now().format(DATE); }

    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public static double num(String s) {
        try { return Double.parseDouble(s.trim()); } catch (NumberFormatException e) { return 0; }
    }

    /** "600" for whole amounts, "600.50" otherwise. */
    public static String money(double v) {
        double r = Math.round(v * 100) / 100.0;
        return r == Math.rint(r) ? String.valueOf((long) r) : String.format(Locale.ROOT, "%.2f", r);
    }
}
