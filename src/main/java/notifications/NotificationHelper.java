/*
 * Single shared helper that posts and removes the app's notifications. showNotification first
 * makes sure the channel exists, then builds an auto-cancelling notification and posts it under
 * one fixed id. A later call therefore replaces the earlier notification instead of adding a
 * second one. cancel removes whatever id it is given, so callers can also clear notifications
 * posted under other ids.
 */
package notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * Shows and cancels the app's status-bar notifications (ids 1009–1011) on one channel.
 */
public class NotificationHelper {

    /**
     * The only instance; the private constructor blocks any other.
     */
    public static final NotificationHelper instance = new NotificationHelper();

    /**
     * Used both for the builder and for the channel created in createChannel, so the two must stay
     * equal.
     */
    static final String CHANNEL_ID = "parkeren_status";
    private static final String CHANNEL_NAME = "Parkeren";
    /**
     * The id of every notification shown through showNotification.
     */
    static final int NOTIFICATION_ID = 1010;

    private NotificationHelper() {
    }

    /**
     * Static, so it can be called without the instance; cancelNotification only forwards here.
     */
    public static void cancel(Context context, int id) {
        NotificationManagerCompat.from(context).cancel(id);
    }

    public void cancelNotification(Context context, int id) {
        cancel(context, id);
    }

    /**
     * The style and the action may be null.
     */
    public void showNotification(Context context, String title, NotificationCompat.Style style, String text,
                                 PendingIntent contentIntent, NotificationCompat.Action action) {
        // On Android 8 and later a notification posted to a missing channel is not shown, so the
        // channel is made first.
        createChannel(context);
        // An icon value of 0 means the app info has none; the platform's info icon is used
        // instead.
        int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.ic_dialog_info;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        if (style != null) {
            builder.setStyle(style);
        }
        if (action != null) {
            builder.addAction(action);
        }
        try {
            // Posting under the same id each time updates the existing notification.
            NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build());
        } catch (SecurityException e) {
            // POST_NOTIFICATIONS not granted: nothing is shown.
        }
    }

    private static void createChannel(Context context) {
        // Channels exist only from API 26; older releases skip this and ignore the channel id in
        // the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The lookup keeps the channel from being created again on every call.
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
    }
}
