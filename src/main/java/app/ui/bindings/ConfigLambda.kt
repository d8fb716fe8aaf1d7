/*
 * Dispatches one receiver to a handler chosen by kind, each branch casting target and receiver to
 * its own types, so a mismatched pair fails with ClassCastException.
 */
package app.ui.bindings

import android.content.res.TypedArray
import app.detail.DividerSpacingBlock
import app.spacing.SpacingSize
import it.subito.fenlato.ui.CyleRenButton
import it.subito.search.impl.ItemPicked
import it.subito.search.impl.SearchSuggestionsPresenter
import it.subito.settings.billinginfo.impl.BillingInfoFragment
import it.subito.settings.billinginfo.impl.BillingInfoModel

class ConfigLambda(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(receiver: Any?): Any? = when (kind) {
        0 -> ShopsSearchManager.onSearchError(target as ShopsSearchManager, receiver as Throwable)
        1 -> CyleRenButton.applyAttributes(target as CyleRenButton, receiver as TypedArray)
        // Kind 2 ignores the receiver and builds a spacing block from target alone.
        2 -> DividerSpacingBlock(target as SpacingSize)
        3 -> SearchSuggestionsPresenter.onItemPicked(target as SearchSuggestionsPresenter, receiver as ItemPicked)
        else -> {
            ((target as BillingInfoFragment).model as BillingInfoModel).reload()
            Unit
        }
    }
}
