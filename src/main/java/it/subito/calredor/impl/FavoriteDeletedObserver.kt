/*
 * Acts as one Observer that routes each emitted value to an activity handler chosen by observerId.
 * Id 0 renders FavoriteDeletedViewState on FavoriteDeletedActivity. Ids 1 to 3 pass one-shot
 * values or login state to their activities. Any other id consumes a UserProfileEffect and
 * performs it directly on UserProfileActivity: opening routes, sharing, login, dialogs and bottom
 * sheets. The activity given must be of the type its id expects, or the cast throws
 * ClassCastException.
 */
package it.subito.calredor.impl

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.event.OneShotValue
import app.intent4.ShareIntentFactory
import it.subito.addetail.api.router.TrackingData
import it.subito.favorites.impl.dialog.FavoriteThresholdDialogFragment
import it.subito.selvora.impl.filtersactivity.SelvoRaActivity
import it.subito.login.api.AuthenticationSource
import it.subito.login.impl.LoginActivity
import it.subito.login.impl.LoginState
import it.subito.notifications.permission.impl.reminder.NotificationReminderActivity
import it.subito.transactions.api.IntegrationAction
import it.subito.userprofile.impl.UserProfileActivity
import it.subito.userprofile.impl.UserProfileEffect

internal class FavoriteDeletedObserver(
    private val activity: AppCompatActivity,
    private val observerId: Int
) : Observer<Any> {

    override fun onChanged(t: Any?) {
        when (this.observerId) {
            0 -> (this.activity as FavoriteDeletedActivity).renderViewState(t as FavoriteDeletedViewState)
            1 -> (this.activity as SelvoRaActivity).handleOneShot(t as OneShotValue<*>)
            2 -> (this.activity as LoginActivity).renderState(t as LoginState)
            3 -> (this.activity as NotificationReminderActivity).handleSideEffect(t as OneShotValue<*>)
            else -> {
                // When consume() returns null, nothing is done for this emission.
                val sideEffect = (t as OneShotValue<UserProfileEffect>).consume()
                if (sideEffect != null) {
                    val activity = this.activity as UserProfileActivity
                    when (sideEffect) {
                        UserProfileEffect.ShowTooltip -> {
                            activity.dealsCounterBottomSheetRouter
                                .showDealsCounter(activity.getSupportFragmentManager())
                        }
                        is UserProfileEffect.OpenTextualReviewsPage -> activity.startActivity(
                            activity.textualReviewsRouter.createIntent(sideEffect.userId)
                        )
                        is UserProfileEffect.ShareProfile -> activity.startActivity(
                            ShareIntentFactory.createShareIntent(sideEffect.shareMessage)
                        )
                        is UserProfileEffect.DisplayLogin -> activity.startActivityForResult(
                            activity.loginRouter.createIntent(
                                AuthenticationSource.AD_MANAGE,
                                true
                            ),
                            0
                        )
                        is UserProfileEffect.OpenAdDetail -> activity.startActivity(
                            activity.adDetailRouter.createTrackedIntent(
                                sideEffect.ad,
                                TrackingData(TrackingData.Source.SOCIALIZATION.value)
                            )
                        )
                        is UserProfileEffect.ShowThresholdError -> {
                            // Fails fast when the provider has not been injected
                            activity.favoritesThresholdFragmentProvider
                            // The dialog is shown under the tag "quota_error_dialog" in the
                            // activity's fragment manager.
                            FavoriteThresholdDialogFragment().show(
                                activity.getSupportFragmentManager(),
                                "quota_error_dialog"
                            )
                        }
                        // ShowTooltip and ShowBrameLin are matched as single objects. The
                        // other effects are matched by type because they carry data.
                        UserProfileEffect.ShowBrameLin -> activity.startActivity(
                            activity.transactionRouter.createActionIntent(
                                IntegrationAction.PROTECTION_MODAL
                            )
                        )
                        is UserProfileEffect.ShowCategoriesBottomSheet -> activity.solveRelBottomSheetProvider.show(
                            activity.getSupportFragmentManager(),
                            sideEffect.categoriesApproved,
                            sideEffect.totalApprovedAds
                        )
                    }
                }
            }
        }
    }
}
