/*
 * Keeps tallies of score, right, wrong and unattempted answers in the playwin table of the shared
 * SQLite database, one row per quizid and dayid pair when callers keep it so. isQuizExists checks
 * for a pair, InsertData creates its row with starting counts, and each Update method adds an
 * amount to one counter of every row matching the pair. Updates on a pair with no row change
 * nothing, so the row must be inserted first. Reads build GetSetPlayWinResult objects from every
 * column as text, for all rows, one quiz, or one quiz-day pair.
 */
package com.mirivik.examtips.SQLite;

import Model.GetSetPlayWinResult;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mirivik.examtips.AppConfig.sqlite_config;

import java.util.ArrayList;

public class SQLitePlayWin  extends SQLiteOpenHelper {
    public SQLitePlayWin (Context context) {

        // Shares the database name and version with the other helpers, so all of them work on one
        // file.
        super(context, sqlite_config.DATABASE_NAME, null, sqlite_config.DATABASE_VERSION);
    }

    public void onCreate(SQLiteDatabase db) {

        // Builds all seven tables, not just playwin, because whichever helper first opens the file
        // sets up the schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS modelexam(id integer primary key, question text,answer text,type text)");
        db.execSQL("CREATE TABLE IF NOT EXISTS mocktest(id integer primary key, question text,answer text,type text)");
        db.execSQL("CREATE TABLE IF NOT EXISTS previousexam(id integer primary key, question text,answer text,type text)");
        db.execSQL("CREATE TABLE IF NOT EXISTS dailyexam(id integer primary key, question text,answer text,type text)");
        // The counters and the quizid and dayid keys are declared integer, so numeric text such as
        // "12" is stored as the integer 12.
        db.execSQL("CREATE TABLE IF NOT EXISTS playwin(id integer primary key,quizid integer,dayid integer,score integer,right integer,wrong integer,unatt integer)");
        db.execSQL("CREATE TABLE IF NOT EXISTS flashmessage(id integer primary key,msgid integer,message text,date text,status text,timeout integer)");
        db.execSQL("CREATE TABLE IF NOT EXISTS videooffline(id integer primary key,videoid text,title text,caption text,filename text,quality text,thumb text)");

    }

