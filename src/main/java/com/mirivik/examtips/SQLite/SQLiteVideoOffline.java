/*
 * Opens the app's SQLite database through SQLiteOpenHelper, creates seven tables on first use and
 * rebuilds all of them on a version change, then offers insert, update, delete and query calls on
 * the videooffline table. Each method gets the database from the helper on every call and leaves
 * it open. Rows are keyed by the integer id column, while isVideoExists looks rows up by filename,
 * so callers can check for a saved file before inserting its row.
 */
package com.mirivik.examtips.SQLite;

import Model.GetSetVideoOffline;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mirivik.examtips.AppConfig.sqlite_config;

import java.util.ArrayList;

/**
 * Stores offline video rows in the shared "com_mirivik_exms" database, which also holds the exam, quiz
 * and message tables.
 */
public class SQLiteVideoOffline extends SQLiteOpenHelper
{
    /**
     * Name and version come from sqlite_config; raising the version makes the framework call
     * onUpgrade the next time the database is opened.
     */
    public SQLiteVideoOffline(Context context)
    {
        super(context, sqlite_config.DATABASE_NAME, null, sqlite_config.DATABASE_VERSION);
    }

    /**
     * Runs only when the database is first created; IF NOT EXISTS keeps each statement from
     * failing on a table that is already present.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase)
    {
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS modelexam(id integer primary key, question text,answer text,type text)");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS mocktest(id integer primary key, question text,answer text,type text)");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS previousexam(id integer primary key, question text,answer text,type text)");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS dailyexam(id integer primary key, question text,answer text,type text)");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS playwin(id integer primary key,quizid integer,dayid integer,score integer,right integer,wrong integer,unatt integer)");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS flashmessage(id integer primary key,msgid integer,message text,date text,status text,timeout integer)");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS videooffline(id integer primary key,videoid text,title text,caption text,filename text,quality text,thumb text)");
    }

    /**
     * Ignores both version numbers: every upgrade drops all seven tables, discarding stored rows,
     * and recreates them empty through onCreate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1)
    {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS modelexam");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS mocktest");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS previousexam");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS dailyexam");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS playwin");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS flashmessage");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS videooffline");
        onCreate(sqLiteDatabase);
    }

    /**
     * SQLite assigns the id. Always returns true, because the row id or -1 that insert returns is
     * not passed on.
     */
    public boolean InsertData(String Videoid, String Title, String Caption, String Filename, String Quality, String Thumb)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("videoid",Videoid);
        contentValues.put("title",Title);
        contentValues.put("caption",Caption);
        contentValues.put("filename",Filename);
        contentValues.put("quality",Quality);
        contentValues.put("thumb",Thumb);

        db.insert("videooffline",null,contentValues);
        return true;
    }

    /**
     * Overwrites all six text columns of the row with a matching id. An unmatched id changes
     * nothing, yet true is still returned. A null id throws on unboxing in Integer.toString.
     */
    public boolean UpdateData(Integer id, String Videoid,String Title,String Caption,String Filename,String Quality,String Thumb)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("videoid",Videoid);
        contentValues.put("title",Title);
        contentValues.put("caption",Caption);
        contentValues.put("filename",Filename);
        contentValues.put("quality",Quality);
        contentValues.put("thumb",Thumb);

        db.update("videooffline", contentValues,"id = ? ",new String[]{Integer.toString(id)});
        return true;
    }

    public Integer DeleteData(Integer id)
    {
        SQLiteDatabase db =this.getWritableDatabase();
        // Returns the number of rows removed, which is 0 when no row has that id.
        return db.delete("videooffline","id = ? ",new String[]{Integer.toString(id)});
    }

    public Integer DeleteAll()
    {
        SQLiteDatabase db =this.getWritableDatabase();
        // A null where clause makes delete remove every row and return how many it removed.
        return db.delete("videooffline",null,null);
    }

    public Cursor getData(int id)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        // The caller owns the returned cursor, which is positioned before its first row, and must
        // close it. At most one row comes back because id is the primary key.
        Cursor res =  db.rawQuery("select * from videooffline where id="+id+"", null );
        return res;
    }

    public boolean isVideoExists(String filename)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        // Matches on the filename column.
        Cursor res =  db.rawQuery("select * from videooffline where filename=?", new String[]{String.valueOf(filename)} );
        // String.valueOf turns a null filename into the text "null", so null is never bound to the
        // query. The cursor is closed on both branches before returning.
        if (res.getCount()>0)
        {
            res.close();
            return true;
        }
        else
        {
            res.close();
            return false;
        }
    }

    public ArrayList<GetSetVideoOffline> getAllVideo()
    {
        ArrayList<GetSetVideoOffline> array_list = new ArrayList<GetSetVideoOffline>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from videooffline", null );
        // On an empty table, moveToFirst leaves the cursor past the last row, so the loop is
        // skipped and an empty list is returned.
        res.moveToFirst();

        while(res.isAfterLast() == false){

            // Columns are found by name with getColumnIndex, so the mapping does not depend on the
            // table's column order.
            GetSetVideoOffline b = new GetSetVideoOffline(
                    res.getInt(res.getColumnIndex("id")),
                    res.getString(res.getColumnIndex("videoid")),
                    res.getString(res.getColumnIndex("title")),
                    res.getString(res.getColumnIndex("caption")),
                    res.getString(res.getColumnIndex("filename")),
                    res.getString(res.getColumnIndex("quality")),
                    res.getString(res.getColumnIndex("thumb"))
            );

            array_list.add(b);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }
}
