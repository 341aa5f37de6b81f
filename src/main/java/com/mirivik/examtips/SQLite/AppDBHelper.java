/*
 * Lists table names from sqlite_master and compares them with sqlite_config.ALL_TABLE to tell
 * whether the stored schema lacks configured tables. isNewTable and getMyTableCount both build on
 * the no-argument getAllTable and count the configured names it does not return; calling any of
 * them opens the database through this helper.
 */
package com.mirivik.examtips.SQLite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import com.mirivik.examtips.AppConfig.sqlite_config;

import java.util.ArrayList;

/**
 * Opens the same "com_mirivik_exms" file at version 1 as SQLiteDailyExam and SQLiteFlashMessage, but
 * creates no tables. If this helper opens a fresh file first, version 1 is recorded and the
 * others' onCreate never runs.
 */
public class AppDBHelper extends SQLiteOpenHelper {
    public AppDBHelper(@Nullable Context context) {
        super(context, sqlite_config.DATABASE_NAME, null, sqlite_config.DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

//region get All Table in Database

    public ArrayList<String> getAllTable(boolean ExceptAndroid_Metadata){
        ArrayList<String> tb_name = new ArrayList<>();
        String query;
        // android_metadata is the table the platform adds to hold the database locale; this flag
        // leaves it out of the result.
        if(ExceptAndroid_Metadata==true) {
            query="SELECT name FROM sqlite_master WHERE type='table' and name!='android_metadata' ";
        }else{
            query="SELECT name FROM sqlite_master WHERE type='table' ";
        }
        SQLiteDatabase myDatabase = this.getReadableDatabase();
        Cursor cursor = myDatabase.rawQuery(query, null);
        Integer counter=cursor.getCount();
        // On an empty result, moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            tb_name.add(cursor.getString(0));
            cursor.moveToNext();
        }
        cursor.close();
        return tb_name;
    }

//endregion


//--------------------------------------------------------------------------------------------------------//
/*DESCRIPTION: Check Database is New or Version change and compare all table and return true or false
* if new table is found return true else false
*/

    //region Check Database New Table or Not

    public ArrayList<String> getAllTable(){
        ArrayList<String> tb_name = new ArrayList<>();
        String query;
        query = "SELECT name FROM sqlite_master WHERE type='table' ";
        SQLiteDatabase myDatabase = this.getReadableDatabase();
        Cursor cursor = myDatabase.rawQuery(query, null);
        Integer counter=cursor.getCount();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            tb_name.add(cursor.getString(0));
            cursor.moveToNext();
        }
        cursor.close();
        return tb_name;
    }

    public boolean isNewTable(){
        ArrayList<String> alltable=getAllTable();
        ArrayList notTable=new ArrayList();
        boolean newtable=false;
        boolean found;
        // A database with no tables at all returns false here, even though every configured table
        // is then missing.
        if(alltable.size()>0) {
            int new_tablecount=sqlite_config.ALL_TABLE.length;
            if (new_tablecount>0) {
                for(int i=0;i<new_tablecount;i++){
                    String newTableName=sqlite_config.ALL_TABLE[i];
                    found=alltable.contains(newTableName);
                    if(!found) {
                        notTable.add(newTableName);
                    }
                }
                // For example, with ALL_TABLE {mocktest, dailyexam} and only android_metadata and
                // mocktest present, dailyexam lands in notTable and the result is true.
                if(notTable.size()>0){
                    newtable=true;
                }
            }
        }
        return newtable;
    }

    public int getMyTableCount(){
        int count=0;
        ArrayList<String> alltable=getAllTable();
        ArrayList notTable=new ArrayList();
        boolean found;
        if(alltable.size()>0) {
            int new_tablecount=sqlite_config.ALL_TABLE.length;
            if (new_tablecount>0) {
                for(int i=0;i<new_tablecount;i++){
                    String newTableName=sqlite_config.ALL_TABLE[i];
                    found=alltable.contains(newTableName);
                    if(!found) {
                        notTable.add(newTableName);
                    }
                }
                // Returns 1 when the number of missing configured tables differs from
                // TOTAL_INSTALLED_TABLE, else 0; with TOTAL_INSTALLED_TABLE at 0 and one table
                // missing, 1 differs from 0 and the result is 1.
                if(notTable.size()!=sqlite_config.TOTAL_INSTALLED_TABLE){
                    count=1;
                }
            }
        }
        return count;
    }

    //endregion

}
