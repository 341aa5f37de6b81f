// Stand-in backend, my account (common.php): profile, photo, password, transactions, referral wallet, bank info, referral screens.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;

class AccountOps extends Ops {
    AccountOps(BackendServer s) {
        super(s);
        on("common.php", "USERPRO", this::profile, "datalists");
        on("common.php", "USEREDTPRO", this::editProfile);
        on("common.php", "UPDIMGBS", this::uploadPhoto, "imagepath=");
        on("common.php", "UPDIMGBS64", this::photoBase64, "imagepath=");
        on("common.php", "PWDISCHNG", q -> str(q.user(), "Password").isEmpty()
                ? reply("error", "No password has been set yet") : ok("A password has been set"));
        on("common.php", "USERPWDCHNG", this::changePassword, "callfor=");
        on("common.php", "TRANSACTION", this::transactions, "coursedata", "storedata", "referdata", "refertransactions");
        on("common.php", "PAYHISTORY", this::payHistory, "datalists");
        on("common.php", "PAYMENTWD", this::withdraw);
        on("common.php", "PAYMENTCANCEL", this::cancelWithdrawal);
        on("common.php", "DONATE", this::donate, "referdata", "refertransactions");
        on("common.php", "BANKINFO", this::bankInfo);
        on("common.php", "REFOFFER", q -> referral(q, "gift", "rule"), "gift", "rule", "code=");
        on("common.php", "REFMORE", q -> referral(q, "carearplan", "top", "bottom", "title"), "carearplan", "top", "bottom", "code=", "title=");
        on("common.php", "REFCOURSE", this::referCourses, "datalists");
    }

    private JsonObject profile(Req q) {
        JsonObject r = ok("Profile");
        r.add("datalists", arr(pick(q.user(), "FirstName", "LastName", "HouseName", "City", "District", "Pin")));
        return r;
    }

    private JsonObject editProfile(Req q) {
        JsonObject m = q.user();
        String first = need(q, "firstName", "Enter your first name"), last = q.get("lastName");
        m.addProperty("FirstName", first);
        m.addProperty("LastName", last);
        m.addProperty("Name", (first + " " + last).trim());
        m.addProperty("HouseName", q.get("house_name"));
        m.addProperty("City", q.get("city"));
        m.addProperty("District", q.get("district"));
        m.addProperty("Pin", q.get("pin"));
        return ok("Your profile has been updated");
    }

