/*
 * Turns Knocker notification events into Pulse JSON events and sends them through a PulseTracker.
 * Received notifications become View events with an origin. Read ones become Engagement Click/Open
 * events, and dismissed ones Engagement Swipe/Dismiss. All three share account and object parts
 * built from the notification's site name, ids and content, with identifiers written as
 * sdrn:<site>:<kind>:<id>. Received events go through the view-schema transform, and read and
 * dismissed events through the engagement-schema transform, each chosen by update before track.
 */
package com.oblera.knocker.android;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.oblera.knocker.android.model.KnockerNotification;
import com.oblera.knocker.android.tracking.KnockerEventTracker;
import com.oblera.pulse.tracker.PulseTracker;
import com.oblera.pulse.tracker.PulseTrackerFactory;
import com.oblera.pulse.tracker.Transform;
import com.oblera.pulse.tracker.environment.PulseEnvironment;

import java.util.Locale;
import java.util.Map;

public class SPTKnockerEventTracker implements KnockerEventTracker {

    private static final String TAG = SPTKnockerEventTracker.class.getSimpleName();

    /**
     * Transform passed to pulseTracker.update before each read or dismissed event is tracked.
     */
    private final Transform engagementSchemaTransform;
    /**
     * Transform passed to pulseTracker.update before each received event is tracked.
     */
    private final Transform viewSchemaTransform;
    PulseTracker pulseTracker;

    public static final int DEFAULT_ID = 0;

    /**
     * Pulse fields
     */
    private static final String KEY_ORIGIN = "origin";
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_SUB_CHANNEL = "subChannel";
    private static final String KEY_TYPE = "@type";
    private static final String KEY_ID = "@id";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_NAME = "name";
    private static final String KEY_REQUEST_ID = "requestId";
    private static final String KEY_OBJECT = "object";
    private static final String KEY_ACTION = "action";
    private static final String KEY_INTENT = "intent";

    /**
     * Both transforms are built once here and reused for every event. The tracker is created from
     * the factory defaults for the given environment.
     */
    public SPTKnockerEventTracker(PulseEnvironment pulseEnvironment){
        Log.i(TAG, "Initializing Knocker Event Tracker for Pulse");
        engagementSchemaTransform = SchemaPropertyTransformer.createEngagementSchema();
        viewSchemaTransform = SchemaPropertyTransformer.createTrackingSchema();
        pulseTracker = PulseTrackerFactory.createWithDefaults(pulseEnvironment);
    }


    private JsonObject getReceived(KnockerNotification knockerNotification) {
        final JsonObject received = new JsonObject();
        received.addProperty(KEY_TYPE,  "View");
        final JsonObject origin = getOrigin(knockerNotification);
        received.add(KEY_ORIGIN, origin);
        addCommonProperties(knockerNotification, received);
        return received;
    }

    /**
     * Account and object are added to all three event kinds. The second parameter is whichever
     * event object is being filled.
     */
    private void addCommonProperties(KnockerNotification knockerNotification, JsonObject received) {
        received.add(KEY_ACCOUNT, getAccount(knockerNotification));
        received.add(KEY_OBJECT, getObject(knockerNotification));
    }


    @NonNull
    private JsonObject getOrigin(KnockerNotification knockerNotification) {
        final JsonObject object = new JsonObject();
        object.addProperty(KEY_ID, "sdrn:" + knockerNotification.getSiteName() + ":notification:" + knockerNotification.getNotificationId());
        object.addProperty(KEY_CHANNEL, "notification");
        return object;
    }


    private JsonObject getAccount(KnockerNotification knockerNotification) {
        final JsonObject account = new JsonObject();
        account.addProperty(KEY_TYPE, "Account");
        // For example, site "demo" and user 42 give sdrn:demo:user:42.
        account.addProperty("id", "sdrn:" + knockerNotification.getSiteName() + ":user:" + knockerNotification.getUserId());
        return account;
    }

