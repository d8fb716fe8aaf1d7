/*
 * Base for events meant to be handled once: each instance starts pending, and consume returns true
 * on its first call and false on every call after. The four subclasses add no state and differ
 * only in type. None of them override equals, so two events are equal only when they are the same
 * object.
 */
package it.subito.settings.tos.impl;

public abstract class TosOneShotEvent {

    private boolean pending = true;

    public TosOneShotEvent(int i) {
        this();
    }

    private TosOneShotEvent() {
    }

    /** Returns true only the first time it is called. */
    public final boolean consume() {
        var value = pending;
        pending = false;
        return value;
    }

    public static final class TosOneShotLast extends TosOneShotEvent {
        public TosOneShotLast(int i) {
            super(i);
        }
    }

    public static final class TosOneShotLater extends TosOneShotEvent {
        public TosOneShotLater(int i) {
            super(i);
        }
    }

    public static final class TosOneShotAgain extends TosOneShotEvent {
        public TosOneShotAgain(int i) {
            super(i);
        }
    }

    public static final class TosOneShotOnce extends TosOneShotEvent {
        public TosOneShotOnce(int i) {
            super(i);
        }
    }
}
