/*
 * Lazily created singleton provider whose get() returns a new KnockerPushMapper on every call.
 */
package it.subito.notifications.push.impl.knocker;

import app.address.Provider2;
import pushmapping.KnockerPushMapper;

public final class KnockerEventTrackerProvider implements Provider2 {

    /**
     * The JVM creates INSTANCE only when this holder is first loaded, at the first getInstance()
     * call, and class initialization makes that happen once.
     */
    private static final class KnockerEventTrackerHolder {

        private static final KnockerEventTrackerProvider INSTANCE = new KnockerEventTrackerProvider();

        static KnockerEventTrackerProvider getInstance() {
            return INSTANCE;
        }
    }

    public static KnockerEventTrackerProvider getInstance() {
        return KnockerEventTrackerHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new KnockerPushMapper();
    }
}
