/*
 * Receives Firebase Cloud Messaging data messages and turns their string map into broadcasts, a
 * cached cooking update and system notifications. onMessageReceived passes any non-empty data map
 * to handleNow. handleNow reads the "data" JSON first, so the parsed payload and meal URI are
 * ready when the "notification" JSON is handled. The notification category then picks the path.
 * Voice commands are never displayed. Meal plan alerts become a custom-layout notification built
 * by sendRichNotification. Other categories go to sendNotification, but only while the app's
 * process is not in the foreground. createNotificationId supplies time-based ids to both display
 * paths.
 */
package com.tellebex.android.fcm;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.tellebex.android.R;
import com.tellebex.android.ui.navigation.NavigationActivity;
import com.tellebex.android.utils.InnitLogger;
import com.tellebex.android.utils.TextUtil;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;

/**
 * Service to handle receiving firebase messages
 */
public class InnitFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "InnitFirebaseMsgService";
    /**
     * Created while the service is constructed, with the service as argument; every log line in
     * this class goes through it.
     */
    private Logger logger = new InnitLogger(this).getLogger();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        logger.debug("InnitFirebaseMsgService From: " + remoteMessage.getFrom());
        logger.debug("InnitFirebaseMsgService Full notification toString(): " + remoteMessage.toString());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            // Only a non-empty data map is processed, so a message whose data map is empty gets
            // nothing beyond the two debug logs above.
            logger.debug("InnitFirebaseMsgService Message data payload: " + remoteMessage.getData());

            if (remoteMessage.getData() != null) {
                logger.debug("InnitFirebaseMsgService Push message data is " + remoteMessage.getData().toString());
                handleNow(remoteMessage.getData());
            }
        }
    }

    /**
     * Handles the keys "data", "notification" and "message" in that order, each only if present,
     * and one message may carry several of them. The "data" step sets notificationPayload and
     * mealUri, and the "notification" step reads them. If the blocks were swapped, both values
     * would still be null when read.
     */
    private void handleNow(Map<String, String> data) {
        JSONObject notificationPayload = null;
        String mealUri = null;

        Gson gson = new Gson();
        logger.debug("notification data is " + data.toString());

        // First tease out the service level messages: voice control and cooking updates
        if (data.containsKey("data")) {
            String sPayload = data.get("data");
            try {
                // A malformed string throws JSONException here, which skips the rest of the data
                // step and leaves notificationPayload null, so a meal plan alert in the same
                // message is later dropped.
                notificationPayload = new JSONObject(sPayload);
                logger.debug("notification payload is " + notificationPayload.toString());

                // Commands
                String innitCategory = notificationPayload.optString("category", null);

                // A payload with a category is a command. Only VOICE_CONTROL with a "message" key
                // acts: it broadcasts an Intent whose action is the message text itself, so
                // receivers must register for that exact string. Any other category is ignored.
                if (innitCategory != null) {
                    if (innitCategory.equals("VOICE_CONTROL") && notificationPayload.has("message")) {
                        String command = notificationPayload.getString("message");
                        logger.debug("InnitFirebaseMsgService command:  " + command);
                        sendBroadcast(new Intent(command));
                    }
                }
                else {
                    // Without a category, the payload counts as a cooking update only if
                    // cook_session_id is positive. optInt returns 0 when the key is missing or not
                    // numeric, so such payloads are skipped.
                    int cookSessionId = notificationPayload.optInt("cook_session_id", 0);
                    if (cookSessionId > 0) {
                        logger.debug("Success parsing cooking push message");
                        // Gson fills the same-named public fields of CookingNotificationData. Only
                        // meal_uri is used here, to deep-link a cooking notification built later
                        // from the same message.
                        CookingNotificationData cookingNotificationData =
                            gson.fromJson(sPayload, CookingNotificationData.class);
                        mealUri = cookingNotificationData.meal_uri;

                        // Cache away the payload in SharedPreferences for the app to pick up.
                        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
                        String prefKey = "active_cloud_cook_recent_notification";
                        // apply writes asynchronously. The raw JSON replaces any earlier value, so
                        // only the most recent cooking update stays cached.
                        sharedPref.edit().putString(prefKey, sPayload).apply();

                        String intentActionStr = (
                            getString(R.string.intent_action_cooking_notification));
                        // The broadcast carries no extras; the payload reaches the app only
                        // through the preference written above.
                        sendBroadcast(new Intent(intentActionStr));
                    }
                }
            } catch (JSONException e) {
                // Ignore malformed data
            }
        }

        if (data.containsKey(("notification"))) {

            String notificationJson = data.get("notification");

            // Gson returns null for empty input, which leads to the error log below instead of a
            // notification.
            InnitNotification notification =
                    gson.fromJson(notificationJson, InnitNotification.class);

            if (notification != null) {
                logger.debug("Success parsing notification, message is " + notification.body);

                String innitCategory = notification.category;

                if (innitCategory != null) {
                    // VOICE_CONTROL, MEAL_PLAN_ALERT and COOKING return right away, which skips
                    // the "message" logging at the end; only the default case breaks and
                    // continues.
                    switch (innitCategory) {
                        case "VOICE_CONTROL":
                            // In-App commands are passed through within the data content
                            logger.debug("ignoring display of voice_control notification");
                            return;

                        // Needs the parsed "data" JSON for its meal fields, so the alert is
                        // dropped silently if that key was missing or malformed. Unlike the other
                        // cases, it is shown even while the app is in the foreground.
                        case "MEAL_PLAN_ALERT":
                            // Display a rich notification for meal plan alerts
                            if (notificationPayload != null)
                                sendRichNotification(notification, notificationPayload, NotificationChannel.CHANNEL_PLAN);
                            return;

                        // mealUri is non-null only when the same message also held a cooking
                        // update with a positive session id.
                        case "COOKING":
                            if (!applicationInForeground(this)) {
                                // Only display cooking notifications when the app is in the background
                                sendNotification(notification, mealUri, NotificationChannel.CHANNEL_COOK);
                            }
                            return;

                        // Unknown categories and notifications without a category (below) both use
                        // the default channel from resources, and are shown only while the app is
                        // not in the foreground.
                        default:
                            if (!applicationInForeground(this)) {
                                sendNotification(notification, mealUri, getString(R.string.default_notification_channel_id));
                            } else {
                                logger.warn("Application in foreground, not sending notification");
                            }
                            break;
                    }
                }
                else {
                    // No metadata attached to notification.  Default to vanilla notification.
                    if (!applicationInForeground(this)) {
                        sendNotification(notification, mealUri, getString(R.string.default_notification_channel_id));
                    } else {
                        logger.warn("Application in foreground, not sending notification");
                    }
                }

            }
            else {
                logger.error("Error parsing notification, could not deserialize");
            }
        }

        if (data.containsKey(("message"))) {
            String payload = data.get("message");
            logger.debug("InnitFirebaseMsgService message : " + payload);
        }
    }

    /**
     * Scans running processes for one whose name equals this package and whose importance is
     * IMPORTANCE_FOREGROUND. A null list, or a match at another importance such as
     * IMPORTANCE_VISIBLE, gives false, and the caller then shows the notification.
     */
    private boolean applicationInForeground(Context context) {
        boolean isInForeground = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> procInfos;

        procInfos = activityManager.getRunningAppProcesses();
        if (procInfos != null){
            for (ActivityManager.RunningAppProcessInfo processInfo : procInfos) {
                if (processInfo.processName.equals(context.getPackageName())) {
                    // foreground
                    if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                        isInForeground = true;
                }
            }
        }
        return isInForeground;
    }

    /**
     * Formats the current time as day of month, hour, minute and second; for example, the 25th at
     * 14:03:07 gives 25140307. The largest value, 31235959, fits in an int. Ids repeat each month,
     * and two notifications in the same second get the same id.
     */
    private int createNotificationId() {
        Date now = new Date();
        return Integer.parseInt(new SimpleDateFormat("ddHHmmss",  Locale.US).format(now));
    }

    /**
     * Opens the URL on the calling thread and decodes the stream. It returns null when the URL is
     * malformed or the fetch fails (both are IOExceptions), or when BitmapFactory cannot decode
     * the data.
     */
    private Bitmap getImageBitmap(String imageUrlString) {
        Bitmap bitmap = null;
        try {
            URL imageUrl = new URL(imageUrlString);
            URLConnection conn= imageUrl.openConnection();
            conn.connect();

            InputStream is = conn.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is);

            bitmap = BitmapFactory.decodeStream(bis);

            bis.close();
            is.close();

        } catch (IOException e) {
            logger.error("Error getting bitmap", e);
        }
        return bitmap;
    }

    /**
     * Builds a standard notification that opens NavigationActivity on the cooking screen. mealUri
     * may be null, and the category extra is always CONNECTED_COOK, whatever the incoming category
     * was.
     */
    private void sendNotification(InnitNotification innitNotification,
                                  String mealUri,
                                  String channelId) {

        String title = innitNotification.title;
        String body = innitNotification.body;

        logger.debug("showing notification out-of-app with title "+title+" and body "+body+
                " with channelId "+channelId);

        Intent intent = new Intent(this, NavigationActivity.class);
        intent.putExtra("meal_uri", mealUri);
        intent.putExtra("fromOutOfAppNotification", true);
        intent.putExtra("title", title);
        intent.putExtra("body", body);
        intent.putExtra("category", "CONNECTED_COOK");
        intent.putExtra("deepLinkScreen", "cooking");
        intent.putExtra("source", "Innit");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification from this method share
        // one PendingIntent, and each call replaces its extras with the latest title, body and
        // meal URI.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.innit_badge_white)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setChannelId(channelId)
                        .setColor(ContextCompat.getColor(this, R.color.app_green))
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = notificationBuilder.build();

        // Add sound, vibrate and blinkers to the notification
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        String tag = "COOK_NOTIFICATION_TAG";
        // Below Android M the id stays 1000, so with the fixed tag each new notification replaces
        // the previous one. From M on, time-based ids let notifications stack unless two arrive in
        // the same second.
        int nid = 1000;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            nid = createNotificationId();

        notificationManager.notify(tag, nid, notification);
    }

    /**
     * Shows a notification with a collapsed and an expanded custom view. Only CHANNEL_PLAN builds
     * one, so any other channel id leaves the builder null and nothing is posted.
     */
    private void sendRichNotification(InnitNotification innitNotification,
                                      JSONObject notificationPayload,
                                      String channelId) {
        NotificationCompat.Builder notificationBuilder = null;

        int nid = createNotificationId();

        String title = innitNotification.title;
        String body = innitNotification.body;

        Intent intent = new Intent(this, NavigationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        RemoteViews richMsgViewExpanded = new RemoteViews(getPackageName(),
                R.layout.notification_planned_meal);
        RemoteViews richMsgView = new RemoteViews(getPackageName(),
                R.layout.notification_title_subtitle);

        // The collapsed view shows only the title and body; the meal details go into the expanded
        // view below.
        richMsgView.setTextViewText(R.id.content_title, title);
        richMsgView.setTextViewText(R.id.content_text, body);

        switch (channelId) {
            case NotificationChannel.CHANNEL_PLAN:
                String mealUri = notificationPayload.optString("meal_uri");
                String mealTitle = notificationPayload.optString("meal_title");
                String mealDescription = notificationPayload.optString("meal_subtitle");
                String mealImageUrl = notificationPayload.optString("meal_image");
                String mealNumIngredients = notificationPayload.optString("meal_num_ingredients");
                String mealNCalories = notificationPayload.optString("meal_calories");
                int total_time_secs_int = TextUtil.getTotalTimeSeconds(
                        notificationPayload.optString("meal_total_time")
                );

                String total_cook_time_str = (total_time_secs_int/60) + "m";

                intent.putExtra("deepLinkScreen", "mealDetails");
                intent.putExtra("deepLinkData", mealUri);
                // Using the notification id as request code gives each meal alert its own
                // PendingIntent, so earlier alerts keep their own meal deep link.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, nid, intent, 0);

                // The image is downloaded before the notification is posted. A null result, from a
                // bad URL or a failed fetch or decode, falls back to the bundled plate drawable.
                Bitmap bitmap = getImageBitmap(mealImageUrl);
                if (bitmap != null)
                    richMsgViewExpanded.setImageViewBitmap(R.id.meal_image, bitmap);
                else
                    richMsgViewExpanded.setImageViewResource(R.id.meal_image, R.drawable.plate_selected);

                richMsgViewExpanded.setTextViewText(R.id.meal_name, mealTitle);
                // optString can return the literal text "null" for a JSON null. That text is
                // treated like a real null: the subtitle view is hidden instead of showing the
                // word.
                if (mealDescription==null || mealDescription.equalsIgnoreCase("null")) {
                    richMsgViewExpanded.setTextViewText(R.id.meal_subtitle, "");
                    richMsgViewExpanded.setViewVisibility(R.id.meal_subtitle, View.GONE);
                }
                else
                    richMsgViewExpanded.setTextViewText(R.id.meal_subtitle, mealDescription);

                richMsgViewExpanded.setTextViewText(R.id.content_title, title);
                richMsgViewExpanded.setTextViewText(R.id.content_text, body);

                // DecoratedCustomViewStyle places both custom views inside the system's standard
                // frame, and setShowWhen(false) hides the timestamp.
                notificationBuilder = new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.innit_badge_white)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setColor(ContextCompat.getColor(this, R.color.app_green))
                        .setCustomContentView(richMsgView)
                        .setCustomBigContentView(richMsgViewExpanded)
                        .setShowWhen(false)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                break;
        }

        if(notificationBuilder!=null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            Notification notification = notificationBuilder.build();

            // Add sound, vibrate and blinkers to the notification
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            notification.defaults |= Notification.DEFAULT_LIGHTS;
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            // This tag differs from the one in sendNotification, so a meal alert never replaces a
            // cooking notification, even when both get the same time-based id.
            notificationManager.notify("RICH_NOTIFICATION_TAG", nid, notification);
        }
    }
}
