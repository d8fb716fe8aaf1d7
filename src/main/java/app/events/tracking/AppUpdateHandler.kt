/*
 * Drives the Play in-app update flow for the attached activity. setActivity asks AppUpdateManager
 * for update info asynchronously, and on success handleUpdateInfo decides whether to launch an
 * immediate update on that activity. A refusal is remembered in SharedPreferences as a key built
 * from the available version code and buildCode, so the same offer for the same build is not
 * repeated. clearActivity stores that key and tracks a refusal, while detach tracks an accepted
 * update. availableVersionCode is the state that links the check to the later refusal record.
 */
package app.events.tracking

import android.app.Activity
import android.content.IntentSender
import android.content.SharedPreferences
import androidx.annotation.MainThread
import app.activity.ActivityHolder
import app.logging.Logs
import app.tracking.event.Tracker2
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import java.lang.ref.WeakReference

/**
 * Handles in-app update flow by using [AppUpdateManager] Google Libraries.
 */
class AppUpdateHandler(
    private val appUpdateManager: AppUpdateManager,
    private val buildCode: Long,
    private val sharedPreferences: SharedPreferences,
    private val tracker: Tracker2

): ActivityHolder {

    /**
     * Set only when UPDATE_AVAILABLE is seen and stays 0 otherwise, so a clearActivity before that
     * point writes "0-<buildCode>".
     */
    private var availableVersionCode: Int = 0

    override fun setActivity(activityRef: WeakReference<Activity>) {
        // The result arrives later on a listener, and holding only a WeakReference lets the
        // activity be collected in the meantime.
        appUpdateManager.appUpdateInfo
            .addOnFailureListener(TrackingFailureHandler())
            .addOnSuccessListener { handleUpdateInfo(this, activityRef, it) }
    }

    companion object {

        private const val DECLINED_IN_APP_UPDATE = "declined_in_app_update"

        private const val REQUEST_CODE_UPDATE = 1

        /**
         * Lives in the companion with an explicit self so it can be called as a plain function, as
         * DispatchingFunction does. A null info makes the when subject null, so it falls to the
         * empty branch.
         */
        fun handleUpdateInfo(self: AppUpdateHandler, activityRef: WeakReference<Activity>, appUpdateInfo: AppUpdateInfo?) {
            when (appUpdateInfo?.updateAvailability()) {
                // An immediate update that is already in progress is resumed without checking the
                // stored refusal.
                UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                    self.startUpdateFlow(activityRef, appUpdateInfo!!)
                    self.tracker.track(ViewInAppEvent.instance)
                }
                UpdateAvailability.UPDATE_AVAILABLE -> {
                    self.availableVersionCode = appUpdateInfo!!.availableVersionCode()
                    // Example: available code 120 with buildCode 100 gives "120-100". If that
                    // string is stored, the offer is skipped until either number changes. The
                    // empty default never equals such a key.
                    if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) &&
                        self.sharedPreferences.getString(DECLINED_IN_APP_UPDATE, "") !=
                        "${self.availableVersionCode}-${self.buildCode}"
                    ) {
                        self.startUpdateFlow(activityRef, appUpdateInfo)
                        self.tracker.track(ViewInAppEvent.instance)
                    }
                }
                else -> {}
            }
        }
    }

    @MainThread
    private fun startUpdateFlow(activityRef: WeakReference<Activity>, appUpdateInfo: AppUpdateInfo) {
        // If the activity has already been collected, nothing is launched.
        val activity = activityRef.get()?:return
        try {
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                activity,
                AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE)
                    .setAllowAssetPackDeletion(true)
                    .build(),
                REQUEST_CODE_UPDATE
            )
        } catch (e: IntentSender.SendIntentException) {
            // A failure to send the intent is logged here and not rethrown.
            Logs.forest.error(e)
        }
    }

    override fun clearActivity() {
        tracker.track(NoThanksInAppEvent.instance)
        val editor = sharedPreferences.edit()
        // Overwrites any earlier key, so only the most recent refused pair is kept.
        editor.putString(DECLINED_IN_APP_UPDATE, "$availableVersionCode-$buildCode")
        editor.apply()
    }

    override fun detach() {
        tracker.track(UpdateInAppEvent.instance)
    }
}
