/*
 * Keeps mock-test questions and their answers in the mocktest table of the app's shared SQLite
 * database, through an SQLiteOpenHelper opened on the file named in sqlite_config. Other helpers
 * open the same file, and each onCreate here builds all seven tables, so whichever helper opens
 * the database first sets up the whole schema. Writes go through getWritableDatabase and reads
 * through getReadableDatabase. List reads turn each row into a GetSetMockTestAnswer built from its
 * question and answer.
 */
package com.mirivik.examtips.SQLite;

import Model.GetSetMockTestAnswer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mirivik.examtips.AppConfig.sqlite_config;

import java.util.ArrayList;

public class SQLiteMockTest extends SQLiteOpenHelper {
    public SQLiteMockTest(Context context) {

        // Name and version are shared with the other helpers, so raising the version makes
        // whichever helper next opens the file run its onUpgrade.
        super(context, sqlite_config.DATABASE_NAME, null, sqlite_config.DATABASE_VERSION);
    }

    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets this run even when another helper already made the table; id is an
        // integer primary key, so SQLite assigns it when an insert leaves it out.
        db.execSQL("CREATE TABLE IF NOT EXISTS mocktest(id integer primary key, question text,answer text,type text)");
        db.execSQL("CREATE TABLE IF NOT EXISTS modelexam(id integer primary key, question text,answer text,type text)");
        db.execSQL("CREATE TABLE IF NOT EXISTS previousexam(id integer primary key, question text,answer text,type text)");
        db.execSQL("CREATE TABLE IF NOT EXISTS dailyexam(id integer primary key, question text,answer text,type text)");
        db.execSQL("CREATE TABLE IF NOT EXISTS playwin(id integer primary key,quizid integer,dayid integer,score integer,right integer,wrong integer,unatt integer)");
        db.execSQL("CREATE TABLE IF NOT EXISTS flashmessage(id integer primary key,msgid integer,message text,date text,status text,timeout integer)");
        db.execSQL("CREATE TABLE IF NOT EXISTS videooffline(id integer primary key,videoid text,title text,caption text,filename text,quality text,thumb text)");
    }

    /**
     * Drops all seven tables and rebuilds them empty, so every stored row is lost on any version
     * change, whatever oldVersion and newVersion are.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS mocktest");
        db.execSQL("DROP TABLE IF EXISTS modelexam");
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
        // Nothing stops the same question being inserted twice; isQuestionExists is the check that
        // can be made first. The row id from insert is not passed on, and the result is true in
        // every case.
        db.insert("mocktest", null, contentValues);
        return true;
    }

    public boolean UpdateData(String question, String answer) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("answer", answer);
        // Matches on question text, so every row holding that question gets the new answer; no
        // match changes nothing.
        db.update("mocktest", contentValues, "question = ? ", new String[]{question});
        return true;
    }

    public boolean UpdateData(Integer id, String question, String answer) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("question", question);
        contentValues.put("answer", answer);
        db.update("mocktest", contentValues, "id = ? ", new String[]{Integer.toString(id)});
        return true;
    }

    public Integer DeleteData(Integer id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns the number of rows removed, 0 when no row has that id; a null id throws
        // NullPointerException when unboxed.
        return db.delete("mocktest", "id = ? ", new String[]{Integer.toString(id)});
    }

    public Integer DeleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("mocktest", null, null);
    }

    public Cursor getData(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The cursor is returned open and before its first row; the caller must move it and close
        // it.
        Cursor res = db.rawQuery("select * from mocktest where id=" + id + "", null);
        return res;
    }

    public boolean isQuestionExists(String question) {
        SQLiteDatabase db = this.getReadableDatabase();
        // String.valueOf turns a null question into the text "null", so a null argument never
        // matches a NULL column.
        Cursor cursor = db.rawQuery("select * from mocktest where question=?", new String[]{String.valueOf(question)});
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    public ArrayList<GetSetMockTestAnswer> getAllAnswers() {
        ArrayList<GetSetMockTestAnswer> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from mocktest", null);
        // On an empty table moveToFirst leaves the cursor past the end, so the loop is skipped and
        // an empty list comes back.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            GetSetMockTestAnswer obj = new GetSetMockTestAnswer(cursor.getString(cursor.getColumnIndex("question")), cursor.getString(cursor.getColumnIndex("answer")));
            list.add(obj);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }


}
