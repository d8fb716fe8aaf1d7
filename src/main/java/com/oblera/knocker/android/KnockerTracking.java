/*
 * Fans notification lifecycle events out to a status tracker and to a list of caller-supplied
 * event trackers. The constructor copies the supplied trackers into its own list and logs whether
 * SPTKnockerEventTracker is on the classpath, but it never adds one itself. Read and received
 * events go first to the status tracker with the base URL, then to each listed tracker in list
 * order. Dismissed events go only to the listed trackers.
 */
package com.oblera.knocker.android;

import android.content.Context;
import android.util.Log;

import com.oblera.knocker.android.api.status.KnockerStatusEventTracker;
import com.oblera.knocker.android.model.KnockerNotification;
import com.oblera.knocker.android.tracking.KnockerEventTracker;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

final class KnockerTracking {

    private static final String TAG = KnockerTracking.class.getSimpleName();
    /**
     * Built here rather than supplied by the caller, and receives only read and received events.
     */
    private final KnockerStatusEventTracker knockerStatusEventTracker;
    private final List<KnockerEventTracker> knockerEventTrackers = new ArrayList<>();

    KnockerTracking(List<KnockerEventTracker> knockerEventTrackersList) {

        // This check only logs. Finding the class does not register it, so the caller must still
        // put an instance in the list.
        if(DependenciesClassChecker.isSPTKnockerEventTrackerPresent()){
            Log.d(TAG, "SPTKnockerEventTracker found, make sure to add it to the event tracker manager");
        } else{
            Log.e(TAG, "SPTKnockerEventTracker not found. Make sure you include it in your dependencies," +
                    "so you can get insights information when the notifications are received");
        }

        // A null list means no extra trackers. The references are copied into this object's own
        // list, so later changes to the caller's list are not seen.
        if(knockerEventTrackersList != null){
            knockerEventTrackers.addAll(knockerEventTrackersList);
        }


        knockerStatusEventTracker = new KnockerStatusEventTracker();

    }

    /**
     * No status event is sent for a dismissal; only the listed trackers are told.
     */
    void onNotificationDismissed(Context context, KnockerNotification knockerNotification) {
        for(KnockerEventTracker tracker : knockerEventTrackers){
            tracker.onNotificationDismissed(context,knockerNotification);
        }
    }



    /**
     * The status tracker is called before the listed trackers, using the base URL that only it
     * needs.
     */
    void onNotificationRead(Context context,HttpUrl baseUrl, KnockerNotification knockerNotification) {
        knockerStatusEventTracker.onNotificationRead(baseUrl,knockerNotification);
        for(KnockerEventTracker tracker : knockerEventTrackers){
            tracker.onNotificationRead(context,knockerNotification);
        }
    }

    void onNotificationReceived(Context context,HttpUrl baseUrl, KnockerNotification knockerNotification) {
        knockerStatusEventTracker.onNotificationReceived(baseUrl,knockerNotification);
        for(KnockerEventTracker tracker : knockerEventTrackers){
            tracker.onNotificationReceived(context,knockerNotification);
        }
    }


}
