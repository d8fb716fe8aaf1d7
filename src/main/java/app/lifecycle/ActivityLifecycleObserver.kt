/*
 * Forwards activity lifecycle events to ForegroundMonitor: a resume raises its count of active
 * activities and a pause lowers it, while the other five callbacks do nothing, so foreground
 * tracking follows resume and pause rather than start and stop.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityLifecycleObserver : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // no-op
    }

    override fun onActivityStarted(activity: Activity) {
        // no-op
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // no-op
    }

    override fun onActivityResumed(activity: Activity) {
        ForegroundMonitor.notifyForegrounded()
    }

    override fun onActivityPaused(activity: Activity) {
        ForegroundMonitor.onStopped()
    }

    override fun onActivityStopped(activity: Activity) {
        // no-op
    }

    override fun onActivityDestroyed(activity: Activity) {
        // no-op
    }
}
