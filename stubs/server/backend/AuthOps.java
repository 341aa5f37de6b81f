// Stand-in backend, auth.php: sign-in, sign-up (direct, Facebook, Google), OTP, basic profile, session, push token.
package backend;

import com.google.gson.JsonObject;

class AuthOps extends Ops {
    AuthOps(BackendServer s) {
        super(s);
        String[] member = {"memberdata"};
        on("auth.php", "SIGNIN", this::signIn, member);
        on("auth.php", "SIGNUP", this::signUp, member);
        BackendServer.Op facebook = q -> social(q, "facebookid", "FacebookId", "FACEBOOK");
        BackendServer.Op google = q -> social(q, "googleid", "GoogleId", "GOOGLE");
        on("auth.php", "SGINFCBK", facebook, member);
        on("auth.php", "SGUPFCBK", facebook, member);
        on("auth.php", "SGINGLE", google, member);
        on("auth.php", "SGUPGLE", google, member);
        on("auth.php", Discriminators.GETGLE, google, member);
        on("auth.php", Discriminators.MOBUPD, this::setMobile);
        on("auth.php", "FRGTPSWD", this::forgotPassword);
        on("auth.php", "OTP", this::sendOtp, "otpdata");
        on("auth.php", "OTPVERIFY", this::verifyOtp);
        on("auth.php", "PRFFIND", this::profile, "userdata");
        on("auth.php", "PRFUPD", this::saveProfile, member);
        on("auth.php", "IsLGN", this::isLogin, member);
        on("auth.php", "OUT", this::logout);
        on("auth.php", "TOKEN", this::token);
        for (String file : new String[]{"auth.php", "common.php", "courses.php"}) on(file, "PAYCOURSE", this::payCourse);
    }

    /** Success reply with the member (memberdata) and whether its mobile is verified (mobiledata). */
    JsonObject memberReply(JsonObject m, String message) {
        m.addProperty("Status", db.statusOf(m));
        JsonObject r = ok(message);
        r.addProperty("mobiledata", m.get("MobileVerified").getAsBoolean());
        r.add("memberdata", arr(pick(m, "UserId", "MemberId", "Name", "EmailId", "Mobile", "LoginVia", "Status", "Image", "IsComplete")));
        return r;
    }

    /** Session check: the member's current status and the latest app version ("android"). */
    private JsonObject isLogin(Req q) {
        JsonObject r = memberReply(q.user(), "Signed in");
        r.addProperty("android", db.config("android"));
        return r;
    }

    private JsonObject signIn(Req q) {
        JsonObject m = db.member(q.get("email"));
        if (m == null || str(m, "Password").isEmpty() || !str(m, "Password").equals(q.get("password")))
            throw fail("Invalid email or password");
        return memberReply(m, "Welcome back, " + str(m, "Name"));
    }

    private JsonObject newMember(String name, String email, String mobile, String password, String via) {
        JsonObject m = new JsonObject();
        setName(m, name, "", "");
        m.addProperty("EmailId", email);
        m.addProperty("Mobile", mobile);
        m.addProperty("Password", password);
        m.addProperty("Gender", "");
        m.addProperty("LoginVia", via);
        m.addProperty("Status", "P");
        m.addProperty("Image", "");
        m.addProperty("IsComplete", false);
        m.addProperty("MobileVerified", false);
        m.addProperty("Referral", "");
        m.addProperty("JoinDate", Store.today());
        db.insert("members", "UserId", m);
        m.addProperty("MemberId", "ET" + (1000 + Integer.parseInt(str(m, "UserId"))));
        return m;
    }

    /** Name = "first last"; first/last split from the full name when not given. */
    private static void setName(JsonObject m, String full, String first, String last) {
        if (first.isEmpty()) {
            int sp = full.indexOf(' ');
            first = sp < 0 ? full : full.substring(0, sp);
            last = sp < 0 ? "" : full.substring(sp + 1).trim();
        }
        m.addProperty("FirstName", first);
        m.addProperty("LastName", last);
        m.addProperty("Name", full.isEmpty() ? (first + " " + last).trim() : full);
    }

    private JsonObject signUp(Req q) {
        String name = need(q, "fullname", "Enter your name"), email = need(q, "email", "Enter your email");
        String mobile = need(q, "mobile", "Enter your mobile number"), password = need(q, "password", "Enter a password");
        if (db.member(email) != null) throw fail("This email is already registered");
        String referral = q.get("referral");
        if (!referral.isEmpty() && db.find("members", "MemberId", referral) == null) throw fail("Invalid referral code");
        JsonObject m = newMember(name, email, mobile, password, "DIRECT");
        m.addProperty("IsComplete", true);
        m.addProperty("Referral", referral);
        return memberReply(m, "Your account has been created");
    }

