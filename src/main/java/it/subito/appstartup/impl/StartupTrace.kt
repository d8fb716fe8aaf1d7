/*
 * Measures how long after start the splash and home screens first appear, and reports each as a
 * Firebase Performance trace and a debug log. start opens both traces and registers for activity
 * and process lifecycle events. onActivityResumed stops each trace when its screen resumes, then
 * unregisters the activity callbacks once home is reached. A move to the background (onStop) or a
 * call to disableTracing, for instance from StartupTimeoutTask, makes the next resume unregister
 * without recording anything.
 */
package it.subito.appstartup.impl

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import home.HomeScreenActivity
import splash.SplashScreenActivity

object StartupTrace : Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    val TAG = StartupTrace::class.java.simpleName

    /**
     * Wall-clock time captured in start; both durations are measured from it.
     */
    private var startTimestamp: Long = 0
    private var inBackground = false
    private var tracingDisabled = false
    private var callbacksRegistered = false
    private var application: Application? = null

    var appStartTime: Long = 0
        private set

    private var splashTrace: Trace? = null
    private var homeTrace: Trace? = null

    private var splashDurationMs: Long? = null
    private var homeDurationMs: Long? = null

    fun disableTracing() {
        tracingDisabled = true
    }

    /**
     * Call once, early: both traces start here, so each duration covers everything until the
     * matching resume. If the application context is not an Application, no callbacks are
     * registered and neither trace is ever stopped.
     */
    fun start(context: Context) {

        startTimestamp = System.currentTimeMillis()

        FirebasePerformance.getInstance().apply {
            splashTrace = newTrace("splash_appear")
            splashTrace?.start()
            homeTrace = newTrace("home_appear")
            homeTrace?.start()
        }

        (context.applicationContext as? Application)?.let {
            it.registerActivityLifecycleCallbacks(this)
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
            callbacksRegistered = true
            application = it
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Records only the first activity creation; appStartTime keeps that value afterwards, and
        // StartupTimeoutTask reads 0 as meaning nothing was created yet.
        if (!tracingDisabled && appStartTime <= 0) {
            appStartTime = System.currentTimeMillis()
        }
    }

    override fun onActivityResumed(activity: Activity) {

        if (tracingDisabled || inBackground) {
            if (callbacksRegistered) {
                application?.unregisterActivityLifecycleCallbacks(this)
                callbacksRegistered = false
            }
            return
        }

        if (activity is SplashScreenActivity) {
            // A splash resumed with intent data ends measurement: the callbacks are dropped and
            // neither trace is stopped or logged.
            if (activity.intent.data != null) {
                if (callbacksRegistered) {
                    application?.unregisterActivityLifecycleCallbacks(this)
                    callbacksRegistered = false
                }
            } else {
                splashDurationMs = System.currentTimeMillis() - startTimestamp
                splashTrace?.stop()
                Log.d(TAG, "StartupTrace: Splash appears in ${splashDurationMs}ms")
            }
        }

        if (activity is HomeScreenActivity) {
            // For example, a start at 1000 and a home resume at 2500 give 1500 ms.
            homeDurationMs = System.currentTimeMillis() - startTimestamp
            homeTrace?.stop()
            Log.d(TAG, "StartupTrace: Home appears in ${homeDurationMs}ms")

            if (callbacksRegistered) {
                application?.unregisterActivityLifecycleCallbacks(this)
                callbacksRegistered = false
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        /* no-op */
    }

    override fun onActivityStopped(activity: Activity) {
        /* no-op */
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        /* no-op */
    }

    override fun onActivityDestroyed(activity: Activity) {
        /* no-op */
    }

    override fun onActivityStarted(activity: Activity) {
        /* no-op */
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // After the process goes to the background, the next resume unregisters instead of timing.
        // The observer removes itself because only the first stop matters.
        inBackground = true
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }

    object StartupTimeoutTask : Runnable {
        // Disables tracing if no activity has been created by the time this runs.
        override fun run() {
            // Disables tracing only when onActivityCreated has not set appStartTime yet; once it
            // is set, running this has no effect.
            if (appStartTime == 0L) {
                disableTracing()
            }
        }
    }
}
