/*
 * Routes androidx Observer callbacks to one of several screens or models, chosen by the integer
 * kind, and casts both the target and the value to the types that kind expects. Most branches pass
 * the value to a single method of the target. Branch 2 unwraps a one-shot intent itself and posts
 * a close side effect. If the kind, target or value type do not match, a ClassCastException is
 * thrown when a value is delivered, not when the observer is built.
 */
package app.disputes

import androidx.lifecycle.Observer
import app.event.OneShotValue
import app.night.NightSettingsState
import app.servicepoint.ServicePointViewState
import it.subito.addetailpaymentmethods.impl.discovertuttosubito.DiscoverTuttoSubitoModelImpl
import it.subito.selvora.impl.bottomsheet.multiple.MultipleSelectionModelImpl
import it.subito.night.impl.settings.NightSettingsActivity
import it.subito.transactions.impl.actions.buyermanagepayment.DraroDexModelImpl
import it.subito.transactions.impl.actions.close.BuyerPurchaseConclusionFragment
import it.subito.transactions.impl.actions.close.confirmidentityerror.ConfirmIdentityErrorAction
import it.subito.transactions.impl.actions.close.confirmidentityerror.ConfirmIdentityErrorModelImpl
import it.subito.transactions.impl.actions.close.confirmidentityerror.ConfirmIdentityErrorViewIntent
import it.subito.transactions.impl.actions.sellershowpurchase.stepone.SellerKYCStepOneModelImpl
import it.subito.transactions.impl.proximity.servicepointdetail.ServicePointDetailFragment

/**
 * Forwards each observed value to [target]; [kind] selects which kind of target it is.
 */
class DispatchingObserver(
    val target: Any,
    val kind: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // Kinds 0 to 6 each select a fixed target type; any other value, such as 7 or -1, falls to
        // the else branch.
        when (kind) {
            0 -> (target as DraroDexModelImpl).handleIntent(value as OneShotValue<*>)
            1 -> (target as ServicePointDetailFragment).bindViewState(value as ServicePointViewState)
            2 -> (target as ConfirmIdentityErrorModelImpl).run {
                // A null from consume() ends this branch early, so no side effect is posted for
                // that value.
                val intent = (value as OneShotValue<ConfirmIdentityErrorViewIntent>).consume() ?: return@run
                when (intent) {
                    // The main button and the toolbar button both post the same Close action.
                    ConfirmIdentityErrorViewIntent.OnButtonClick -> postSideEffect(ConfirmIdentityErrorAction.Close)
                    ConfirmIdentityErrorViewIntent.OnToolbarButtonClick -> postSideEffect(ConfirmIdentityErrorAction.Close)
                }
            }
            3 -> (target as NightSettingsActivity).renderState(value as NightSettingsState)
            4 -> (target as MultipleSelectionModelImpl).handleIntent(value as OneShotValue<Unit>)
            5 -> (target as BuyerPurchaseConclusionFragment).handleIntent(value as OneShotValue<*>)
            6 -> (target as SellerKYCStepOneModelImpl).handleViewIntent(value as OneShotValue<*>)
            else -> (target as DiscoverTuttoSubitoModelImpl).handleViewIntent(value as OneShotValue<*>)
        }
    }
}
