/*
 * Holding screen shown during an app update. It creates any missing local SQLite tables, then
 * after TIME_OUT milliseconds opens SplashActivity and finishes. It extends AppCompatActivity
 * directly, so AppBaseActivity's secure window and push receiver do not apply. Back is blocked and
 * only shows a "please wait" toast while the timer runs.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mirivik.examtips.AppConfig.sqlite_config;
import com.mirivik.examtips.R;
import com.mirivik.examtips.SQLite.AppDBHelper;
import com.mirivik.examtips.SplashActivity;

import java.util.ArrayList;

public class AppUpdateActivity extends AppCompatActivity {
    AppDialog appDialog;
    AppDBHelper appDBHelper;
    /**
     * Delay in milliseconds before SplashActivity opens, measured from the end of table creation.
     */
    int TIME_OUT = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.PlayWinTop));
        }
        setContentView(R.layout.activity_app_update);

        //*********SET DEFAULTS*********//
        appDialog = new AppDialog(this);
        // The helper must exist before init_component, which reads and writes through it.
        appDBHelper = new AppDBHelper(this);

        //*********INIT COMPONENT*********//
        try {
            // Table creation runs on the main thread before the timer is posted, so the delay
            // starts once it is done. Exceptions are swallowed, so the splash still opens after a
            // failure.
            init_component();
            init_events();
        } catch (Exception e) {
            /*ERROR*/
        }
        //OPEN SPLASH AFTER DELAY
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent m = new Intent(AppUpdateActivity.this, SplashActivity.class);
                startActivity(m);
                finish();
            }
        }, TIME_OUT);

    }

    private void init_component() {
        //ADDING NEW TABLE//
        ArrayList<String> arrayList = appDBHelper.getAllTable(false);//CHECK TABLE
        int rcount = sqlite_config.ALL_TABLE.length;
        SQLiteDatabase db = appDBHelper.getWritableDatabase();
        if (rcount > 0) {
            for (int i = 0; i < rcount; i++) {
                String tableName = sqlite_config.ALL_TABLE[i];
                // Only names with a matching branch are created, and an unknown name is skipped.
                // IF NOT EXISTS also guards against a table the list missed.
                if (!arrayList.contains(tableName)) {// IF TABLE NOT FOUND THEN CREATE
                    // Each CREATE has its own try, so one failed statement does not stop the
                    // remaining tables. These steps are the same as AppBaseActivity.WriteTable.
                    if (tableName.equals("mocktest")) {
                        try {
                            String sql = "CREATE TABLE IF NOT EXISTS mocktest(id integer primary key, question text,answer text,type text)";
                            db.execSQL(sql);
                        } catch (Exception e) {
                            /*ERROR*/
                        }
                    }
                    if (tableName.equals("modelexam")) {
                        try {
                            String sql = "CREATE TABLE IF NOT EXISTS modelexam(id integer primary key, question text,answer text,type text)";
                            db.execSQL(sql);
                        } catch (Exception e) {
                            /*ERROR*/
                        }
                    }
                    if (tableName.equals("previousexam")) {
                        try {
                            String sql = "CREATE TABLE IF NOT EXISTS previousexam(id integer primary key, question text,answer text,type text)";
                            db.execSQL(sql);
                        } catch (Exception e) {
                            /*ERROR*/
                        }
                    }
                    if (tableName.equals("dailyexam")) {
                        try {
                            String sql = "CREATE TABLE IF NOT EXISTS dailyexam(id integer primary key, question text,answer text,type text)";
                            db.execSQL(sql);
                        } catch (Exception e) {
                            /*ERROR*/
                        }
                    }
                    if (tableName.equals("playwin")) {
                        try {
                            String sql = "CREATE TABLE IF NOT EXISTS playwin(id integer primary key,quizid integer,dayid integer,score integer,right integer,wrong integer,unatt integer)";
                            db.execSQL(sql);
                        } catch (Exception e) {
                            /*ERROR*/
                        }
                    }
                    if (tableName.equals("flashmessage")) {
                        try {
                            String sql = "CREATE TABLE IF NOT EXISTS flashmessage(id integer primary key,msgid integer,message text,date text,status text,timeout integer)";
                            db.execSQL(sql);
                        } catch (Exception e) {
                            /*ERROR*/
                        }
                    }
                    if (tableName.equals("videooffline")) {
                        try {
                            String sql = "CREATE TABLE IF NOT EXISTS videooffline(id integer primary key,videoid text,title text,caption text,filename text,quality text,thumb text)";
                            db.execSQL(sql);
                        } catch (Exception e) {
                            /*ERROR*/
                        }
                    }
                }
            }
        }

    }

    private void init_events() {

    }

    @Override
    public void onBackPressed() {
        // Super is not called, so back cannot leave the screen before the timer opens the splash.
        Toast.makeText(this, getString(R.string.str_pleasewait), Toast.LENGTH_SHORT).show();
    }
}