    /** Stores the uploaded photo (served under SITE_URL) and makes it the member's image. */
    private JsonObject uploadPhoto(Req q) {
        JsonObject m = q.user();
        byte[] bytes = q.file("file");
        if (bytes == null || bytes.length == 0) throw fail("Choose a photo to upload");
        String name = q.fileName("file");
        return savePhoto(m, bytes, name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg");
    }

    /** The photo as a base64 data URI ("data:image/png;base64,..."). */
    private JsonObject photoBase64(Req q) {
        JsonObject m = q.user();
        String data = need(q, "base64", "Choose a photo to upload");
        try {
            return savePhoto(m, Base64.getDecoder().decode(data.substring(data.indexOf(',') + 1)), data.startsWith("data:image/png") ? ".png" : ".jpg");
        } catch (IllegalArgumentException e) {
            throw fail("The photo could not be read");
        }
    }

    private JsonObject savePhoto(JsonObject m, byte[] bytes, String extension) {
        JsonObject up = new JsonObject();
        up.addProperty("UserId", str(m, "UserId"));
        db.insert("uploads", "Id", up);
        String path = "uploads/users/" + str(m, "UserId") + "-" + str(up, "Id") + extension;
        up.addProperty("Path", path);
        db.saveFile(path, bytes);
        m.addProperty("Image", path);
        JsonObject r = ok("Your photo has been updated");
        r.addProperty("imagepath", path);
        return r;
    }

    /** A set password must be given as oldPwd (callfor "OLDPWD" when it is not). */
    private JsonObject changePassword(Req q) {
        JsonObject m = q.user();
        String password = str(m, "Password"), newPwd = need(q, "newPwd", "Enter a new password");
        if (!password.isEmpty() && !password.equals(q.get("oldPwd"))) {
            JsonObject r = reply("error", "Your current password is not correct");
            r.addProperty("callfor", "OLDPWD");
            return r;
        }
        m.addProperty("Password", newPwd);
        JsonObject r = ok("Your password has been changed");
        r.addProperty("callfor", "USERPWDCHNG");
        return r;
    }

    private JsonObject transactions(Req q) {
        JsonObject m = q.user();
        JsonArray courses = new JsonArray(), store = new JsonArray();
        for (JsonObject p : db.where("purchases", "UserId", str(m, "UserId"))) {
            JsonObject c = db.find("courses", "CourseId", str(p, "CourseId"));
            boolean active = db.isActive(p), emi = str(p, "PurchaseMode").equals("E"), due = p.get("PayStatus").getAsInt() == 0;
            JsonObject row = pick(p, "PurchaseId", "CourseId", "TopicId", "PurchaseMode", "CourseFee", "EmiTenure", "JoiningDate", "ValidityTill", "PayStatus");
            row.addProperty("Title", str(c, "Title"));
            row.addProperty("Duration", str(c, "Duration"));
            row.addProperty("PeriodType", str(c, "PeriodType"));
            double paid = 0;
            for (JsonElement pay : p.getAsJsonArray("Payments")) paid += num(str(pay.getAsJsonObject(), "Amount"));
            row.addProperty("ShowPrice", money(paid));
            row.addProperty("EMI", emi);
            row.addProperty("ShowMore", active);
            row.addProperty("ShowHistory", p.getAsJsonArray("Payments").size() > 0);
            row.addProperty("EmiPay", emi && due && active);
            row.addProperty("Status", !active ? 0 : emi && due ? 2 : 1);
            courses.add(row);
        }
        for (JsonObject o : db.where("orders", "UserId", str(m, "UserId")))
            for (JsonElement line : o.getAsJsonArray("Lines")) {
                JsonObject row = pick(line.getAsJsonObject(), "Title", "Price", "DiscPrice", "ShowPrice", "Quantity", "Image");
                row.addProperty("Date", str(o, "Date"));
                store.add(row);
            }
        JsonObject r = wallet(m, "Transactions");
        r.add("coursedata", courses);
        r.add("storedata", store);
        return r;
    }

    /** Success reply with the referral wallet (referdata) and its entries, newest first (refertransactions). */
    JsonObject wallet(JsonObject m, String message) {
        double earned = 0, withdrawn = 0, balance = 0;
        boolean pending = false;
        JsonArray entries = new JsonArray();
        for (JsonObject w : db.wallet(m)) {
            double amount = num(str(w, "Amount"));
            boolean credit = str(w, "Type").equals("C");
            balance += credit ? amount : -amount;
            if (credit) earned += amount;
            if (str(w, "Kind").equals("WITHDRAWAL")) withdrawn += amount;
            pending |= flag(w, "Pending");
            JsonObject e = pick(w, "Type", "Date", "Description", "Amount");
            e.addProperty("Balance", money(balance));
            entries.add(e);
        }
        JsonArray newest = new JsonArray();
        for (int i = entries.size() - 1; i >= 0; i--) newest.add(entries.get(i));
        JsonObject d = new JsonObject();
        d.addProperty("TotalEarning", money(earned));
        d.addProperty("Withdrawal", money(withdrawn));
        d.addProperty("WalletBalance", money(balance));
        d.addProperty("Limit", db.config("withdrawLimit"));
        d.addProperty("IsPendingWithdrawal", pending);
        d.addProperty("IsBankInfo", m.has("Bank"));
        JsonObject r = ok(message);
        r.add("referdata", arr(d));
        r.add("refertransactions", newest);
        return r;
    }

    private JsonObject payHistory(Req q) {
        JsonObject p = db.find("purchases", "PurchaseId", q.get("purchaseId"), "UserId", str(q.user(), "UserId"));
        if (p == null) throw fail("No payments found");
        JsonObject r = ok("Payment history");
        r.add("datalists", pickAll(Store.rowsOf(p.getAsJsonArray("Payments")), "No", "Amount", "Date", "PayMode"));
        return r;
    }

    private JsonObject pendingWithdrawal(JsonObject m) {
        for (JsonObject w : db.wallet(m)) if (flag(w, "Pending")) return w;
        return null;
    }

    /** A withdrawal request: only when the balance reaches the limit, and not above the balance. */
    private JsonObject withdraw(Req q) {
        JsonObject m = q.user();
        double amount = num(q.get("amount")), balance = db.walletBalance(m), limit = num(db.config("withdrawLimit"));
        if (pendingWithdrawal(m) != null) throw fail("You already have a withdrawal request pending");
        if (amount <= 0) throw fail("Enter a valid amount");
        if (balance < limit) throw fail("You can withdraw once your balance reaches Rs " + money(limit));
        if (amount > balance) throw fail("The amount is more than your balance");
        db.addWallet(m, "D", "WITHDRAWAL", "Withdrawal request", amount).addProperty("Pending", true);
        return ok("Your withdrawal request has been received");
    }

    private JsonObject cancelWithdrawal(Req q) {
        JsonObject w = pendingWithdrawal(q.user());
        if (w == null) throw fail("You have no pending withdrawal");
        db.delete("wallet", w);
        return ok("Your withdrawal request has been cancelled");
    }

    private JsonObject donate(Req q) {
        JsonObject m = q.user();
        double amount = num(q.get("donation"));
        if (amount <= 0) throw fail("Enter a valid amount");
        if (amount > db.walletBalance(m)) throw fail("The amount is more than your balance");
        db.addWallet(m, "D", "DONATION", "Donation", amount);
        return wallet(m, "Thank you for your donation");
    }

    private JsonObject bankInfo(Req q) {
        JsonObject m = q.user();
        if ((q.get("accountno").isEmpty() || q.get("ifsc").isEmpty()) && q.get("upiid").isEmpty())
            throw fail("Enter your account number and IFSC, or your UPI id");
        JsonObject bank = new JsonObject();
        for (String k : new String[]{"accountno", "ifsc", "branch", "panno", "upiid"}) bank.addProperty(k, q.get(k));
        m.add("Bank", bank);
        return ok("Your bank details have been saved");
    }

    /** Referral screens: the member's share code (its MemberId) and the referral content asked for. */
    private JsonObject referral(Req q, String... keys) {
        JsonObject ref = db.object("referral"), r = ok("Refer and earn");
        r.addProperty("code", str(q.user(), "MemberId"));
        for (String k : keys) r.add(k, ref.get(k).deepCopy());
        return r;
    }

    private JsonObject referCourses(Req q) {
        JsonObject m = q.user();
        JsonArray a = new JsonArray();
        for (JsonObject c : db.rows("courses")) {
            JsonObject row = pick(c, "CourseId");
            row.addProperty("Course", str(c, "Title"));
            row.addProperty("ReferCode", str(m, "MemberId"));
            row.addProperty("CourseDetailsId", str(c, "ShareKey"));
            a.add(row);
        }
        JsonObject r = ok("Courses to refer");
        r.add("datalists", a);
        return r;
    }
}
