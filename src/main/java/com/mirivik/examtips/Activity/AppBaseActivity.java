/*
 * Base screen for the app's activities: it sets the window secure, keeps a push receiver
 * registered only between onResume and onPause, and gives subclasses shared helpers. On a
 * "registrationComplete" broadcast the receiver subscribes the device to the "global" topic once,
 * and a flag in SessionManager stops repeat subscriptions. The helpers check permissions, read the
 * logged-in user from SessionManager, show bottom sheets and flash messages, and create missing
 * SQLite tables. Navigation helpers open screens on top of the current one, except BecomePaid and
 * ShowIsUSBPC, which clear the task. Errors go to AppErrorActivity through ErrorReport, passing
 * the "Page" and "Error" extras.
 */
package com.mirivik.examtips.Activity;

import Common.SessionManager;

import Model.GetSetFlashMessage;

import ResponseModel.ResponseCommon;

import Validation.TextInput;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.mirivik.examtips.AppConfig.api_config;
import com.mirivik.examtips.AppConfig.sqlite_config;
import com.mirivik.examtips.BottomSheet.BottomSheetDownloadChooser;
import com.mirivik.examtips.BottomSheet.BottomSheetMenu;
import com.mirivik.examtips.BottomSheet.BottomSheetMessaging;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.Notification.NotificationUtils;
import com.mirivik.examtips.R;
import com.mirivik.examtips.SQLite.AppDBHelper;
import com.mirivik.examtips.SQLite.SQLiteFlashMessage;
import com.tapadoo.alerter.Alerter;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppBaseActivity extends AppCompatActivity {
    private BroadcastReceiver pushBroadcastReceiver;
    private TextInput textInput;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FLAG_SECURE is applied before super.onCreate so the window is already secure when any
        // content is drawn. It blocks screenshots and hides the content in the recent-apps
        // preview.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        super.onCreate(savedInstanceState);

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            }
        } catch (Exception e) {
            /*ERROR*/
        }
        // The receiver is only built here; onResume registers it and onPause removes it, so it
        // hears broadcasts only while this screen is in the foreground. A "pushNotification"
        // action is accepted but nothing is done with it.
        pushBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // subscribe to global topic to receive app wide notifications
                    boolean chkSubscription = SessionManager.getInstance(getApplicationContext()).IsFCMGlobalComplete();
                    // The SessionManager flag makes the topic subscription happen once per stored
                    // session rather than on every registration broadcast.
                    if (!chkSubscription) {
                        FirebaseMessaging.getInstance().subscribeToTopic("global");
                        SessionManager.getInstance(getApplicationContext()).setFCMGlobal();
                    }
                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received
                }
            }
        };
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same receiver instance is registered under two filters; the single
        // unregisterReceiver call in onPause removes both registrations.
        LocalBroadcastManager.getInstance(this).registerReceiver(pushBroadcastReceiver,
                new IntentFilter("registrationComplete"));

        // register new push message receiver
        // by doing this, the activity will be notified each time a new message
        // arrives
        LocalBroadcastManager.getInstance(this).registerReceiver(pushBroadcastReceiver,
                new IntentFilter("pushNotification"));

        // clear the notification area when the app is opened
        NotificationUtils.clearNotifications(getApplicationContext());
    }

    @Override
    protected void onPause() {
        // Unregistering before super.onPause mirrors the registration in onResume. Without it, a
        // second onResume would add the filters again.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushBroadcastReceiver);
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Unregisters a receiver this screen registered. A null or already unregistered one is ignored.
     */
    protected void release_receiver(BroadcastReceiver receiver) {
        if (receiver != null) {
            try {
                unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Any exception from showing the sheet is swallowed, for example when the fragment manager has
     * already saved its state, so the call can fail without any sign.
     */
    public void ShowDownloader() {
        try {
            BottomSheetDownloadChooser dialog = new BottomSheetDownloadChooser();
            dialog.show(getSupportFragmentManager(), "Dialogue");
        } catch (Exception e) {
            /**ERROR*/
        }
    }

    public void SwipeMessage(String msg) {
        try {
            Bundle bundle = new Bundle();
            // The text travels to the sheet as the "Message" argument. Every sheet in this class
            // uses the tag "Dialogue".
            bundle.putString("Message", msg);

            BottomSheetMessaging bottomSheetMessaging = new BottomSheetMessaging();
            bottomSheetMessaging.setArguments(bundle);
            bottomSheetMessaging.show(getSupportFragmentManager(), "Dialogue");
        } catch (Exception e) {
            /**ERROR*/
        }
    }

    /**
     * The View parameter lets a layout's onClick attribute name this method directly. The view
     * itself is not used.
     */
    public void openBottomMenu(View v) {
        BottomSheetMenu dialog = new BottomSheetMenu();
        dialog.show(getSupportFragmentManager(), "Dialogue");
    }

    public void goBackMenu(View v) {
        onBackPressed();
    }

    public void goBackPressed() {
        onBackPressed();
    }

    /**
     * Sends the device push token to the server under the "TOKEN" label, and only when the trimmed
     * user id is non-empty. The caller gets no result. A null body returns early, and network
     * failures and any exception are swallowed.
     */
    public void SetFirebaseToken(String deviceToken) {
        try {
            String userIDx = SessionManager.getInstance(this).getUserDetails().getUserId().trim();
            if (userIDx != null && userIDx.length() > 0) {
                //call user token
                Call<ResponseCommon> call = APIClient.getClient().create(APIService.class).userToken(userIDx, deviceToken, "TOKEN");
                call.enqueue(new Callback<ResponseCommon>() {
                    @Override
                    public void onResponse(Call<ResponseCommon> call, Response<ResponseCommon> response) {
                        if (response.body() == null) {
                            return;
                        }
                        String strResponse = response.body().getAuthResponse();
                        String strMessage = response.body().getAuthMessage();
                        if (strResponse.equals("success")) {
                            //OK
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseCommon> call, Throwable t) {
                        /*ERROR*/
                    }
                });
            }
        } catch (Exception e) {
            //ERROR
        }
    }

    /**
     * Stores the token under "devicePushToken" in the private (MODE_PRIVATE) "pscext_firebase"
     * preferences. commit writes synchronously on the calling thread.
     */
    public void storeRegIdInPref(String token) {
        // commit is used instead of apply, so the value is on disk by the time this method
        // returns.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("pscext_firebase", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("devicePushToken", token);
        editor.commit();
    }


    public boolean isFileWrite() {
        // Below Android M, permissions are granted at install, so the method returns true without
        // checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    public boolean isFileRead() {
        // Unlike isFileWrite, this check has no version branch; ContextCompat answers for older
        // platforms too.
        return ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isCameraAccess() {
        return ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public String getMyImage() {
        // Turns the stored image into a full URL. For example, "uploads/a.jpg" is not a URL, so it
        // becomes SITE_URL + "uploads/a.jpg". A URL is returned as it is, and an empty value falls
        // back to the default user image.
        String myImage = SessionManager.getInstance(this).getUserDetails().getImage().trim();//get my image
        if (myImage.length() > 0) {
            textInput = new TextInput();
            if (!textInput.IsUrl(myImage)) {
                //local file
                myImage = api_config.SITE_URL + myImage;
            }
        } else {
            //default image
            myImage = api_config.IMAGE_USER_DEFAULT;
        }
        return myImage;
    }

    public boolean IamPaid() {
        // Only a trimmed status of exactly "A" counts as paid. The test is case-sensitive, so "a",
        // empty or any other value gives false.
        String sstatus = SessionManager.getInstance(this).getUserDetails().getStatus().trim();
        if (sstatus.equals("A")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean IsUSBtoPC(Context context) {
        // Registering a null receiver only returns the last sticky broadcast for this action,
        // without listening for new ones. If there is no such broadcast, or it lacks the
        // "connected" extra, the result is false.
        Intent intent = context.registerReceiver(null, new IntentFilter("android.hardware.usb.action.USB_STATE"));
        return intent != null && intent.getBooleanExtra("connected", false);
    }

    /**
     * Like the go* methods that follow, this takes a View so a layout onClick can call it. It
     * opens the target screen on top of the current one without finishing it.
     */
    public void goCourse(View view) {
        Intent intent = new Intent(AppBaseActivity.this, CourseActivity.class);
        startActivity(intent);
    }

    public void goMockTest(View view) {
        Intent intent = new Intent(AppBaseActivity.this, MockTestActivity.class);
        startActivity(intent);
    }

    public void goPreviousExam(View view) {
        Intent intent = new Intent(AppBaseActivity.this, PreviousExamActivity.class);
        startActivity(intent);
    }

    public void goQuestionTime(View view) {
        Intent intent = new Intent(AppBaseActivity.this, QuestionTimeActivity.class);
        startActivity(intent);
    }

    public void goDailyExam(View view) {
        Intent intent = new Intent(AppBaseActivity.this, DailyExamActivity.class);
        startActivity(intent);
    }

    public void goCurrentAffair(View view) {
        Intent intent = new Intent(AppBaseActivity.this, CurrentAffairsActivity.class);
        startActivity(intent);
    }

    public void goFreePDF(View view) {
        Intent intent = new Intent(AppBaseActivity.this, FreePdfActivity.class);
        startActivity(intent);
    }

    public void goOnlineStore(View view) {
        Intent intent = new Intent(AppBaseActivity.this, OnlineStoreActivity.class);
        startActivity(intent);
    }

    public void goNewCourse(View view) {
        Intent intent = new Intent(AppBaseActivity.this, CourseNewActivity.class);
        startActivity(intent);
    }

    public void goMyAccount(View view) {
        Intent intent = new Intent(AppBaseActivity.this, MyAccountActivity.class);
        startActivity(intent);
    }

    public void goPlayWin(View view) {
        Intent intent = new Intent(AppBaseActivity.this, PlayWinActivity.class);
        startActivity(intent);
    }

    public void goRefer(View view) {
        Intent intent = new Intent(AppBaseActivity.this, ReferActivity.class);
        startActivity(intent);
    }

    public void goVideoClass(View view) {
        Intent intent = new Intent(AppBaseActivity.this, VideoClassesActivity.class);
        startActivity(intent);
    }

    public void goMotivationVideo(View view) {
        Intent m = new Intent(AppBaseActivity.this, MotivationVideosActivity.class);
        startActivity(m);
    }

    public void goTeachers(View view) {
        Intent m = new Intent(AppBaseActivity.this, TeachersActivity.class);
        startActivity(m);
    }

    public void goMotivators(View view) {
        Intent m = new Intent(AppBaseActivity.this, MotivatorsActivity.class);
        startActivity(m);
    }


    public void goNoPermission(View v) {
        // With an empty error, AppErrorActivity hides its report panel, so this only shows the
        // error screen with the given page label.
        ErrorReport("No Permission", "");
    }

    public void goError(View v) {
        ErrorReport("Refer Friend", "");
    }

    public void goBecomeMember(View view) {
        BecomePaid();
    }

    public void BecomePaid() {
        // The "PAGE" extra tells AppWarningPage which content to show. NEW_TASK with CLEAR_TASK
        // empties the back stack so the warning page becomes the task root, and finish closes this
        // screen as well.
        Intent m = new Intent(AppBaseActivity.this, AppWarningPage.class);
        Bundle b = new Bundle();
        b.putString("PAGE", "BECOME_MEMBER");
        m.putExtras(b);
        m.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(m);
        finish();
    }

    public void ShowIsUSBPC() {
        // Same routing as BecomePaid, but with the "VIDEO_STOP" page value.
        Intent m = new Intent(AppBaseActivity.this, AppWarningPage.class);
        Bundle b = new Bundle();
        b.putString("PAGE", "VIDEO_STOP");
        m.putExtras(b);
        m.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(m);
        finish();
    }

    public void ErrorReport(String sPage, String sError) {
        // AppErrorActivity reads these "Page" and "Error" keys. A non-empty error shows its report
        // panel, which can send the error to the server. This screen is not finished, so back
        // returns here unless the error screen overrides back.
        Intent intent = new Intent(AppBaseActivity.this, AppErrorActivity.class);
        Bundle b = new Bundle();
        b.putString("Page", sPage);
        b.putString("Error", sError);
        intent.putExtras(b);
        startActivity(intent);
    }

    public void ShowFlashMessage() {
        try {
            SQLiteFlashMessage sqLiteFlashMessage = new SQLiteFlashMessage(this);
            // Only the first stored message is shown on each call.
            ArrayList<GetSetFlashMessage> msgList = sqLiteFlashMessage.getAllMessages();
            if (msgList.size() > 0) {
                String sMessage = msgList.get(0).getMessage();
                String sID = msgList.get(0).getMessageId();
                int iTimeout = msgList.get(0).getTimeout();
                // The timeout is stored in seconds, with a 10-second floor. For example, 15 gives
                // 15000 ms, while 5 or 10 keep the default 10000 ms.
                int iTo = 10000;
                if (iTimeout > 10) {
                    iTo = iTimeout * 1000;
                }
                Alerter.create(this).setText(sMessage).setBackgroundColorRes(R.color.White)
                        .setTextAppearance(R.style.FlashMessageText)
                        .setDuration(iTo).setIcon(R.drawable.ic_flash_on_mattblack)
                        .setIconColorFilter(R.color.MattBlack)
                        .setEnterAnimation(R.anim.alerter_slide_in_from_left)
                        .setExitAnimation(R.anim.alerter_slide_out_to_right)
                        .show();

                // The message is marked read by its message id after the alert is shown. Any
                // exception skips this, and the failure is swallowed.
                sqLiteFlashMessage.setStatusRead(sID);
            }
        } catch (Exception e) {
            /*ERROR*/
        }
    }

    /**
     * Returns null when the query throws, so callers must check for null as well as for an empty
     * list.
     */
    public ArrayList<GetSetFlashMessage> GetAllFlashMessage() {
        try {
            SQLiteFlashMessage sqLiteFlashMessage = new SQLiteFlashMessage(this);
            return sqLiteFlashMessage.getAllMessages();

        } catch (Exception e) {
            /*ERROR*/
        }
        return null;
    }

    /**
     * Creates each table listed in sqlite_config.ALL_TABLE that is not among the existing names. A
     * listed name with no matching branch below is skipped. Each CREATE has IF NOT EXISTS and its
     * own try, so repeat runs are harmless and one failure does not stop the others.
     * AppUpdateActivity.init_component runs the same steps.
     */
    public void WriteTable() {
        AppDBHelper appDBHelper = new AppDBHelper(this);
        ArrayList<String> arrayList = appDBHelper.getAllTable(false);//CHECK TABLE
        int rcount = sqlite_config.ALL_TABLE.length;
        SQLiteDatabase db = appDBHelper.getWritableDatabase();
        if (rcount > 0) {
            for (int i = 0; i < rcount; i++) {
                String tableName = sqlite_config.ALL_TABLE[i];
                if (!arrayList.contains(tableName)) {// IF TABLE NOT FOUND THEN CREATE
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

    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            // Exceptions are caught and printed, so a partial delete is not reported to the
            // caller.
            deleteDir(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes depth-first, because File.delete fails on a non-empty directory. It stops at the
     * first child that cannot be removed and returns false, leaving the rest. A null or missing
     * path gives false. The directory passed in is removed too.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Uses the device's default time zone. Hours 0 to 11 give "Good Morning", 12 to 15 "Good
     * Afternoon" and 16 to 23 "Good Evening"; for example, 15:30 has hour 15 and gives "Good
     * Afternoon".
     */
    public String WelcomeMsg() {
        String sMessage = "Welcome";
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        if (hour >= 0 && hour < 12) {
            sMessage = "Good Morning";
        } else if (hour >= 12 && hour < 16) {
            sMessage = "Good Afternoon";
        } else if (hour >= 16 && hour < 25) {
            sMessage = "Good Evening";
        }
        else{
            sMessage = "Welcome";
        }
        return sMessage;
    }
}
