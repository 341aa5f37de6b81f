package Common;

import Model.GetSetMemberData;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in member and the app's per-member state, kept in the "examtips_session"
 * preferences. Values that were never stored read as "" (or false), never null.
 */
public class SessionManager {
    private static final String PREF_NAME = "examtips_session";
    private static final String IS_LOGIN = "IsLoggedIn", PAGE = "Page", USER_ID = "UserId", MEMBER_ID = "MemberId",
            NAME = "Name", EMAIL_ID = "EmailId", MOBILE = "Mobile", LOGIN_VIA = "LoginVia", STATUS = "Status",
            IMAGE = "Image", IS_COMPLETE = "IsComplete";
    private static final String CART_ITEM = "CartItem", POP_COUNT = "PoPcount", POP_ANNOUNCE = "PoPannounce",
            QUESTION_TIME = "QuestionTime", FCM_GLOBAL = "FCMGlobal", FCM_FREE = "FCMFree";
    private static SessionManager instance;
    private final Context context;
    private final SharedPreferences pref;

    private SessionManager(Context context) {
        this.context = context;
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * One instance per application context.
     */
    public static synchronized SessionManager getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new SessionManager(app);
        }
        return instance;
    }

    /**
     * Stores each field of the member and marks the session as signed in.
     */
    public void setLogin(GetSetMemberData member) {
        pref.edit().putBoolean(IS_LOGIN, true)
                .putString(PAGE, member.getPage())
                .putString(USER_ID, member.getUserId())
                .putString(MEMBER_ID, member.getMemberId())
                .putString(NAME, member.getName())
                .putString(EMAIL_ID, member.getEmailId())
                .putString(MOBILE, member.getMobile())
                .putString(LOGIN_VIA, member.getLoginVia())
                .putString(STATUS, member.getStatus())
                .putString(IMAGE, member.getImage())
                .putBoolean(IS_COMPLETE, member.isComplete())
                .apply();
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);
    }

    public GetSetMemberData getUserDetails() {
        return new GetSetMemberData(get(USER_ID), get(MEMBER_ID), get(NAME), get(EMAIL_ID), get(MOBILE), get(LOGIN_VIA),
                get(STATUS), get(IMAGE), pref.getBoolean(IS_COMPLETE, false), get(PAGE));
    }

    /**
     * "A" for a paid member, "P" for a free one.
     */
    public void setStatus(String status) {
        put(STATUS, status);
    }

    /**
     * The dashboard to open: "MD" main (paid), "FD" free.
     */
    public void setAppPage(String page) {
        put(PAGE, page);
    }

    public void setUserImage(String image) {
        put(IMAGE, image);
    }

    public String getUserImage() {
        return get(IMAGE);
    }

    public void setUserFullName(String name) {
        put(NAME, name);
    }

    public void setMobile(String mobile) {
        put(MOBILE, mobile);
    }

    /**
     * How the member signed in: "DIRECT" or "ADMIN" with a password, otherwise a social login.
     */
    public String getLoginMode() {
        return get(LOGIN_VIA);
    }

    public String getCartItem() {
        return get(CART_ITEM);
    }

    public void setCartItem(String count) {
        put(CART_ITEM, count);
    }

    /**
     * How many times the announcement popup has been shown; setPoPannounce counts each showing.
     */
    public String getPoPcount() {
        return get(POP_COUNT);
    }

    public String getPoPannounce() {
        return get(POP_ANNOUNCE);
    }

    /**
     * Records the day (ddMMyyyy) the announcement popup was last shown.
     */
    public void setPoPannounce(String date) {
        pref.edit().putString(POP_ANNOUNCE, date)
                .putString(POP_COUNT, Utilities.StringInt(Utilities.IntString(getPoPcount()) + 1)).apply();
    }

    public String getQuestionTime() {
        return get(QUESTION_TIME);
    }

    public void setQuestionTime(String score) {
        put(QUESTION_TIME, score);
    }

    public boolean IsFCMGlobalComplete() {
        return pref.getBoolean(FCM_GLOBAL, false);
    }

    public void setFCMGlobal() {
        pref.edit().putBoolean(FCM_GLOBAL, true).apply();
    }

    public boolean IsFCMFreeComplete() {
        return pref.getBoolean(FCM_FREE, false);
    }

    public void setFCMFree() {
        pref.edit().putBoolean(FCM_FREE, true).apply();
    }

    public void setFCMFreeDelete() {
        pref.edit().remove(FCM_FREE).apply();
    }

    /**
     * Signs out: removes the member's fields.
     */
    public void setLogout() {
        remove(IS_LOGIN, PAGE, USER_ID, MEMBER_ID, NAME, EMAIL_ID, MOBILE, LOGIN_VIA, STATUS, IMAGE, IS_COMPLETE);
    }

    /**
     * Resets the app's state kept for the member (cart badge, announcement popup, Question-Time
     * score, push topic flags) to that of a fresh start.
     */
    public void setAppRunState() {
        remove(CART_ITEM, POP_COUNT, POP_ANNOUNCE, QUESTION_TIME, FCM_GLOBAL, FCM_FREE);
    }

    private String get(String key) {
        String value = pref.getString(key, "");
        return value == null ? "" : value;
    }

    private void put(String key, String value) {
        pref.edit().putString(key, value).apply();
    }

    private void remove(String... keys) {
        SharedPreferences.Editor editor = pref.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }
}
