/*
 * Declares a start/stop contract plus an isActive() query for the current state.
 */
package it.subito.notifications.push.impl.knocker;

public interface KnockerLifecycle {
    boolean isActive();

    void start();

    void stop();
}
