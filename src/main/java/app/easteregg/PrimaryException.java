/*
 * Final FirebaseEvent subclass whose constructor passes the event name straight to the superclass.
 */
package app.easteregg;

import app.tracking.event.FirebaseEvent;

public final class PrimaryException extends FirebaseEvent {
    public PrimaryException(String name) {
        super(name);
    }
}
