package com.oblera.knocker.android;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.oblera.knocker.android.defaults.SnoozeParams;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class KnockerUtils {

    private static final String TAG = KnockerUtils.class.getSimpleName();

    public static final String ACTION_DISPLAY_SNOOZED = "com.oblera.knocker.displaysnoozed";
    public static final String ACTION_DISMISS = "com.oblera.knocker.dismiss";
    public static final String ACTION_SNOOZE = "com.oblera.knocker.snooze";

    /**
     * Seeded from the current time in seconds, kept below Integer.MAX_VALUE / 2 (1,073,741,823).
     * This leaves about a billion increments before overflow. For example, 1,073,741,830 seconds
     * gives a seed of 7.
     */
    private static final AtomicInteger NOTIF_ID =
            new AtomicInteger((int) ((System.currentTimeMillis() / 1000) % (Integer.MAX_VALUE / 2)));

    public static PendingIntent createSnoozeIntent(Context context, String snoozedId, long timeToSnooze, TimeUnit timeToSnoozeUnit) {
        // -1 means no notification id extra is attached to the intent.
        return createSnoozeIntent(context, -1, snoozedId, timeToSnooze, timeToSnoozeUnit);
    }

    public static void snoozeNotification(Context context, String snoozedId, long timeToSnooze, TimeUnit timeToSnoozeUnit) {
        snoozeNotification(context, snoozedId, timeToSnoozeUnit.toMillis(timeToSnooze));
    }

    public static PendingIntent createSnoozeIntent(Context context, int id, String snoozedId, long timeToSnooze, TimeUnit timeToSnoozeUnit) {
        return createSnoozeIntent(context, id, snoozedId, timeToSnoozeUnit.toMillis(timeToSnooze));
    }

    /**
     * Uses elapsed realtime, so wall-clock changes do not shift the alarm. The WAKEUP type fires
     * even while the device sleeps. For example, 15 minutes gives elapsedRealtime() + 900,000 ms.
     */
    static void snoozeNotification(Context context, String snoozedId, long timeToSnooze) {
        AlarmManager alarmManager = ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        Intent intent = new Intent(context, KnockerBroadcastReceiver.class);
        intent.setAction(KnockerUtils.ACTION_DISPLAY_SNOOZED);
        intent.putExtra("knocker_notification_snoozed_id", snoozedId);


        final PendingIntent pendingIntent = PendingIntent
                .getBroadcast(context, KnockerUtils.getNextId(), intent, KnockerUtils.addImmutableFlagIfNeeded(0));


        // If the alarm service is unavailable, the snooze is only logged and the notification is
        // never redisplayed.
        if(alarmManager != null){
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + timeToSnooze, pendingIntent);
        }else{
            Log.e(TAG, "AlarmManager is null");
        }

    }

    /**
     * Creates a pending intent to snooze a notification
     *
     * @param context The context where it occurs
     * @param id The notification id to show after it has been snoozed
     * @param timeToSnooze Time to snooze
     * @return the pending intent
     */
    private static PendingIntent createSnoozeIntent(Context context, int id, String snoozedId, long timeToSnooze) {

        Intent intent = new Intent(context, KnockerBroadcastReceiver.class);
        intent.setAction(KnockerUtils.ACTION_SNOOZE);
        // The id extra is left out for the -1 sentinel, so the receiver can tell that no id was
        // given.
        if (id != -1) {
            intent.putExtra("knocker_notification_id", id);
        }
        intent.putExtra("knocker_notification_snoozed_id", snoozedId);
        intent.putExtra("knocker_notification_snoozed_time", timeToSnooze);
        // Extras do not count when PendingIntents are compared. A fresh request code keeps each
        // snooze intent separate instead of reusing an earlier one with stale extras.
        return PendingIntent.getBroadcast(context.getApplicationContext(), KnockerUtils.getNextId(),
                intent, KnockerUtils.addImmutableFlagIfNeeded(0));
    }


    private KnockerUtils() {
    }


    /**
     * From Android 12 (S), every PendingIntent must declare its mutability. Older versions get the
     * flags back unchanged.
     */
    public static int addImmutableFlagIfNeeded(int currentFlags){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return currentFlags | PendingIntent.FLAG_IMMUTABLE;
        }

        return currentFlags;
    }

    /**
     * Same as addImmutableFlagIfNeeded, for intents whose contents must be filled in when sent.
     */
    public static int addMutableFlagIfNeeded(int currentFlags){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return currentFlags | PendingIntent.FLAG_MUTABLE;
        }

        return currentFlags;
    }

    /**
     * Creates a pending intent to dismiss a notification
     *
     * @param context           The context where it occurs
     * @param knockerNotificationId The notification id to dismiss
     * @return the pending intent
     */
    public static PendingIntent createDismissIntent(Context context, String knockerNotificationId) {

        Intent intent = new Intent(context, KnockerBroadcastReceiver.class);
        intent.setAction(KnockerUtils.ACTION_DISMISS);
        intent.putExtra("knocker_notification_dismissed_id", knockerNotificationId);
        // A fresh request code here keeps each dismiss intent distinct.
        return PendingIntent.getBroadcast(context.getApplicationContext(), KnockerUtils.getNextId(), intent,  KnockerUtils.addImmutableFlagIfNeeded(0));
    }


    /**
     * Creates a action display to snooze a notification
     *
     * @param context      The context where it occurs
     * @param id           The notification id to show after it has been snoozed
     * @param snoozeParams SnoozeParams where to set the icon, text and time
     * @return the (@link NotificationCompat.Action) display
     */
    public static NotificationCompat.Action createSnoozeAction(Context context, int id, String snoozedId, SnoozeParams snoozeParams) {
        PendingIntent snoozePendingIntent =
                KnockerUtils.createSnoozeIntent(context, id, snoozedId, snoozeParams.getTimeToSnooze());
        // Explicit text takes precedence over the string resource.
        String snoozeButtonTxt = (snoozeParams.getTextSnooze() == null) ?
                context.getString(snoozeParams.getResTextSnooze()) : snoozeParams.getTextSnooze();
        return new NotificationCompat.Action(snoozeParams.getIconSnooze(), snoozeButtonTxt, snoozePendingIntent);
    }

    /**
     * Helper method to retrieve an ID that can be used as {@link androidx.core.app.NotificationCompat} ID for a notification.
     * If you just want a random unique ID feel free to use any other method.
     * <p>
     * <strong>This is a convenience method, don't rely on this implementation!
     *
     * @return a integer ID that can be used to create a notification
     */
    public static int getNextId() {
        int id = NOTIF_ID.incrementAndGet();
        // After overflow past Integer.MAX_VALUE, the counter restarts at 1, so ids stay positive.
        if (id < 0) {
            id = 1;
            NOTIF_ID.set(id);
        }
        return id;
    }



}
