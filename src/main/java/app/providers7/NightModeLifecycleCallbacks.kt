/*
 * Matches each new activity's system bar icons to night mode. Of the activity lifecycle callbacks,
 * only creation does any work; every other callback is left empty.
 */
package app.providers7

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.core.view.WindowInsetsControllerCompat
import it.subito.night.impl.NightModeProviderImpl

class NightModeLifecycleCallbacks(private val nightModeProvider: NightModeProviderImpl) :
        Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        WindowInsetsControllerCompat(activity.window, activity.window.decorView)
            .apply {
            // A light status bar means dark icons, so dark icons are requested only when night
            // mode is off. The check runs once per activity creation, so an activity that is
            // already running keeps its icon colors until it is recreated.
            isAppearanceLightStatusBars = !nightModeProvider.isNightModeEnabled()
            isAppearanceLightNavigationBars = !nightModeProvider.isNightModeEnabled()
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // Do nothing
    }

    override fun onActivityResumed(activity: Activity) {
        // Do nothing
    }

    override fun onActivityPaused(activity: Activity) {
        // Do nothing
    }

    override fun onActivityStopped(activity: Activity) {
        // Do nothing
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // Do nothing
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Do nothing
    }
}
