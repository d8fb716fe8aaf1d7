/*
 * Final FirebaseEvent subclass; its constructor only hands the given name to the superclass.
 */
package app.easteregg;

import app.tracking.event.FirebaseEvent;

public final class SecondaryException extends FirebaseEvent {
    public SecondaryException(String name) {
        super(name);
    }
}
