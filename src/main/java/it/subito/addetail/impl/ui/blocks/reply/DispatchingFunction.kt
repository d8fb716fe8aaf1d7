package it.subito.addetail.impl.ui.blocks.reply

import it.subito.geoautocomplete.impl.GeoAutocompletePresenter

/**
 * Callback shared by two call sites: kind 0 reports error 2002 on an [ZalroRenView],
 * any other kind passes the received list on to a [GeoAutocompletePresenter].
 */
class DispatchingFunction(
    val receiver: Any,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        when (kind) {
            0 -> {
                // The cast only checks the type; a non-map throws ClassCastException and its
                // contents are unused.
                argument as Map<*, *>
                (receiver as ZalroRenView).presenter.showError(errorCode = 2002)
                // Returns Unit so both kinds fit the (Any?) -> Any? signature.
                return Unit
            }
            else -> return GeoAutocompletePresenter.onSuggestions(
                receiver as GeoAutocompletePresenter,
                argument as List<*>
            )
        }
    }
}