    /**
     * Nests a content object whose id and type come from getContentId and getContentType. The
     * request id is wrapped as sdrn:<site>:request:<requestId>.
     */
    private JsonObject getObject(KnockerNotification knockerNotification) {
        final JsonObject object = new JsonObject();
        object.addProperty(KEY_ID, "sdrn:" + knockerNotification.getSiteName() + ":notification:" + knockerNotification.getNotificationId());
        object.addProperty(KEY_TYPE, "NotificationContent");
        object.addProperty(KEY_CHANNEL, "Mobile");
        object.addProperty(KEY_SUB_CHANNEL, "Android");
        object.addProperty(KEY_REQUEST_ID, "sdrn:" + knockerNotification.getSiteName() + ":request:" + knockerNotification.getRequestId());
        final JsonObject content = new JsonObject();
        content.addProperty(KEY_ID, "sdrn:" + knockerNotification.getSiteName() + ":content:" + getContentId(knockerNotification));
        content.addProperty(KEY_TYPE, getContentType(knockerNotification));
        object.add("content", content);
        return object;
    }

    @NonNull
    private String getContentId(KnockerNotification knockerNotification) {
        // Falls back in order: the notification's contentId, then the data map's lastMessageUri,
        // then the request id. For example, an empty contentId and no lastMessageUri with request
        // id "r1" give "r1".
        String contentId = knockerNotification.getContentId();
        if (contentId == null || contentId.length() == 0) {
            contentId = getOrDefault(knockerNotification.getData(), "lastMessageUri", "");
            if (contentId.isEmpty()) {
                contentId = knockerNotification.getRequestId();
            }
        }
        return contentId;
    }

    @NonNull
    private String getContentType(KnockerNotification knockerNotification) {
        // Capitalizes the first character and lowercases the rest using the root locale, so
        // "ARTICLE" becomes "Article" and "x" becomes "X". A null or empty type gives "Content".
        String contentType = knockerNotification.getContentType();
        StringBuilder result = new StringBuilder();
        if (contentType == null || contentType.length() == 0) {
            result.append("Content");
        } else {
            result.append(contentType.substring(0, 1).toUpperCase(Locale.ROOT));
            if (contentType.length() > 1) {
                result.append(contentType.substring(1).toLowerCase(Locale.ROOT));
            }
        }
        return result.toString();
    }

    @NonNull
    private JsonObject getRead(KnockerNotification knockerNotification) {
        final JsonObject view = new JsonObject();
        view.addProperty(KEY_TYPE, "Engagement");
        view.addProperty(KEY_ACTION, "Click");
        view.addProperty(KEY_INTENT, "Open");
        addCommonProperties(knockerNotification, view);
        return view;
    }

    @NonNull
    private JsonObject getDismissed(KnockerNotification knockerNotification) {
        final JsonObject view = new JsonObject();
        view.addProperty(KEY_TYPE, "Engagement");
        view.addProperty(KEY_ACTION, "Swipe");
        view.addProperty(KEY_INTENT, "Dismiss");
        addCommonProperties(knockerNotification, view);
        return view;
    }


    /**
     * Returns the mapped value whenever the key exists, and the default only when the key is
     * absent. A null map throws on containsKey.
     */
    private static String getOrDefault(Map<String, String> data, String name, String defaultValue) {
        return data.containsKey(name) ? data.get(name) : defaultValue;
    }

    @Override
    public void onNotificationDismissed(Context context, KnockerNotification knockerNotification) {
        final JsonObject engagementEvent = getDismissed(knockerNotification);
        // Selects the engagement transform with update, then tracks the event through the tracker
        // that update returns.
        pulseTracker.update(engagementSchemaTransform).track(engagementEvent);
    }

    @Override
    public void onNotificationRead(Context context, KnockerNotification knockerNotification) {
        final JsonObject engagementEvent = getRead(knockerNotification);
        pulseTracker.update(engagementSchemaTransform).track(engagementEvent);
    }

    @Override
    public void onNotificationReceived(Context context, KnockerNotification knockerNotification) {
        final JsonObject view = getReceived(knockerNotification);
        // Received events use the view-schema transform instead of the engagement one.
        pulseTracker.update(viewSchemaTransform).track(view);
    }



}
