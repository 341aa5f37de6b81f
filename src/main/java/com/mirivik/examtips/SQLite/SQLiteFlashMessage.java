/*
 * Keeps server-sent flash messages in the flashmessage table, keyed by the server's msgid rather
 * than the local id. Messages enter with whatever status the caller gives. getAllMessages returns
 * only rows whose status is 'A', and setStatusRead marks a message 'R' so it drops out of that
 * list. onCreate and onUpgrade carry the same seven tables as SQLiteDailyExam, so an upgrade run
 * through either helper wipes the rows of both.
 */
package com.mirivik.examtips.SQLite;

import Model.GetSetFlashMessage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import com.mirivik.examtips.AppConfig.sqlite_config;

import java.util.ArrayList;

public class SQLiteFlashMessage extends SQLiteOpenHelper {

    public SQLiteFlashMessage(@Nullable Context context) {
        super(context, sqlite_config.DATABASE_NAME, null, sqlite_config.DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS modelexam(id integer primary key, question text,answer text,type text)");
        db.execSQL("CREATE TABLE IF NOT EXISTS mocktest(id integer primary key, question text,answer text,type text)");
        db.execSQL("CREATE TABLE IF NOT EXISTS previousexam(id integer primary key, question text,answer text,type text)");
        db.execSQL("CREATE TABLE IF NOT EXISTS dailyexam(id integer primary key, question text,answer text,type text)");
        db.execSQL("CREATE TABLE IF NOT EXISTS playwin(id integer primary key,quizid integer,dayid integer,score integer,right integer,wrong integer,unatt integer)");
        db.execSQL("CREATE TABLE IF NOT EXISTS flashmessage(id integer primary key,msgid integer,message text,date text,status text,timeout integer)");
        db.execSQL("CREATE TABLE IF NOT EXISTS videooffline(id integer primary key,videoid text,title text,caption text,filename text,quality text,thumb text)");
    }

    @Override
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

    public boolean InsertData(String id, String message, String date, String status,String timeout){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put("msgid",id);
        contentValues.put("message",message);
        contentValues.put("date",date);
        contentValues.put("status",status);
        // msgid and timeout have integer affinity, so numeric strings passed here are stored as
        // integers. Nothing prevents a second row with the same msgid, which isMessageExists lets
        // a caller avoid.
        contentValues.put("timeout",timeout);
        db.insert("flashmessage",null,contentValues);
        return true;
    }

    public boolean setStatusRead(String id){
        SQLiteDatabase db=this.getWritableDatabase();
        // Every row with that msgid is marked read, including any duplicates.
        db.execSQL("UPDATE flashmessage SET status='R' WHERE msgid=? ",new Object[]{String.valueOf(id)});
        return true;
    }

    public Integer DeleteData(Integer id){
        SQLiteDatabase db=this.getWritableDatabase();
        // The text form of id still matches the integer msgid column, because SQLite applies the
        // column's numeric affinity to the compared value.
        return db.delete("flashmessage", "msgid = ? ",new String[]{Integer.toString(id)});
    }

    public Integer DeleteAll(){
        SQLiteDatabase db=this.getWritableDatabase();
        return db.delete("flashmessage",null,null);
    }

    public Cursor getData(int id){
        SQLiteDatabase db=this.getReadableDatabase();
        // msgid is compared to an int concatenated into the SQL; the caller must close the
        // returned cursor.
        Cursor cursor=db.rawQuery("select * from flashmessage where msgid="+id,null);
        return cursor;
    }

    public boolean isMessageExists(String id){
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor=db.rawQuery("select * from flashmessage where msgid=? ",new String[]{String.valueOf(id)});
        if(cursor.getCount()>0) {
            cursor.close();
            return true;
        }else{
            cursor.close();
            return false;
        }
    }

    public ArrayList<GetSetFlashMessage> getAllMessages(){
        SQLiteDatabase db=this.getReadableDatabase();
        ArrayList<GetSetFlashMessage>list=new ArrayList<>();
        // Status 'A' is matched exactly, so rows inserted with any other status, or marked 'R'
        // later, never appear here.
        Cursor cursor=db.rawQuery("select * from flashmessage where status='A'",null);
        cursor.moveToFirst();
        while(!cursor.isAfterLast()){
            list.add(new GetSetFlashMessage(
                    cursor.getString(cursor.getColumnIndex("msgid")),
                    cursor.getString(cursor.getColumnIndex("message")),
                    cursor.getString(cursor.getColumnIndex("date")),
                    cursor.getString(cursor.getColumnIndex("status")),
                    cursor.getInt(cursor.getColumnIndex("timeout"))
            ));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

}
