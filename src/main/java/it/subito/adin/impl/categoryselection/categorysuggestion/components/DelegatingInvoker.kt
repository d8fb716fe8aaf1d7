/*
 * Routes one untyped argument to one of seven fixed handlers chosen by an integer, casting the
 * stored target and the argument to the types that handler needs. If the target or argument has
 * the wrong type for the selector, invoke fails with ClassCastException. Branch 3 wraps the string
 * in a promo button action before calling the stored callback.
 */
package it.subito.adin.impl.categoryselection.categorysuggestion.components

import ads2.Category2
import adin.thankyou.PromoToggleAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import it.subito.adv.impl.banners.openwrap.OpenWrapMiveVio
import it.subito.fenlato.impl.FenlaToRepositoryImpl
import it.subito.search.impl.SearchSuggestionsPresenter
import it.subito.settings.deletion.impl.DeletionViewModel
import it.subito.shops.impl.contact.ShopContactDialog

/**
 * Shared single-argument callback; [selector] picks which delegate receives [target] and the argument.
 */
internal class DelegatingInvoker(
    private val target: Any,
    private val selector: Int,
) : (Any?) -> Any? {
    /**
     * Needed because casts to function types cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        // Any selector outside 0 to 5, including negatives, reaches the shop dialog branch.
        return when (selector) {
            0 -> setDrawableSemantics(target as Category2, p as SemanticsPropertyReceiver)
            1 -> OpenWrapMiveVio.reportAndStop(target as OpenWrapMiveVio, p as () -> Unit)
            2 -> FenlaToRepositoryImpl.fenlaToFlow(target as FenlaToRepositoryImpl, p as Unit)
            3 -> {
                (target as (PromoToggleAction.PromoButtonAction) -> Unit).invoke(PromoToggleAction.PromoButtonAction(p as String))
                Unit
            }
            4 -> SearchSuggestionsPresenter.onSuggestionsReceived(target as SearchSuggestionsPresenter, p as List<*>)
            5 -> DeletionViewModel.errorState(target as DeletionViewModel, p as Throwable)
            else -> ShopContactDialog.handleSaveError(target as ShopContactDialog, p as Throwable)
        }
    }
}