    /**
     * Drops every table and recreates them, so a version change clears all tallies together with
     * the exam tables.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS modelexam");
        db.execSQL("DROP TABLE IF EXISTS mocktest");
        db.execSQL("DROP TABLE IF EXISTS previousexam");
        db.execSQL("DROP TABLE IF EXISTS dailyexam");
        db.execSQL("DROP TABLE IF EXISTS playwin");
        db.execSQL("DROP TABLE IF EXISTS flashmessage");
        db.execSQL("DROP TABLE IF EXISTS videooffline");
        onCreate(db);
    }

    /**
     * quizid and dayid arrive as strings and are stored under integer affinity. No duplicate check
     * is made, so inserting one pair twice leaves two rows, and each Update method then changes
     * both; true is returned regardless.
     */
    public boolean InsertData(String quizid,String dayid, int score,int right,int wrong,int unatt) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("quizid", quizid);
        contentValues.put("dayid", dayid);
        contentValues.put("score", score);
        contentValues.put("right", right);
        contentValues.put("wrong", wrong);
        contentValues.put("unatt", unatt);
        db.insert("playwin", null, contentValues);
        return true;
    }

    public boolean UpdateScore(String quizid,String dayid,int score) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The amount is written into the SQL inside quotes, e.g. '5'; SQLite arithmetic converts
        // that text to a number, so a stored score of 10 becomes 15, and '-3' would bring it to 7.
        // The pair is bound as parameters.
        db.execSQL("UPDATE playwin SET score=score+'" + score + "' WHERE quizid=? and dayid=? ", new Object[]{quizid, dayid});
        return true;
    }

    public boolean UpdateRight(String quizid,String dayid,int right) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Same pattern as UpdateScore for the right counter: with right at 4 and an argument of 1
        // it becomes 5.
        db.execSQL("UPDATE playwin SET right=right+'" + right + "' WHERE quizid=? and dayid=? ", new Object[]{quizid, dayid});
        return true;
    }

    public boolean UpdateWrong(String quizid,String dayid,int wrong) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Adds to the wrong counter of every row matching the pair, exactly as UpdateRight does
        // for right.
        db.execSQL("UPDATE playwin SET wrong=wrong+'" + wrong + "' WHERE quizid=? and dayid=? ", new Object[]{quizid, dayid});
        return true;
    }

    public boolean UpdateUnattend(String quizid,String dayid,int unatt) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Adds to unatt; when no row matches the pair the statement runs but changes nothing and
        // no error is raised.
        db.execSQL("UPDATE playwin SET unatt=unatt+'" + unatt + "' WHERE quizid=? and dayid=? ", new Object[]{quizid, dayid});
        return true;
    }

    public Integer DeleteData(Integer id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes by quizid, not id, so every day's row for that quiz goes; the count of rows
        // removed is returned.
        return db.delete("playwin", "quizid = ? ", new String[]{Integer.toString(id)});
    }

    public Integer DeleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Clears the table and returns how many rows it removed.
        return db.delete("playwin", null, null);
    }

    public Cursor getData(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Filters on the row id, not quizid; the cursor comes back open and the caller must close
        // it.
        Cursor res = db.rawQuery("select * from playwin where id=" + id + "", null);
        return res;
    }

    public boolean isQuizExists(String quizid,String dayid) {
        SQLiteDatabase db = this.getReadableDatabase();
        // True when at least one row holds the pair, which is the test to make before InsertData.
        Cursor cursor = db.rawQuery("select * from playwin where quizid=? and dayid=?", new String[]{String.valueOf(quizid), String.valueOf(dayid)});
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    public ArrayList<GetSetPlayWinResult> getAllAnswers() {
        ArrayList<GetSetPlayWinResult> list = new ArrayList<GetSetPlayWinResult>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from playwin", null);
        // With no rows the loop body never runs and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // getString on an integer column gives its decimal text, e.g. 13 becomes "13"; a NULL
            // column gives null.
            GetSetPlayWinResult obj = new GetSetPlayWinResult(cursor.getString(cursor.getColumnIndex("quizid")),cursor.getString(cursor.getColumnIndex("dayid")),cursor.getString(cursor.getColumnIndex("score")),cursor.getString(cursor.getColumnIndex("right")),cursor.getString(cursor.getColumnIndex("wrong")),cursor.getString(cursor.getColumnIndex("unatt")));
            list.add(obj);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    public ArrayList<GetSetPlayWinResult> getAllAnswers(String quizid,String dayid) {
        ArrayList<GetSetPlayWinResult> list = new ArrayList<GetSetPlayWinResult>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Returns every row for the pair, which is more than one only if InsertData ran twice for
        // it.
        Cursor cursor = db.rawQuery("select * from playwin where quizid=? and dayid=?", new String[]{String.valueOf(quizid), String.valueOf(dayid)});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            GetSetPlayWinResult obj = new GetSetPlayWinResult(cursor.getString(cursor.getColumnIndex("quizid")),cursor.getString(cursor.getColumnIndex("dayid")),cursor.getString(cursor.getColumnIndex("score")),cursor.getString(cursor.getColumnIndex("right")),cursor.getString(cursor.getColumnIndex("wrong")),cursor.getString(cursor.getColumnIndex("unatt")));
            list.add(obj);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    /**
     * Returns one row per day for the given quiz.
     */
    public ArrayList<GetSetPlayWinResult> getAllAnswers(String quizid) {
        ArrayList<GetSetPlayWinResult> list = new ArrayList<GetSetPlayWinResult>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Matches quizid alone, and with no ORDER BY the rows come in whatever order SQLite
        // yields.
        Cursor cursor = db.rawQuery("select * from playwin where quizid=? ", new String[]{String.valueOf(quizid)});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            GetSetPlayWinResult obj = new GetSetPlayWinResult(cursor.getString(cursor.getColumnIndex("quizid")),cursor.getString(cursor.getColumnIndex("dayid")),cursor.getString(cursor.getColumnIndex("score")),cursor.getString(cursor.getColumnIndex("right")),cursor.getString(cursor.getColumnIndex("wrong")),cursor.getString(cursor.getColumnIndex("unatt")));
            list.add(obj);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }
}
