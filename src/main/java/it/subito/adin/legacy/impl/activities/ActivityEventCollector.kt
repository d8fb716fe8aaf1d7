/*
 * Turns ad events from a flow into UI reactions on one BaseActivity. An AdInNotification becomes a
 * short notification snackbar, a NewSession is handed to the activity's onNotification, and any
 * other event is ignored. BaseActivity creates one collector and feeds it the shared event flow
 * while the activity is at least CREATED.
 */
package it.subito.adin.legacy.impl.activities

import android.view.View
import com.google.android.material.snackbar.BaseTransientBottomBar
import app.ad.events.AdEvent
import app.ad.events.AdInNotification
import app.ad.events.NewSession
import it.subito.adin.legacy.impl.R
import it.subito.common.ui.snackbar.CactusNotificationView
import it.subito.common.ui.snackbar.NotificationSnackbar
import kotlinx.coroutines.flow.FlowCollector

class ActivityEventCollector(private val activity: BaseActivity) : FlowCollector<AdEvent> {

    override suspend fun emit(value: AdEvent) {
        if (value is AdInNotification) {
            val contentView = activity.window.decorView.findViewById<View>(android.R.id.content)

            // With no else branch this when must cover every notification type, so a new type will
            // not compile until it is mapped here.
            val type: CactusNotificationView.Type = when (value.type) {
                AdInNotification.NotificationType.CONFIRM ->  CactusNotificationView.Type.POSITIVE
                AdInNotification.NotificationType.ERROR ->  CactusNotificationView.Type.NEGATIVE
                AdInNotification.NotificationType.INFO ->  CactusNotificationView.Type.INFORMATIVE
            }

            // The anchor keeps the snackbar above the ad insert button. findViewById gives null
            // when the current layout has no such view.
            val anchorView = activity.findViewById<View>(R.id.one_tap_v2_ad_insert_button)
            // The factory's result is cast to NotificationSnackbar so that setSize and setType can
            // be reached. contentView is the activity's content root, and the !! throws if it is
            // missing.
            val snackbar = (activity.snackbarProxy.createSnackbar(
                BaseTransientBottomBar.LENGTH_SHORT,
                value.text,
                contentView!!
            ) as NotificationSnackbar)

            snackbar.setSize(CactusNotificationView.Size.MEDIUM)
            snackbar.setType(type)
            snackbar.setAnchorView(anchorView)
            snackbar.show()
        } else if (value is NewSession) {
            activity.onNotification(value)
        }
    }
}
