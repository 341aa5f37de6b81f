/*
 * Keeps model-exam questions, answers and a type value in the modelexam table of the SQLite file
 * shared with the other helpers. Together, type and question act as the lookup key:
 * isQuestionExists tests the pair and the three-argument UpdateData changes the answer of rows
 * matching it. Like its siblings, onCreate builds all seven tables and onUpgrade drops and
 * rebuilds them. Reads return GetSetModelExamAnswer objects holding question, answer and type.
 */
package com.mirivik.examtips.SQLite;

import Model.GetSetModelExamAnswer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mirivik.examtips.AppConfig.sqlite_config;

import java.util.ArrayList;

public class SQLiteModelExam extends SQLiteOpenHelper {
    public SQLiteModelExam(Context context) {

        // Same file name and version as the other helpers, so all of them see one schema and one
        // upgrade.
        super(context, sqlite_config.DATABASE_NAME, null, sqlite_config.DATABASE_VERSION);
    }

    public void onCreate(SQLiteDatabase db) {
        // All seven tables are created here too, so the schema is complete whichever helper opens
        // the file first.
        db.execSQL("CREATE TABLE IF NOT EXISTS modelexam(id integer primary key, question text,answer text,type text)");
        db.execSQL("CREATE TABLE IF NOT EXISTS mocktest(id integer primary key, question text,answer text,type text)");
        db.execSQL("CREATE TABLE IF NOT EXISTS previousexam(id integer primary key, question text,answer text,type text)");
        db.execSQL("CREATE TABLE IF NOT EXISTS dailyexam(id integer primary key, question text,answer text,type text)");
        db.execSQL("CREATE TABLE IF NOT EXISTS playwin(id integer primary key,quizid integer,dayid integer,score integer,right integer,wrong integer,unatt integer)");
        db.execSQL("CREATE TABLE IF NOT EXISTS flashmessage(id integer primary key,msgid integer,message text,date text,status text,timeout integer)");
        db.execSQL("CREATE TABLE IF NOT EXISTS videooffline(id integer primary key,videoid text,title text,caption text,filename text,quality text,thumb text)");
    }

    /**
     * Every table is dropped before onCreate rebuilds them, so an upgrade empties the whole
     * database, not only modelexam.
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

    public boolean InsertData(String question, String answer, String type) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("question", question);
        contentValues.put("answer", answer);
        contentValues.put("type", type);
        // No duplicate check is made, so calling isQuestionExists with the same question and type
        // first is what keeps a pair unique; true is returned even if insert fails.
        db.insert("modelexam", null, contentValues);
        return true;
    }

    public boolean UpdateData(String question, String answer, String type) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("answer", answer);
        // Only the answer changes, and only in rows where both type and question match, e.g. the
        // same question under another type is left alone; String.valueOf turns a null type into
        // the text "null".
        db.update("modelexam", contentValues, "type = ? and question = ? ", new String[]{String.valueOf(type), question});
        return true;
    }

    public boolean UpdateData(Integer id, String question, String answer, String type) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("question", question);
        contentValues.put("answer", answer);
        contentValues.put("type", type);
        // Overwrites question, answer and type of the row with this id; zero matching rows changes
        // nothing.
        db.update("modelexam", contentValues, "id = ? ", new String[]{Integer.toString(id)});
        return true;
    }

    public Integer DeleteData(Integer id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns the count of deleted rows, 0 when the id is absent.
        return db.delete("modelexam", "id = ? ", new String[]{Integer.toString(id)});
    }

    public Integer DeleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("modelexam", null, null);
    }

    public Cursor getData(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The caller receives an open cursor before the first row and is responsible for closing
        // it.
        Cursor res = db.rawQuery("select * from modelexam where id=" + id + "", null);
        return res;
    }

    public boolean isQuestionExists(String question, String type) {
        SQLiteDatabase db = this.getReadableDatabase();
        // A question stored only under a different type counts as absent here.
        Cursor cursor = db.rawQuery("select * from modelexam where type=? and question=?", new String[]{String.valueOf(type), String.valueOf(question)});
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    public ArrayList<GetSetModelExamAnswer> getAllAnswers() {
        ArrayList<GetSetModelExamAnswer> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from modelexam", null);
        // An empty table makes moveToFirst leave the cursor after the last row, so an empty list
        // is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            GetSetModelExamAnswer obj = new GetSetModelExamAnswer(cursor.getString(cursor.getColumnIndex("question")), cursor.getString(cursor.getColumnIndex("answer")), cursor.getString(cursor.getColumnIndex("type")));
            list.add(obj);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }


}