    /** Facebook / Google: find the member by the service's id (or email), else create one. */
    private JsonObject social(Req q, String field, String idKey, String via) {
        String id = need(q, field, "Sign-in failed, please try again");
        String email = q.get("email");
        JsonObject m = db.find("members", idKey, id);
        if (m == null && !email.isEmpty()) m = db.member(email);
        if (m == null) {
            m = newMember(q.get("fullname"), email, "", "", via);
            setName(m, q.get("fullname"), q.get("firstname"), q.get("lastname"));
            m.addProperty("Image", q.get("imageurl"));
        }
        m.addProperty(idKey, id);
        return memberReply(m, "Welcome, " + str(m, "Name"));
    }

    private JsonObject forgotPassword(Req q) {
        String email = q.get("forgotemail");
        JsonObject m = db.member(email);
        if (m == null) throw fail("This email is not registered with us");
        JsonObject reset = new JsonObject();
        reset.addProperty("UserId", str(m, "UserId"));
        reset.addProperty("EmailId", str(m, "EmailId"));
        reset.addProperty("Date", Store.today());
        db.insert("resets", "Id", reset);
        return ok("Instructions to reset your password have been sent to " + str(m, "EmailId"));
    }

    private JsonObject sendOtp(Req q) {
        JsonObject m = q.user();
        JsonObject otp = new JsonObject();
        otp.addProperty("UserId", str(m, "UserId"));
        otp.addProperty("MobileNumber", need(q, "otpmobile", "Enter your mobile number"));
        otp.addProperty("OTP", db.newOtp());
        otp.addProperty("Used", false);
        db.insert("otps", "OTPID", otp);
        JsonObject r = ok("An OTP has been sent to your mobile number");
        r.add("otpdata", arr(pick(otp, "UserId", "MobileNumber", "OTPID")));
        return r;
    }

    private JsonObject verifyOtp(Req q) {
        JsonObject m = q.user();
        String id = q.get("otplastid");
        JsonObject otp = null;
        for (JsonObject o : db.where("otps", "UserId", str(m, "UserId"))) if (id.isEmpty() || str(o, "OTPID").equals(id)) otp = o;
        if (otp == null || otp.get("Used").getAsBoolean() || !str(otp, "OTP").equals(q.get("otptypecode")))
            throw fail("The OTP you entered is not valid");
        otp.addProperty("Used", true);
        m.addProperty("Mobile", str(otp, "MobileNumber"));
        m.addProperty("MobileVerified", true);
        return ok("Your mobile number has been verified");
    }

    /** A new mobile number (typed twice): stored unverified, so the app asks for its OTP. */
    private JsonObject setMobile(Req q) {
        JsonObject m = q.user();
        String mobile = need(q, "mobile", "Enter your mobile number");
        if (!mobile.matches("\\d{10}")) throw fail("Enter a valid 10 digit mobile number");
        if (!mobile.equals(q.get("confirmmobile"))) throw fail("The mobile numbers do not match");
        m.addProperty("Mobile", mobile);
        m.addProperty("MobileVerified", false);
        return ok("Your mobile number has been changed; please verify it");
    }

    private JsonObject profile(Req q) {
        JsonObject m = q.user();
        JsonObject u = pick(m, "FirstName", "LastName", "Mobile", "Gender");
        u.addProperty("Email", str(m, "EmailId"));
        JsonObject r = ok("Profile");
        r.add("userdata", arr(u));
        return r;
    }

    private JsonObject saveProfile(Req q) {
        JsonObject m = q.user();
        String first = need(q, "firstname", "Enter your first name"), last = need(q, "lastname", "Enter your last name");
        String mobile = need(q, "mobile", "Enter your mobile number"), email = need(q, "email", "Enter your email");
        String gender = need(q, "gender", "Choose your gender");
        JsonObject other = db.member(email);
        if (other != null && other != m) throw fail("This email is already registered");
        if (!mobile.equals(str(m, "Mobile"))) m.addProperty("MobileVerified", false);
        setName(m, "", first, last);
        m.addProperty("Mobile", mobile);
        m.addProperty("EmailId", email);
        m.addProperty("Gender", gender);
        m.addProperty("IsComplete", true);
        return memberReply(m, "Your profile has been saved");
    }

    private JsonObject logout(Req q) {
        q.user().addProperty("Token", "");
        return ok("You have been signed out");
    }

    private JsonObject token(Req q) {
        q.user().addProperty("Token", need(q, "token", "No token"));
        return ok("Token saved");
    }

    /** PAYCOURSE (same fields on auth.php, common.php and courses.php; courses.php adds emiid). */
    private JsonObject payCourse(Req q) {
        JsonObject m = q.user();
        double fee = num(q.get("coursefee")) > 0 ? num(q.get("coursefee")) : num(q.get("offramount"));
        JsonObject p = db.recordCoursePayment(m, q.get("courseid"), q.get("transactionid"), num(q.get("amount")), fee,
                q.get("paytype"), q.get("emiid"), q.get("couponid"));
        return ok("Your payment has been received. Welcome to " + str(db.find("courses", "CourseId", str(p, "CourseId")), "Title"));
    }
}
