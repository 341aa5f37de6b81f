/*
 * Defines the name, version and table layout of the app's local SQLite database as constants. Each
 * table has a name constant, column-name constants and a CREATE TABLE IF NOT EXISTS statement
 * built from them, and ALL_TABLE lists the seven table names. Because of the IF NOT EXISTS form, a
 * create statement can run again on a database that already has that table without failing.
 */
package com.mirivik.examtips.AppConfig;

public class sqlite_config {

    public static final String DATABASE_NAME = "com_mirivik_exms";
    public static final int DATABASE_VERSION = 1;

    /**
     * Holds the same strings as the seven table-name constants below. TOTAL_INSTALLED_TABLE is 7,
     * equal to this array's length, so adding a table means updating the array, the count and a
     * new create statement together.
     */
    public static final String[] ALL_TABLE={"mocktest","modelexam","previousexam","dailyexam","playwin","flashmessage","videooffline"};
    public static final int TOTAL_INSTALLED_TABLE = 7;

    public static final String MOCKTEST_TABLE_NAME = "mocktest";
    public static final String MOCKTEST_ID = "id";
    public static final String MOCKTEST_COLUMN_QUESTION = "question";
    public static final String MOCKTEST_COLUMN_ANSWER = "answer";

    /**
     * mocktest, previousexam and dailyexam share one layout: an integer primary key id, question
     * and answer text, and a type text column. That last column is written as a literal because
     * these tables have no type constant. For mocktest the built string reads CREATE TABLE IF NOT
     * EXISTS mocktest(id integer primary key, question text,answer text,type text).
     */
    public static final String CREATE_MOCKTEST =
            "CREATE TABLE IF NOT EXISTS "
                    + MOCKTEST_TABLE_NAME + "(" + MOCKTEST_ID
                    + " integer primary key, " + MOCKTEST_COLUMN_QUESTION
                    + " text,"
                    + MOCKTEST_COLUMN_ANSWER + " text,"
                    + "type" + " text"
                    + ")";

    public static final String MODELEXAM_TABLE_NAME = "modelexam";
    public static final String MODELEXAM_ID = "id";
    public static final String MODELEXAM_COLUMN_QUESTION = "question";
    public static final String MODELEXAM_COLUMN_ANSWER = "answer";
    public static final String MODELEXAM_COLUMN_TYPE = "type";

    /**
     * Same columns as mocktest, but here the type column is named through MODELEXAM_COLUMN_TYPE.
     */
    public static final String CREATE_MODELEXAM =
            "CREATE TABLE IF NOT EXISTS "
                    + MODELEXAM_TABLE_NAME + "("
                    + MODELEXAM_ID + " integer primary key, "
                    + MODELEXAM_COLUMN_QUESTION + " text,"
                    + MODELEXAM_COLUMN_ANSWER + " text,"
                    + MODELEXAM_COLUMN_TYPE + " text"
                    + ")";

    public static final String PREEXAM_TABLE_NAME = "previousexam";
    public static final String PREEXAM_ID = "id";
    public static final String PREEXAM_COLUMN_QUESTION = "question";
    public static final String PREEXAM_COLUMN_ANSWER = "answer";

    public static final String CREATE_PREEXAM =
            "CREATE TABLE IF NOT EXISTS "
                    + PREEXAM_TABLE_NAME + "(" + PREEXAM_ID
                    + " integer primary key, "
                    + PREEXAM_COLUMN_QUESTION + " text,"
                    + PREEXAM_COLUMN_ANSWER + " text,"
                    + "type" + " text"
                    + ")";

    public static final String DAILYEXAM_TABLE_NAME = "dailyexam";
    public static final String DAILYEXAM_ID = "id";
    public static final String DAILYEXAM_COLUMN_QUESTION = "question";
    public static final String DAILYEXAM_COLUMN_ANSWER = "answer";

    public static final String CREATE_DAILYEXAM =
            "CREATE TABLE IF NOT EXISTS "
                    + DAILYEXAM_TABLE_NAME + "(" + DAILYEXAM_ID
                    + " integer primary key, "
                    + DAILYEXAM_COLUMN_QUESTION + " text,"
                    + DAILYEXAM_COLUMN_ANSWER + " text,"
                    + "type" + " text"
                    + ")";

