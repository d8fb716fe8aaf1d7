/*
 * Acts as a Play services failure listener that logs exceptions and as a UUID string factory
 * backed by TrackerEvent, and also offers a helper that starts a StringBuilder with a given
 * string.
 */
package app.events.tracking;

import com.fenlelia.houston.event.data.TrackerEvent;
import com.fenlelia.houston.event.UUIDStringFactory;
import com.google.android.gms.tasks.OnFailureListener;

import app.logging.Logs;

public final class TrackingFailureHandler implements OnFailureListener, UUIDStringFactory {

    public static StringBuilder createStringBuilder(String query) {
        return new StringBuilder().append(query);
    }

    @Override
    public String createUUIDString() {
        return TrackerEvent.Companion.generateUUID();
    }

    @Override
    public void onFailure(Exception exc) {
        // A null exception is ignored rather than logged.
        if (exc != null) {
            Logs.forest.logError(exc);
        }
    }
}
