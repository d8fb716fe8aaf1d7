/*
 * Routes one click callback by type, casting owner to the class each branch expects, so a
 * mismatched owner throws ClassCastException on click. 0 saves and dismisses a bottom sheet, 1
 * tracks a back event and then navigates up, 2 forwards to the header renderer, 3 sends a retry
 * intent, and 4 dispatches login.
 */
package app.ui.dialog

import android.view.View
import app.navigation.ActivityNavigation
import app.routing.MainRouter
import com.fenlelia.messaging.core.conversation.ui.renderers.HeaderRenderer
import it.subito.calredor.impl.FavoriteDeletedActivity
import it.subito.calredor.impl.FavoriteDeletedViewIntent
import it.subito.login.impl.LoginActivity
import it.subito.login.impl.LoginIntent
import it.subito.promote.impl.PromoteActivity
import it.subito.promote.impl.talvitec.BackButtonRecapEvent
import it.subito.savedsearches.impl.dialog.NotificationChannelSettingBottomSheet
import it.subito.signup.impl.accountactivation.SuccessfulPhoneVerificationActivity

class ActionClickListener(private val owner: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> NotificationChannelSettingBottomSheet.saveAndDismiss(owner as NotificationChannelSettingBottomSheet)
            1 -> (owner as PromoteActivity).let { activity ->
                activity.tracker.track(BackButtonRecapEvent())
                ActivityNavigation.navigateUp(activity)
            }
            2 -> HeaderRenderer.a(owner as HeaderRenderer, view)
            3 -> (owner as FavoriteDeletedActivity).sendIntent(FavoriteDeletedViewIntent.RetryClick)
            4 -> (owner as LoginActivity).dispatch(LoginIntent.Login)
            else -> (owner as SuccessfulPhoneVerificationActivity).let { activity ->
                activity.finish()
                // finish only schedules the screen to close, so the activity can still start the
                // main screen right after it.
                activity.startActivity(activity.mainRouter.toIntent(MainRouter.LaunchRequest.AdLaunch.AdDefault))
            }
        }
    }
}
