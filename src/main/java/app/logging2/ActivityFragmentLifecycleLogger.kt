/*
 * Acting as activity lifecycle callbacks, the object adds itself as fragment callbacks to each
 * FragmentActivity as it is created. Fragment events therefore come only from activities whose
 * creation it observed. Every message is the class's simple name plus Resumed or Paused, sent
 * through Logs.e.
 */
package app.logging2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.logging.Logs

/**
 * Logs resume and pause events of activities and of the fragments they host.
 */
class ActivityFragmentLifecycleLogger: FragmentManager.FragmentLifecycleCallbacks(), Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is FragmentActivity) {
            // Passing true also covers child fragments nested inside other fragments.
            activity.supportFragmentManager?.registerFragmentLifecycleCallbacks(this, true)
        }
    }

    /**
     * All other activity events are ignored.
     */
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {
        Logs.e("${activity.javaClass.kotlin.simpleName}: Resumed")
    }
    override fun onActivityPaused(activity: Activity) {
        Logs.e("${activity.javaClass.kotlin.simpleName}: Paused")
    }
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        Logs.e("${f.javaClass.kotlin.simpleName}: Resumed")
    }
    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        Logs.e("${f.javaClass.kotlin.simpleName}: Paused")
    }
}
