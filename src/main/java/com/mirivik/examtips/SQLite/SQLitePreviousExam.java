/*
 * Keeps previous-exam questions and their answers in the previousexam table, inside the same
 * SQLite file the other helpers open. Because any of them may open the file first, onCreate here
 * builds all seven tables and onUpgrade drops and rebuilds every one. Questions are looked up and
 * updated by their text alone, while the integer id variants act on single rows. Reads return
 * GetSetPreviousExamAnswer objects of question and answer.
 */
package com.mirivik.examtips.SQLite;

import Model.GetSetPreviousExamAnswer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mirivik.examtips.AppConfig.sqlite_config;

import java.util.ArrayList;

public class SQLitePreviousExam extends SQLiteOpenHelper {
    public SQLitePreviousExam(Context context) {

        // Uses the shared name and version from sqlite_config, so the schema and its upgrades are
        // the same for every helper.
        super(context, sqlite_config.DATABASE_NAME, null, sqlite_config.DATABASE_VERSION);
    }

    public void onCreate(SQLiteDatabase db) {
        // Each statement is guarded by IF NOT EXISTS, so creating tables already made by another
        // helper does no harm.
        db.execSQL("CREATE TABLE IF NOT EXISTS modelexam(id integer primary key, question text,answer text,type text)");
        db.execSQL("CREATE TABLE IF NOT EXISTS mocktest(id integer primary key, question text,answer text,type text)");
        db.execSQL("CREATE TABLE IF NOT EXISTS previousexam(id integer primary key, question text,answer text,type text)");
        db.execSQL("CREATE TABLE IF NOT EXISTS dailyexam(id integer primary key, question text,answer text,type text)");
        db.execSQL("CREATE TABLE IF NOT EXISTS playwin(id integer primary key,quizid integer,dayid integer,score integer,right integer,wrong integer,unatt integer)");
        db.execSQL("CREATE TABLE IF NOT EXISTS flashmessage(id integer primary key,msgid integer,message text,date text,status text,timeout integer)");
        db.execSQL("CREATE TABLE IF NOT EXISTS videooffline(id integer primary key,videoid text,title text,caption text,filename text,quality text,thumb text)");
    }

    /**
     * An upgrade clears the whole database, since all seven tables are dropped before onCreate
     * rebuilds them.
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

    public boolean InsertData(String question, String answer) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("question", question);
        contentValues.put("answer", answer);
        // Adds a row even when the question is already stored; true is returned in every case and
        // the new row id is not exposed.
        db.insert("previousexam", null, contentValues);
        return true;
    }

    public boolean UpdateData(String question, String answer) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("answer", answer);
        // Every row with this exact question text gets the new answer; with no match nothing
        // happens.
        db.update("previousexam", contentValues, "question = ? ", new String[]{question});
        return true;
    }

    public boolean UpdateData(Integer id, String question, String answer) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("question", question);
        contentValues.put("answer", answer);
        // Replaces question and answer of the row with this id; a null id throws
        // NullPointerException when unboxed.
        db.update("previousexam", contentValues, "id = ? ", new String[]{Integer.toString(id)});
        return true;
    }

    public Integer DeleteData(Integer id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Gives back the number of rows removed, 0 when that id is absent.
        return db.delete("previousexam", "id = ? ", new String[]{Integer.toString(id)});
    }

    public Integer DeleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("previousexam", null, null);
    }

    public Cursor getData(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Returns the cursor open and unpositioned; moving and closing it is left to the caller.
        Cursor res = db.rawQuery("select * from previousexam where id=" + id + "", null);
        return res;
    }

    public boolean isQuestionExists(String question) {
        SQLiteDatabase db = this.getReadableDatabase();
        // A null question becomes the text "null" through String.valueOf, so it can only match
        // rows storing that text.
        Cursor cursor = db.rawQuery("select * from previousexam where question=?", new String[]{String.valueOf(question)});
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    public ArrayList<GetSetPreviousExamAnswer> getAllAnswers() {
        ArrayList<GetSetPreviousExamAnswer> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from previousexam", null);
        // For an empty table moveToFirst puts the cursor past the end, the loop is skipped and the
        // list stays empty.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            GetSetPreviousExamAnswer obj = new GetSetPreviousExamAnswer(cursor.getString(cursor.getColumnIndex("question")), cursor.getString(cursor.getColumnIndex("answer")));
            list.add(obj);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }


}
