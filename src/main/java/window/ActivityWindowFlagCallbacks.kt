/*
 * As application-wide activity lifecycle callbacks, adds one window flag to each activity as it is
 * created, and every other callback does nothing.
 */
package window

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.WindowManager

class ActivityWindowFlagCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // With this flag the window draws the status and navigation bar backgrounds itself, which
        // is what lets system bar colors set on that window take effect.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }
}
