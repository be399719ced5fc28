package org.cydanex.ares.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import org.cydanex.ares.view.HostDetailsActivity;
import org.cydanex.ares1.R;

public class NotificationUtil {

    /**
     * Builds the shared notification base. Vibration and lights start from the device defaults.
     * Sound comes from the "ringtonePref" preference (the default notification sound until one is
     * chosen), and a vibration pattern from "vibration".
     */
    private static NotificationCompat.Builder builderFactory(String title, String description, Context context) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.ic_launcher).setContentTitle(title).setContentText(description);

        // One call with every flag, as each call replaces the last. No DEFAULT_SOUND, which would
        // override the chosen ringtone.
        builder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        String ringtone = settings.getString("ringtonePref", Settings.System.DEFAULT_NOTIFICATION_URI.toString());
        Log.i("Uri sound", ringtone);
        builder.setSound(Uri.parse(ringtone));

        // vibrate
        boolean vibrate = settings.getBoolean("vibration", false);
        // The vibration preference defaults to false, so there is no custom pattern unless the
        // user turned it on.
        if (vibrate) {
            // Start immediately
            // Vibrate for 500 milliseconds
            // Sleep for 250 milliseconds
            // Vibrate for 500 milliseconds
            long[] pattern = {0, 500, 250, 500};
            builder.setVibrate(pattern);

        }

        return builder;
    }

    /**
     * Posts a notification that opens the host's detail screen when tapped.
     */
    public static void sendDetailNotification(long idhost, String title, String description, Context context) {
        NotificationCompat.Builder mBuilder = builderFactory(title, description, context);

        // The host id is the notification id, so a new notification for the same host replaces the
        // old one. Ids past int range are truncated.
        int mNotificationId = (int) idhost;

        // Creates an explicit intent for an Activity in your app
        Intent resultIntent = new Intent(context, HostDetailsActivity.class);
        // The id is sent as a String under "hostid", the same as in ExecutionDetailActivity.
        resultIntent.putExtra("hostid", idhost + "");
        // The stack builder object will contain an artificial back stack for the
        // started Activity.
        // This ensures that navigating backward from the Activity leads out of
        // your app to the Home screen.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(resultIntent);
        // The notification id is the request code, so each host keeps its own pending intent and
        // FLAG_UPDATE_CURRENT only refreshes that host's extras.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(mNotificationId, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);

        // red LED, 100 ms on / 100 ms off
        mBuilder.setLights(Color.RED, 100, 100);

        // Tapping the notification dismisses it.
        mBuilder.setAutoCancel(true);

        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Builds the notification and issues it.
        mNotifyMgr.notify(mNotificationId, mBuilder.getNotification());

    }

}
