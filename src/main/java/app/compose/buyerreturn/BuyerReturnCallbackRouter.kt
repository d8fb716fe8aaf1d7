/*
 * Sends one argument to one of four behaviours picked by kind, casting both target and argument
 * without checks. Kind 0 sends a phone string to the return model, kind 1 passes text to
 * CertyViewImpl.handleText, kind 2 unpacks a carrier selection into a two-argument callback, and
 * any other kind selects a geo suggestion on the presenter.
 */
package app.compose.buyerreturn

import it.subito.addetail.impl.ui.blocks.certy.CertyViewImpl
import it.subito.adinshipment.impl.composable.carriers.ShipmentCarriersIntent
import it.subito.geoautocomplete.impl.GeoAutocompletePresenter
import it.subito.geoautocomplete.impl.Suggestion
import it.subito.transactions.impl.actions.buyerreturn.BuyerItemReturnModelImpl
import it.subito.transactions.impl.actions.buyerreturn.BuyerItemReturnViewIntent

// Shared callback; [kind] selects which behaviour runs.
class BuyerReturnCallbackRouter(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val phone = p1 as String
            (target as BuyerItemReturnModelImpl).emitIntent(BuyerItemReturnViewIntent.OnPhoneChanged(phone))
            Unit
        }
        1 -> CertyViewImpl.handleText(target as CertyViewImpl, p1 as String)
        2 -> {
            val intent = p1 as ShipmentCarriersIntent
            // Any intent other than Selection throws NoWhenBranchMatchedException instead of being
            // ignored.
            if (intent !is ShipmentCarriersIntent.Selection) {
                throw NoWhenBranchMatchedException()
            }
            (target as (String, List<String>) -> Any?).invoke(intent.value, intent.values)
            Unit
        }
        else -> GeoAutocompletePresenter.selectSuggestion(target as GeoAutocompletePresenter, p1 as Suggestion)
    }
}
