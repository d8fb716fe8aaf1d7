/*
 * Routes observed values to one of several screens or models, chosen by observerId when the
 * observer is built. In each branch, target and value are cast to the types that id expects, so a
 * mismatched pairing throws ClassCastException on the first change. Id 0 and the fallback branch
 * unwrap a OneShotValue and act on the effect or intent inside it. Ids 1 to 4 pass the value on to
 * functions reached through the target's class, and any id outside 0 to 4 takes the
 * seller-offer-error branch.
 */
package app.bramelin

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.event.OneShotValue
import app.ui.navigation2.AppNavigation
import com.braintreepayments.api.SupportedPaymentMethodsFragment
import io.didomi.sdk.q4_2
import it.subito.lastseenads.impl.widget.LastSeenAdsModelImpl
import it.subito.lastseenads.impl.widget.LastSeenAdsViewIntent
import it.subito.transactions.impl.actions.addetailprotectionmodal.BrameLinFragment
import it.subito.transactions.impl.actions.addetailprotectionmodal.BrameLinSideEffect
import it.subito.transactions.impl.actions.managemytransactions.list.ManageMyTransactionsListFragment
import it.subito.transactions.impl.actions.managemytransactions.list.ManageMyTransactionsListViewState
import it.subito.transactions.impl.actions.selleroffer.error.SellerOfferErrorEffect
import it.subito.transactions.impl.actions.selleroffer.error.SellerOfferErrorModelImpl
import it.subito.transactions.impl.actions.selleroffer.error.SellerOfferErrorViewIntent

// Shared observer; observerId selects which target and value type are handled.
class BrameLinObserver(
    val target: Any,
    val observerId: Int,
) : Observer<Any?> {

    /**
     * The suppression covers the generic casts to OneShotValue and to function types, which cannot
     * be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (observerId) {
            0 -> {
                // consume() yields the wrapped side effect. A null result, or any effect not
                // listed below, reaches the empty else branch and does nothing.
                val consumed = (value as OneShotValue<BrameLinSideEffect>).consume()
                val fragment = target as BrameLinFragment

                when (consumed) {
                    is BrameLinSideEffect.OpenLandingPage -> {
                        val tabsLauncher = fragment.tabsLauncher
                        val context = fragment.requireContext()
                        // requireContext throws if the fragment is no longer attached, so the
                        // launch only happens while it has a context.
                        tabsLauncher.launch(context, consumed.url)
                    }
                    BrameLinSideEffect.NavigateBack -> {
                        // navigateUp returns false when this NavController has nothing to pop, and
                        // only then is the app-level AppNavigation.navigateUp tried with the
                        // hosting activity.
                        if (!fragment.findNavController().navigateUp()) {
                            AppNavigation.navigateUp(fragment.requireActivity())
                        }
                    }
                    BrameLinSideEffect.Close -> {
                        // activity is nullable, so a fragment that is already detached skips
                        // finishing without throwing.
                        fragment.activity?.finish()
                    }
                    else -> {}
                }
            }
            1 -> {
                value as List<*>
                SupportedPaymentMethodsFragment.C1(target as SupportedPaymentMethodsFragment)
            }
            2 -> {
                // In this branch the target must be a callback of type (Any) -> Unit, and it is
                // passed along with the raw value.
                q4_2.z1(value, target as (Any) -> Unit)
            }
            3 -> {
                // The OneShotValue is passed on without being consumed here, so the model's
                // handler decides when to unwrap it.
                LastSeenAdsModelImpl.handleViewIntent(
                    target as LastSeenAdsModelImpl, value as OneShotValue<LastSeenAdsViewIntent>
                )
            }
            4 -> {
                // The value is a plain view state rather than a OneShotValue, so every emission is
                // handed over for rendering.
                ManageMyTransactionsListFragment.renderViewState(
                    target as ManageMyTransactionsListFragment, value as ManageMyTransactionsListViewState
                )
            }
            else -> {
                val consumed = (value as OneShotValue<SellerOfferErrorViewIntent>).consume()
                val sellerOfferErrorModelImpl = target as SellerOfferErrorModelImpl
                // Both intents lead to the same SellerOfferErrorDefault effect. A null from
                // consume() means there is nothing to handle.
                when (consumed) {
                    SellerOfferErrorViewIntent.OnButtonClick -> {
                        sellerOfferErrorModelImpl.emitSideEffect(SellerOfferErrorEffect.SellerOfferErrorDefault)
                    }
                    SellerOfferErrorViewIntent.OnToolbarButtonClick -> {
                        sellerOfferErrorModelImpl.emitSideEffect(SellerOfferErrorEffect.SellerOfferErrorDefault)
                    }
                    null -> {}
                }
            }
        }
    }
}
