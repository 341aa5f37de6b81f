/*
 * Receives push messages and token refreshes from Firebase Cloud Messaging and turns them into
 * system notifications. A data payload is parsed into JSON and handed to CreateNotificationServer.
 * That method reads a nested "data" object and picks TextImage or TextOnly by the image URL's
 * length; both open StartPushActivity with the payload's route. A notification payload goes
 * instead to CreateNotification, which opens AppBaseActivity under a fixed title. All three
 * builders use one channel ID from resources, and each catches and drops every exception, so a
 * malformed message simply shows nothing. A new token is stored in private preferences and
 * announced by a local broadcast.
 */
package com.mirivik.examtips.Notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.mirivik.examtips.Activity.AppBaseActivity;
import com.mirivik.examtips.R;
import com.mirivik.examtips.StartPushActivity;

import java.util.Date;

import org.json.JSONObject;

public class ServerNotification extends FirebaseMessagingService {
    private String TAG = "App Notification";

    private NotificationUtils notificationUtils;
    private NotificationManager notificationManager;

    /**
     * The two checks are independent, so a message that carries both a data and a notification
     * payload produces two notifications. The platform calls this for notification payloads only
     * while the app is in the foreground; in the background the system tray shows them itself.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            try {
                // The data map's string form is parsed as JSON; if parsing fails, the exception is
                // swallowed and no server notification appears.
                JSONObject json = new JSONObject(remoteMessage.getData().toString());
                CreateNotificationServer(json);
            } catch (Exception e) {

            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // A null body throws inside CreateNotification and is caught there, so nothing is
            // shown.
            CreateNotification(remoteMessage.getNotification().getBody(), "PSC EXAM TIPS");
        }
    }

    // Regenerate new token
    @Override
    public void onNewToken(String s) {

        sendRegistrationToServer(s);

        //Save token in preferences
        storeRegIdInPref(s);

        // Notify UI that registration has completed.
        Intent registrationComplete = new Intent("registrationComplete");
        // The broadcast is sent only after storeRegIdInPref has committed, so a receiver can
        // already read the token back from preferences; LocalBroadcastManager delivers it only
        // inside this app process.
        registrationComplete.putExtra("token", s);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);

    }

    private void sendRegistrationToServer(String s) {
        // Implement this method to send token to your app server.
    }

    private void storeRegIdInPref(String token) {
        // The file name and key must match wherever the token is read back.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("pscext_firebase", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("devicePushToken", token);
        // commit writes to disk synchronously before returning, which is what makes the token
        // readable before the broadcast in onNewToken; its boolean result is ignored.
        editor.commit();
    }

    //----------------------------------------- CREATE SERVER NOTIFICATION -------------------------------------------//

    private void CreateNotificationServer(JSONObject message) {
        // Expects a nested "data" object with the keys image, route, action, title, message and
        // timestamp; getString throws JSONException for any missing key, and the catch below then
        // drops the whole message.
        try {
            JSONObject datapayload = message.getJSONObject("data");
            String Image = datapayload.getString("image");
            // imageUrl starts empty and is only replaced by the payload value; the length test
            // below picks the layout, so an empty value, or a 10-character one (10 is not greater
            // than 10), falls to the text-only branch.
            String imageUrl = "";
            String REDIRECTTO = "";
            String PAGETITLE = "";

            if (Image != null) {
                imageUrl = datapayload.getString("image");
            }
            if (datapayload.getString("route") != null) {
                REDIRECTTO = datapayload.getString("route");
            }
            if (datapayload.getString("action") != null) {
                PAGETITLE = datapayload.getString("action");
            }

            //Check Notification with or without Image
            if (imageUrl.length() > 10) {
                //Notification With Image
                String message_title = datapayload.getString("title");
                String message_description = datapayload.getString("message");
                String timestamp = datapayload.getString("timestamp");
                // The bitmap is fetched here, before the notification is built, and the value
                // NotificationUtils.getTimeMilliSec returns for the timestamp string becomes the
                // notification's "when" time.
                Bitmap bitmap = NotificationUtils.getBitmapFromUrl(imageUrl);
                TextImage(message_description, message_title,
                        NotificationUtils.getTimeMilliSec(timestamp), bitmap, PAGETITLE, REDIRECTTO);
            } else {
                //Notification without image
                String message_title = datapayload.getString("title");
                String message_description = datapayload.getString("message");
                String timestamp = datapayload.getString("timestamp");
                // The payload's action value is passed as the page-title argument and its route
                // value as the redirect target.
                TextOnly(message_description, message_title,
                        NotificationUtils.getTimeMilliSec(timestamp), PAGETITLE, REDIRECTTO);
            }

        } catch (Exception ex) {
        }
    }

    // Show Notification with Only Text
    private void TextOnly(String msg, String titlemsg,
                          long timestamp, String pagetitle, String redirectto) {
        // An empty message shows nothing; a null one throws and is silently caught.
        try {
            if (msg.length() > 0) {

                Spanned messageBody;

                // The Html.fromHtml overload with a mode flag exists only from API 24; older
                // devices fall back to the deprecated single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    messageBody = Html.fromHtml(msg, Html.FROM_HTML_MODE_COMPACT);
                } else {
                    messageBody = Html.fromHtml(msg);
                }

                Intent notifyIntent = new Intent(this, StartPushActivity.class);
                notifyIntent.putExtra("route", redirectto);
                // A unique action makes each Intent distinct, so with request code 0 and
                // FLAG_UPDATE_CURRENT a later notification does not overwrite the route extra of
                // an earlier one still showing.
                notifyIntent.setAction(Long.toString(System.currentTimeMillis()));
                // If StartPushActivity is already in the task, the activities above it are
                // finished before the intent reaches it.
                notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PendingIntent notifyPendingIntent = PendingIntent.getActivity(this, 0,
                        notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                Uri Sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                // The channel ID and name come from string resources and are shared by all three
                // builder methods.
                String NOTIFICATION_CHANNEL_ID = this.getString(R.string.default_notification_channel_id);
                String channelName = this.getString(R.string.notifications_admin_channel_name);



                // The sound, lights and vibration set on the builder apply only below API 26; from
                // API 26 the channel's settings govern them.
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_notification_icon)
                        .setContentTitle(titlemsg)
                        .setContentText(messageBody)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                        .setWhen(timestamp).setAutoCancel(true).setSound(Sound)
                        .setContentIntent(notifyPendingIntent).setLights(Color.GREEN, 3000, 3000)
                        .setVibrate(new long[]{500, 500}).setDefaults(NotificationCompat.DEFAULT_SOUND);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                    // Re-creating a channel whose ID already exists does not change its stored
                    // light or vibration settings, so these values take effect only the first time
                    // the channel is made.
                    NotificationChannel mChannel = new NotificationChannel
                            (NOTIFICATION_CHANNEL_ID, channelName, importance);
                    mChannel.setLightColor(Color.GREEN);
                    mChannel.enableVibration(true);
                    mChannel.enableLights(true);
                    mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    Notification notification = new Notification();
                    notification.flags = Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_SHOW_LIGHTS;
                    notificationManager.createNotificationChannel(mChannel);
                }


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Context.getColor exists only from API 23, hence the version guard.
                    notificationBuilder.setColor(this.getColor(R.color.Blue));
                }

                // The ID is the current time truncated to an int, so each call usually gets a new
                // ID and notifications stack; two calls in the same millisecond share an ID, and
                // the second replaces the first.
                notificationManager.notify((int) System.currentTimeMillis(), notificationBuilder.build());
            }
        } catch (Exception e) {
        }
    }

    //Show Notification with Image and Text
    private void TextImage(String msg, String titlemsg, long timestamp,
                           Bitmap image, String pagetitle, String redirectto) {
        // Mirrors TextOnly but shows the message as the summary under a big picture and sets no
        // content text, so the collapsed notification shows only the title.
        try {
            if (msg.length() > 0) {

                Spanned messageBody;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    messageBody = Html.fromHtml(msg, Html.FROM_HTML_MODE_COMPACT);
                } else {
                    messageBody = Html.fromHtml(msg);
                }

                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                bigPictureStyle.setBigContentTitle(titlemsg);
                bigPictureStyle.setSummaryText(messageBody);
                bigPictureStyle.bigPicture(image);
                Intent notifyIntent = new Intent(this, StartPushActivity.class);
                notifyIntent.putExtra("route", redirectto);
                // This is the same unique action as in TextOnly, which keeps each route extra tied
                // to its own notification.
                notifyIntent.setAction(Long.toString(System.currentTimeMillis()));
                notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PendingIntent notifyPendingIntent = PendingIntent.getActivity(this, 0,
                        notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                Uri Sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                String NOTIFICATION_CHANNEL_ID = this.getString(R.string.default_notification_channel_id);
                String channelName = this.getString(R.string.notifications_admin_channel_name);

                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_notification_icon)
                        .setContentTitle(titlemsg)
                        .setStyle(bigPictureStyle)
                        .setWhen(timestamp).setAutoCancel(true).setSound(Sound)
                        .setContentIntent(notifyPendingIntent).setLights(Color.GREEN, 3000, 3000)
                        .setVibrate(new long[]{500, 500}).setDefaults(NotificationCompat.DEFAULT_SOUND);

                // This uses the same channel ID and settings as the other two builders, so all
                // paths post to one channel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                    NotificationChannel mChannel = new NotificationChannel
                            (NOTIFICATION_CHANNEL_ID, channelName, importance);
                    mChannel.setLightColor(Color.GREEN);
                    mChannel.enableVibration(true);
                    mChannel.enableLights(true);
                    mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    Notification notification = new Notification();
                    notification.flags = Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_SHOW_LIGHTS;
                    notificationManager.createNotificationChannel(mChannel);
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    notificationBuilder.setColor(this.getColor(R.color.Blue));
                }

                // This uses the same millisecond-derived ID as TextOnly, with the same
                // same-millisecond collision.
                notificationManager.notify((int) System.currentTimeMillis(), notificationBuilder.build());
            }
        } catch (Exception e) {
        }
    }

    //------------------------------------ CREATE FIREBASE NOTIFICATION ----------------------------------------//

    private void CreateNotification(String msg, String title) {
        // Handles plain notification payloads: it does no HTML parsing, adds no route extra and
        // sets no lights or vibration on the builder, and it opens AppBaseActivity instead of
        // StartPushActivity.
        try {
            if (msg.length() > 0) {
                Intent notifyIntent = new Intent(this, AppBaseActivity.class);
                notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // No unique action is set, so a per-notification request code keeps each one-shot
                // PendingIntent separate.
                PendingIntent notifyPendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(),
                        notifyIntent, PendingIntent.FLAG_ONE_SHOT);

                Uri Sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                String NOTIFICATION_CHANNEL_ID = this.getString(R.string.default_notification_channel_id);
                String channelName = this.getString(R.string.notifications_admin_channel_name);


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                    NotificationChannel mChannel = new NotificationChannel
                            (NOTIFICATION_CHANNEL_ID, channelName, importance);
                    mChannel.setLightColor(Color.GREEN);
                    mChannel.enableVibration(true);
                    mChannel.enableLights(true);
                    mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    notificationManager.createNotificationChannel(mChannel);
                }

                // Date.getTime gives epoch milliseconds like System.currentTimeMillis, truncated
                // to an int for the notification ID; it is read separately from the request code
                // above, so the two may differ by a millisecond.
                int m = (int) new Date().getTime();

                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_notification_icon)
                        .setContentTitle(title)
                        .setContentText(msg).setAutoCancel(true).setSound(Sound)
                        .setContentIntent(notifyPendingIntent);



                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    notificationBuilder.setColor(this.getColor(R.color.Blue));
                }

                notificationManager.notify(m, notificationBuilder.build());
            }
        } catch (Exception e) {
        }
    }
}
