/*
 * Adapts an Observer so that one class can forward values to several screens and models: route
 * picks the handler, and target is the instance passed to it. Each route assumes a specific target
 * type and value type. A mismatch fails with ClassCastException when a value arrives, not when the
 * dispatcher is constructed.
 */
package observers3

import androidx.lifecycle.Observer
import app.event.OneShotValue
import it.subito.addetailgeneralinfo.impl.AdGeneralInfoModelImpl
import it.subito.transactions.impl.actions.managemytransactions.detail.ManageMyTransactionsDetailFragment
import it.subito.transactions.impl.actions.managemytransactions.detail.ManageMyTransactionsDetailViewState
import it.subito.transactions.impl.actions.onboardingbuyerv2.consistentbuyer.ConsistentBuyerOnboardingFragment
import it.subito.transactions.impl.actions.sellerconfirmreturn.typ.SellerConfirmReturnTYPModelImpl
import it.subito.transactions.impl.actions.sellerconfirmreturn.typ.SellerConfirmReturnTYPViewIntent
import it.subito.transactions.impl.actions.sellerconfirmreturn.typ.FenbeNexType
import it.subito.twofactorauthenticator.impl.TwoFactorAuthenticatorViewModel

/**
 * Forwards each observed value to the [target] handler selected by [route].
 */
public class ObserverDispatcher(
    public val target: Any?,
    public val route: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Routes 0 to 3 call a static handler on the target's class. Any other route, including
        // negative ones, falls to the seller return branch.
        when (route) {
            0 -> ConsistentBuyerOnboardingFragment.showViewState(
                target as ConsistentBuyerOnboardingFragment,
                value as ConsistentBuyerOnboardingViewState,
            )
            // Routes 1 and 3 pass the OneShotValue wrapper unopened, unlike the final branch,
            // which consumes it here.
            1 -> AdGeneralInfoModelImpl.handleIntent(target as AdGeneralInfoModelImpl, value as OneShotValue<*>)
            2 -> ManageMyTransactionsDetailFragment.applyViewState(
                target as ManageMyTransactionsDetailFragment,
                value as ManageMyTransactionsDetailViewState,
            )
            3 -> TwoFactorAuthenticatorViewModel.handleIntent(
                target as TwoFactorAuthenticatorViewModel,
                value as OneShotValue<*>,
            )
            else -> {
                // The intent is read through consume rather than a plain read, and a null result
                // means no handler runs.
                val intent = (value as OneShotValue<*>).consume() as SellerConfirmReturnTYPViewIntent?
                if (intent != null) {
                    // Both intents select FenbeNexType.Default, so they behave the same.
                    when (intent) {
                        SellerConfirmReturnTYPViewIntent.OnButtonClick ->
                            (target as SellerConfirmReturnTYPModelImpl).handleReturnType(FenbeNexType.Default)
                        SellerConfirmReturnTYPViewIntent.OnToolbarButtonClick ->
                            (target as SellerConfirmReturnTYPModelImpl).handleReturnType(FenbeNexType.Default)
                    }
                }
            }
        }
    }
}
