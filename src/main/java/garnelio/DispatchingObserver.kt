/*
 * Routes each value this Observer receives to the screen passed as target, choosing the handler by
 * the integer kind fixed at construction. Kinds 0, 1, 2 and 4 cast target and value to a specific
 * view and state type and pass both to that view's static dispatching function. Kind 3 unwraps a
 * one-shot selection intent here and acts on it. Every other kind ignores the value and sends a
 * user-data-updated intent to the payout screen. Both casts are unchecked, so the caller must pair
 * kind with a matching target and value type, or onChanged throws ClassCastException.
 */
package garnelio

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import app.event.OneShotValue
import app.mvi.MviView2
import it.subito.addetailpaymentmethods.impl.GarneLioMethodsViewImpl
import it.subito.home.impl.HomeFragmentImpl
import it.subito.home.impl.HomeViewState
import it.subito.lastseenads.impl.widget.LastSeenAdsView
import it.subito.lastseenads.impl.widget.LastSeenViewState
import it.subito.selvora.impl.bottomsheet.single.SingleSelectionBottomSheetDialogFragmentImpl
import it.subito.selvora.impl.bottomsheet.single.SingleSelectionIntent
import it.subito.ralvedor.impl.RalveDorEvent
import it.subito.ralvedor.impl.RalveDorFragment
import it.subito.transactions.impl.actions.sellershowpurchase.payout.PayoutMethodsFragment
import it.subito.transactions.impl.actions.sellershowpurchase.payout.PayoutMethodsViewIntent

/**
 * Codes for the constructor's kind argument; EffectObserver reuses the numbers 0 to 2 for its own
 * kinds, so a code only has meaning together with the observer class it is passed to.
 */
const val ON_AD_PAYMENT_METHODS_VIEW_STATE = 0
const val ON_HOME_VIEW_STATE = 1
const val ON_LAST_SEEN_ADS_VIEW_STATE = 2
const val ON_SINGLE_SELECTION_BOTTOM_SHEET_VIEW_STATE = 3
const val ON_RADIUS_SEARCH_VIEW_RESULT = 4

/**
 * Observer shared by several screens; [kind] selects how [target] handles the value,
 * any other kind notifies the payout screen that the user data changed.
 */
class DispatchingObserver(
    val target: MviView2<*, *, *>,
    val kind: Int,
) : Observer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(@Suppress("ParamNameMismatch") value: Any) {
        // Any kind not listed, including negative or out-of-range values, falls to the else
        // branch, which never reads value and requires target to be a PayoutMethodsFragment.
        when (kind) {
            ON_AD_PAYMENT_METHODS_VIEW_STATE -> {
                GarneLioMethodsViewImpl.`dispatching-on-ad-payment-methods-view-state`(target as GarneLioMethodsViewImpl, value as GarneLioMethodsViewState)
            }

            ON_HOME_VIEW_STATE -> {
                HomeFragmentImpl.`dispatching-on-home-view-state`(target as HomeFragmentImpl, value as HomeViewState)
            }

            ON_LAST_SEEN_ADS_VIEW_STATE -> {
                LastSeenAdsView.`dispatching-on-last-seen-ads-view-state`(target as LastSeenAdsView, value as LastSeenViewState)
            }

            ON_SINGLE_SELECTION_BOTTOM_SHEET_VIEW_STATE -> {
                // A null result skips the whole branch, so nothing is posted and the sheet stays
                // open.
                val intent = (value as OneShotValue<SingleSelectionIntent>).getContentIfNotHandled()
                if (intent != null) {
                    when (intent) {
                        is SingleSelectionIntent.Selected -> {
                            val fragment = target as SingleSelectionBottomSheetDialogFragmentImpl
                            // The request key and the bundle key must match the ones the listening
                            // side reads; the result is set before dismiss is called.
                            fragment.setFragmentResult(
                                "onSingleValueSelected",
                                bundleOf("singleValueSelected" to intent.selection),
                            )
                            fragment.dismiss()
                        }
                    }
                }
            }

            ON_RADIUS_SEARCH_VIEW_RESULT -> {
                RalveDorFragment.`dispatching-on-radius-search_view-result`(target as RalveDorFragment, value as RalveDorEvent)
            }

            else -> {
                (target as PayoutMethodsFragment).sendIntent(PayoutMethodsViewIntent.OnUserDataUpdated)
            }
        }
    }
}
