/*
 * onCreate builds the full seven-table schema and onUpgrade drops and rebuilds it, so raising
 * sqlite_config.DATABASE_VERSION erases every saved row in all seven tables. The write methods go
 * through ContentValues or bound arguments, while getData concatenates its int ID into the SQL and
 * hands its open cursor to the caller.
 */
package com.mirivik.examtips.SQLite;

import Model.GetSetDailyExamAnswer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import com.mirivik.examtips.AppConfig.sqlite_config;

import java.util.ArrayList;

/**
 * Reads and writes the dailyexam table in the shared "com_mirivik_exms" database.
 */
public class SQLiteDailyExam extends SQLiteOpenHelper {

    public SQLiteDailyExam(@Nullable Context context) {
        super(context, sqlite_config.DATABASE_NAME, null, sqlite_config.DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets this run without error against a file where another helper already
        // made some of these tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS mocktest(id integer primary key, question text,answer text,type text)");
        db.execSQL("CREATE TABLE IF NOT EXISTS modelexam(id integer primary key, question text,answer text,type text)");
        db.execSQL("CREATE TABLE IF NOT EXISTS previousexam(id integer primary key, question text,answer text,type text)");
        db.execSQL("CREATE TABLE IF NOT EXISTS dailyexam(id integer primary key, question text,answer text,type text)");
        db.execSQL("CREATE TABLE IF NOT EXISTS playwin(id integer primary key,quizid integer,dayid integer,score integer,right integer,wrong integer,unatt integer)");
        db.execSQL("CREATE TABLE IF NOT EXISTS flashmessage(id integer primary key,msgid integer,message text,date text,status text,timeout integer)");
        db.execSQL("CREATE TABLE IF NOT EXISTS videooffline(id integer primary key,videoid text,title text,caption text,filename text,quality text,thumb text)");
    }

    @Override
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

    public boolean InsertData(String question, String answer){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put("question",question);
        contentValues.put("answer",answer);
        // id is left out, so SQLite assigns the next rowid. The question column has no unique
        // constraint, so repeated calls add duplicate rows unless the caller checks
        // isQuestionExists first. The insert's result is discarded and true is returned.
        db.insert("dailyexam",null,contentValues);
        return true;
    }

    public boolean UpdateData(String question, String answer){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put("answer",answer);
        // Changes the answer of every row whose question matches exactly; with no match nothing
        // changes and true is still returned.
        db.update("dailyexam",contentValues, "question = ? ",new String[]{question});
        return true;
    }

    public boolean UpdateData(Integer id, String question, String answer){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put("question",question);
        contentValues.put("answer",answer);
        // A null id throws NullPointerException when it is unboxed for Integer.toString.
        db.update("dailyexam",contentValues, "id = ? ",new String[]{Integer.toString(id)});
        return true;
    }

    public Integer DeleteData(Integer id){
        SQLiteDatabase db=this.getWritableDatabase();
        // Returns the number of rows deleted, which is 0 when no row has that id.
        return db.delete("dailyexam", "id = ? ",new String[]{Integer.toString(id)});
    }

    public Integer DeleteAll(){
        SQLiteDatabase db=this.getWritableDatabase();
        return db.delete("dailyexam",null,null);
    }

    public Cursor getData(int id){
        SQLiteDatabase db=this.getReadableDatabase();
        // The int is concatenated straight into the SQL; the cursor is returned open, so the
        // caller must close it.
        Cursor cursor=db.rawQuery("select * from dailyexam where id="+id,null);
        return cursor;
    }

    public boolean isQuestionExists(String question){
        SQLiteDatabase db=this.getReadableDatabase();
        // String.valueOf turns a null question into the text "null", so a null argument searches
        // for that literal rather than failing.
        Cursor cursor=db.rawQuery("select * from dailyexam where question=?",new String[]{String.valueOf(question)});
        if(cursor.getCount()>0) {
            cursor.close();
            return true;
        }else{
            cursor.close();
            return false;
        }
    }

    public ArrayList<GetSetDailyExamAnswer> getAllAnswers(){
        SQLiteDatabase db=this.getReadableDatabase();
        ArrayList<GetSetDailyExamAnswer>list=new ArrayList<>();
        Cursor cursor=db.rawQuery("select * from dailyexam",null);
        cursor.moveToFirst();
        // An empty table leaves the cursor after the last row at once, which gives an empty list;
        // the query sets no order, so rows come back in SQLite's scan order.
        while(!cursor.isAfterLast()){
            list.add(new GetSetDailyExamAnswer(
                    cursor.getString(cursor.getColumnIndex("question")),
                    cursor.getString(cursor.getColumnIndex("answer"))
            ));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

}
