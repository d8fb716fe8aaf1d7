/*
 * Routes a LiveData value to a target chosen by an integer type code given at construction. For
 * codes 0, 1, 2, 4 and the default, it casts the target and the value and forwards the value to an
 * observer the target already owns. Code 3 instead consumes a password-change effect and finishes
 * the activity itself.
 */
package it.subito.addetailtransactioninfo.impl

import androidx.lifecycle.Observer
import app.event.OneShotValue
import it.subito.adingallery.impl.gallery.GalleryEffect
import it.subito.adingallery.impl.gallery.GalleryFragment
import it.subito.home.impl.widgets.lastsearch.LastSearchViewImpl
import it.subito.home.impl.widgets.lastsearch.LastSearchViewState
import it.subito.settings.changepassword.impl.ChangePasswordActivity
import it.subito.settings.changepassword.impl.ChangePasswordEffect
import it.subito.transactions.impl.actions.sellershowpurchase.userform.PayoutUserFormModelImpl
import it.subito.transactions.impl.actions.sellershowpurchase.userform.PayoutUserFormViewIntent
import it.subito.transactions.impl.proximity.servicepointsselection.ServicePointsSelectionModelImpl
import it.subito.transactions.impl.proximity.servicepointsselection.ServicePointsSelectionViewIntent

// Shared observer: [type] selects which target handles the observed value.
internal class DispatchingObserver(
    private val target: Any,
    private val type: Int,
) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (type) {
            // Target and value are cast without checks. A code paired with the wrong target or
            // value type throws ClassCastException when the value is delivered.
            0 -> (target as LandeToViewImpl).viewStateObserver.onChanged(value as LandeToViewState)
            1 -> (target as GalleryFragment).sideEffectObserver.onChanged(value as OneShotValue<GalleryEffect>)
            2 -> (target as LastSearchViewImpl).viewStateObserver.onChanged(value as LastSearchViewState)
            3 -> {
                // A null result skips the branch, and only NoEffect finishes the activity.
                val r = (value as OneShotValue<Any?>).consume() as ChangePasswordEffect?
                if (r != null) {
                    when (r) {
                        is ChangePasswordEffect.NoEffect -> {
                            (target as ChangePasswordActivity).finish()
                        }
                    }
                }
            }
            // Every code above 4, not just 5, falls through to the service-points model in the
            // default branch.
            4 -> (target as PayoutUserFormModelImpl).viewIntentObserver.onChanged(value as OneShotValue<PayoutUserFormViewIntent>)
            else -> (target as ServicePointsSelectionModelImpl).viewIntentObserver.onChanged(
                value as OneShotValue<ServicePointsSelectionViewIntent>
            )
        }
    }
}
