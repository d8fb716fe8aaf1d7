/*
 * Handles one-shot effects for the same screens as DispatchingObserver, again choosing the handler
 * by kind. The payment methods and last seen ads kinds unwrap the OneShotValue here and act on its
 * content. The home kind passes the wrapper to the home fragment's dispatching function, and any
 * other kind hands it to the radius search fragment. Target and value are cast unchecked, so kind
 * must match what is passed.
 */
package garnelio

import android.content.Context
import androidx.lifecycle.Observer
import app.event.OneShotValue
import it.subito.addetailpaymentmethods.impl.GarneLioMethodsSideEffect
import it.subito.addetailpaymentmethods.impl.GarneLioMethodsViewImpl
import it.subito.home.impl.HomeFragmentImpl
import it.subito.home.impl.HomeNavigation
import it.subito.lastseenads.impl.widget.LastSeenViewAction
import it.subito.ralvedor.impl.RalveDorFragment
import it.subito.ralvedor.impl.RalveDorSideEffect

/**
 * These codes reuse 0 to 2 from the view-state kinds, so the same number selects a different
 * handler here.
 */
const val ON_AD_PAYMENT_METHODS_SIDE_EFFECT = 0
const val ON_HOME_SIDE_EFFECT = 1
const val ON_LAST_SEEN_ADS_VIEW_ACTION = 2

/**
 * Observer of one-shot effects shared by several screens; [kind] selects how [target] handles
 * the value, any other kind is routed to the radius search screen.
 */
class EffectObserver(
    val target: Any,
    val kind: Int,
) : Observer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(@Suppress("ParamNameMismatch") value: Any) {
        when (kind) {
            ON_AD_PAYMENT_METHODS_SIDE_EFFECT -> {
                // Only the OpenActivity effect is handled, started from the view's own context.
                val sideEffect = (value as OneShotValue<GarneLioMethodsSideEffect>).getContentIfNotHandled()
                if (sideEffect != null) {
                    when (sideEffect) {
                        is GarneLioMethodsSideEffect.OpenActivity -> {
                            (target as GarneLioMethodsViewImpl).context.startActivity(sideEffect.intent)
                        }
                    }
                }
            }

            ON_HOME_SIDE_EFFECT -> {
                HomeFragmentImpl.`dispatching-on-home_side-effect`(target as HomeFragmentImpl, value as OneShotValue<HomeNavigation>)
            }

            ON_LAST_SEEN_ADS_VIEW_ACTION -> {
                // Target must be a Context, since the action's block receives it; a consumed
                // action yields null and does nothing.
                when (val action = (value as OneShotValue<LastSeenViewAction>).getContentIfNotHandled()) {
                    is LastSeenViewAction.WithContext -> action.block(target as Context)
                    null -> Unit
                }
            }

            else -> {
                RalveDorFragment.`dispatching-on-radius-search-side-effect`(target as RalveDorFragment, value as OneShotValue<RalveDorSideEffect>)
            }
        }
    }
}