    public static final String PLAYWIN_TABLE_NAME = "playwin";
    public static final String PLAYWIN_ID = "id";
    public static final String PLAYWIN_COLUMN_QUIZID = "quizid";
    public static final String PLAYWIN_COLUMN_DAYID = "dayid";
    public static final String PLAYWIN_COLUMN_SCORE = "score";
    public static final String PLAYWIN_COLUMN_RIGHT = "right";
    public static final String PLAYWIN_COLUMN_WRONG = "wrong";
    public static final String PLAYWIN_COLUMN_UNATT = "unatt";

    /**
     * In SQLite an integer primary key column aliases the rowid, so the id in this and the other
     * tables is assigned automatically when an insert leaves it out. Every other playwin column is
     * declared integer.
     */
    public static final String CREATE_PLAYWIN =
            "CREATE TABLE IF NOT EXISTS "
                    + PLAYWIN_TABLE_NAME + "(" + PLAYWIN_ID
                    + " integer primary key,"
                    + PLAYWIN_COLUMN_QUIZID + " integer,"
                    + PLAYWIN_COLUMN_DAYID + " integer,"
                    + PLAYWIN_COLUMN_SCORE + " integer,"
                    + PLAYWIN_COLUMN_RIGHT + " integer,"
                    + PLAYWIN_COLUMN_WRONG + " integer,"
                    + PLAYWIN_COLUMN_UNATT + " integer"
                    + ")";
    public static final String FLASHMSG_TABLE_NAME = "flashmessage";
    public static final String FLASHMSG_ID = "id";
    public static final String FLASHMSG_COLUMN_MSGID = "msgid";
    public static final String FLASHMSG_COLUMN_MSG = "message";
    public static final String FLASHMSG_COLUMN_DATE = "date";
    public static final String FLASHMSG_COLUMN_STATUS = "status";
    public static final String FLASHMSG_COLUMN_TIMEOUT = "timeout";

    /**
     * In flashmessage, msgid and timeout are declared integer while message, date and status are
     * text, so dates are kept as strings.
     */
    public static final String CREATE_FLASHMSG =
            "CREATE TABLE IF NOT EXISTS "
                    + FLASHMSG_TABLE_NAME + "(" + FLASHMSG_ID
                    + " integer primary key,"
                    + FLASHMSG_COLUMN_MSGID + " integer,"
                    + FLASHMSG_COLUMN_MSG + " text,"
                    + FLASHMSG_COLUMN_DATE + " text,"
                    + FLASHMSG_COLUMN_STATUS + " text,"
                    +FLASHMSG_COLUMN_TIMEOUT + " integer"
                    +")";

    public static final String VDEOFLN_TABLE_NAME = "videooffline";
    public static final String VDEOFLN_ID = "id";
    public static final String VDEOFLN_COLUMN_VIDEOID = "videoid";
    public static final String VDEOFLN_COLUMN_TITLE = "title";
    public static final String VDEOFLN_COLUMN_CAPTION = "caption";
    public static final String VDEOFLN_COLUMN_FILENAME = "filename";
    public static final String VDEOFLN_COLUMN_QUALITY = "quality";
    public static final String VDEOFLN_COLUMN_THUMB = "thumb";

    /**
     * Here videoid is declared text rather than integer, unlike quizid in playwin and msgid in
     * flashmessage.
     */
    public static final String CREATE_VDEOFLN =
            "CREATE TABLE IF NOT EXISTS "
                    + VDEOFLN_TABLE_NAME + "(" + VDEOFLN_ID
                    + " integer primary key,"
                    + VDEOFLN_COLUMN_VIDEOID + " text,"
                    + VDEOFLN_COLUMN_TITLE + " text,"
                    + VDEOFLN_COLUMN_CAPTION + " text,"
                    + VDEOFLN_COLUMN_FILENAME + " text,"
                    + VDEOFLN_COLUMN_QUALITY + " text,"
                    + VDEOFLN_COLUMN_THUMB + " text"
                    + ")";

}
