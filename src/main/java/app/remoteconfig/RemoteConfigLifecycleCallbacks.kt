package app.remoteconfig

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import coroutines.TransactionActions

internal class RemoteConfigLifecycleCallbacks(
    private val remoteConfigManager: TransactionActions,
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
    ) {
        // Only a FragmentActivity has a support FragmentManager to watch. Any other activity gets
        // a sync as soon as it is created, because no fragment callback will ever fire for it.
        if (activity is FragmentActivity) {
            val fragmentManager = activity.supportFragmentManager
            // The true flag also covers fragments in child managers, so a nested fragment triggers
            // a sync as well.
            fragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, true)
        } else {
            remoteConfigManager.syncRemoteConfigAsync()
        }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle,
    ) {
    }

    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * This property is initialised when the object is constructed, which is before any activity
     * callback can run, so it is never null when registered.
     */
    private val fragmentLifecycleCallbacks =
        object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(
                fragmentManager: FragmentManager,
                f: Fragment,
                savedInstanceState: Bundle?,
            ) {
                remoteConfigManager.syncRemoteConfigAsync()
            }
        }
}
