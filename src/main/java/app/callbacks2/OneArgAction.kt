/*
 * Converts a target and an integer case into a one-argument function covering six actions. These
 * are returning an intent from the shipping screen, writing a color into semantics, forwarding
 * messaging and favorite updates, passing a Braintree authorization to the cart presenter, and
 * sending a service point click to its list fragment.
 */
package app.callbacks2

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.favorites.FavoriteStateProvider
import app.payment.colorSemantics
import it.subito.adinshipment.impl.ShippingComposeActivity
import it.subito.zalroren.impl.messaging.ZalroRenPresenter
import it.subito.listing.ui.SearchResultsPresenter
import it.subito.promote.impl.cart.CartActivity
import it.subito.promote.impl.cart.CartPresenter
import it.subito.transactions.api.common.domain.ServicePoint
import it.subito.transactions.impl.proximity.servicepointsselection.list.ServicePointsListFragment
import it.subito.transactions.impl.proximity.servicepointsselection.list.ServicePointsListViewIntent

// One-argument callback; [kind] selects the action run on [target].
class OneArgAction(
    private val target: Any?,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Kinds outside 0..4 reach the service-point branch, and mismatched types throw
        // ClassCastException.
        return when (kind) {
            0 -> {
                val intent = p1 as Intent
                (target as ShippingComposeActivity).apply {
                    // The result has to be set before finish so the launching screen receives
                    // RESULT_OK with this intent.
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                Unit
            }
            1 -> {
                // The State is read on each invocation, so the semantics get the color current at
                // that moment.
                val state = target as State<Color>
                (p1 as SemanticsPropertyReceiver).colorSemantics(state.value)
                Unit
            }
            // The argument must be exactly Unit, or the cast fails.
            2 -> ZalroRenPresenter.onAttachmentCleared(target as ZalroRenPresenter, p1 as Unit)
            3 -> SearchResultsPresenter.applyFavoriteStateUpdate(
                target as SearchResultsPresenter,
                p1 as FavoriteStateProvider,
            )
            4 -> {
                val value = p1 as String
                ((target as CartActivity).presenter as CartPresenter).onBraintreeAuthorized(value)
                Unit
            }
            else -> {
                val point = p1 as ServicePoint
                // The service point is wrapped in a ListElementClick view intent so the fragment
                // handles it like a row tap.
                val click = ServicePointsListViewIntent.ListElementClick(point)
                (target as ServicePointsListFragment).onViewIntent(click)
                Unit
            }
        }
    }
}
