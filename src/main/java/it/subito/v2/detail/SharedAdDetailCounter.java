/*
 * Counts ad detail screens opened from scratch, sharing one count across all screens, and zeroes
 * it when the whole app goes to the background. The constructor registers with the process
 * lifecycle so that its ON_STOP event triggers the reset. Activity creation callbacks raise the
 * count, and get reads it.
 */
package it.subito.v2.detail;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import it.subito.addetail.api.AdDetailCounter;
import it.subito.lifecycle.api.ActivityLifecycleCallbacksAdapter;
import it.subito.v2.detail.view.AdDetailActivity;

/**
 * A cross-screen, cross-fragment ad detail counter that is reset when the application goes to
 * background.
 */
public final class SharedAdDetailCounter implements LifecycleObserver, AdDetailCounter, ActivityLifecycleCallbacksAdapter {

    private int counter;

    public SharedAdDetailCounter() {
        // Registering here means each instance observes the process lifecycle from the moment it
        // is built.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityLifecycleCallbacksAdapter.DefaultImpls.onActivityDestroyed(this, activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ActivityLifecycleCallbacksAdapter.DefaultImpls.onActivityPaused(this, activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityLifecycleCallbacksAdapter.DefaultImpls.onActivityResumed(this, activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        ActivityLifecycleCallbacksAdapter.DefaultImpls.onActivitySaveInstanceState(this, activity, outState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ActivityLifecycleCallbacksAdapter.DefaultImpls.onActivityStarted(this, activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ActivityLifecycleCallbacksAdapter.DefaultImpls.onActivityStopped(this, activity);
    }

    @Override
    public int get() {
        return counter;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Only freshly opened detail screens count, not recreated ones
        if (activity instanceof AdDetailActivity && savedInstanceState == null) {
            // Example: opening three detail screens gives 3, while rotating one of them adds
            // nothing because its saved state is non-null.
            counter++;
        }
    }

    /**
     * Process ON_STOP fires when no activity of the app is in the foreground any more, not when a
     * single screen stops.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onAppEntersBackground() {
        counter = 0;
    }
}
