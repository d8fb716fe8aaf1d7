/*
 * Creates the broadcast PendingIntents attached to a marketing notification's click and dismissal,
 * and handles those broadcasts. createClickIntent and createDismissIntent both go through
 * createIntent, which stores the notification id, request id, push domain and an inner
 * PendingIntent as extras under one of two action strings. onReceive reads the same extra keys
 * back, tracks a click or dismiss event chosen by the action, and then sends the inner
 * PendingIntent if one was stored. The tracker field must be injected before it is used, so
 * injection runs first in onReceive.
 */
package it.subito.v2.notifications.marketing;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.android.AndroidInjection;
import app.tracking.event.Tracker2;

public class MarketingBroadcastReceiver extends BroadcastReceiver {

    private static final String NOTIFICATION_ID = "notification_id";
    private static final String REQUEST_ID      = "request_id";
    private static final String PUSH_DOMAIN     = "push_domain";

    private static final String PENDING_INTENT = "pending_intent";

    private static final String ACTION_PREFIX                    = "it.subito.";
    private static final String ACTION_CLICK_SUFFIX              = "MarketingPushNotificationActionClicked";
    private static final String ACTION_DISMISSED_SUFFIX          = "MarketingPushNotificationActionDismissed";
    private static final String ACTION_MARKETING_CLICK_ACTION    = ACTION_PREFIX + ACTION_CLICK_SUFFIX;
    private static final String ACTION_MARKETING_DISMISSAL_ACTION = ACTION_PREFIX + ACTION_DISMISSED_SUFFIX;

    /**
     * Null until AndroidInjection.inject runs at the start of onReceive.
     */
    Tracker2 tracker;

    static PendingIntent createDismissIntent(Context context,
                                             String notificationId,
                                             String requestId,
                                             String domain,
                                             PendingIntent pendingIntent) {
        return createIntent(context, notificationId, requestId, domain, pendingIntent, ACTION_MARKETING_DISMISSAL_ACTION);
    }

    static PendingIntent createClickIntent(Context context,
                                           String notificationId,
                                           String requestId,
                                           String domain,
                                           PendingIntent pendingIntent) {
        return createIntent(context, notificationId, requestId, domain, pendingIntent, ACTION_MARKETING_CLICK_ACTION);
    }

    private static PendingIntent createIntent(Context context,
                                              String notificationId,
                                              String requestId,
                                              String domain,
                                              PendingIntent pendingIntent,
                                              String broadcastIntentId) {
        Intent broadcastIntent = new Intent(broadcastIntentId);
        // Setting the class makes the intent explicit, so it is delivered to this receiver.
        broadcastIntent.setClass(context, MarketingBroadcastReceiver.class);
        broadcastIntent.putExtra(NOTIFICATION_ID, notificationId);
        broadcastIntent.putExtra(REQUEST_ID, requestId);
        broadcastIntent.putExtra(PUSH_DOMAIN, domain);
        broadcastIntent.putExtra(PENDING_INTENT, pendingIntent);
        // notificationId must be non-null, since hashCode is called on it. Using its hash as
        // request code keeps different notifications' PendingIntents apart, while click and
        // dismiss for the same id stay apart through their different actions. FLAG_UPDATE_CURRENT
        // replaces the extras of a matching existing PendingIntent.
        return PendingIntent.getBroadcast(context, notificationId.hashCode(), broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AndroidInjection.inject(this, context);

        String notificationId = intent.getStringExtra(NOTIFICATION_ID);
        String requestId      = intent.getStringExtra(REQUEST_ID);
        String domain         = intent.getStringExtra(PUSH_DOMAIN);
        PendingIntent pendingIntent = intent.getParcelableExtra(PENDING_INTENT);

        // An action matching neither constant tracks no event but still forwards the inner
        // PendingIntent below.
        if (ACTION_MARKETING_DISMISSAL_ACTION.equals(intent.getAction())) {
            tracker.track(new MarketingDismissEvent(notificationId, requestId, domain));
        } else if (ACTION_MARKETING_CLICK_ACTION.equals(intent.getAction())) {
            tracker.track(new MarketingClickEvent(notificationId, requestId, domain));
        }

        if (pendingIntent != null) {
            try {
                // If the inner PendingIntent was cancelled, the stack trace is printed and
                // onReceive returns normally.
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }
    }
}
