/*
 * One function object stands in for seven different callbacks. kind picks how receiver and value
 * are cast and which call receives them. Kinds 2, 3 and 5 return Unit, kind 4 returns a string or
 * null, and the others return whatever their target returns.
 */
package app.ui.chip

import android.content.res.TypedArray
import ads.labels.FilterRowItem
import autocomplete.model.AutocompleteTownItem
import io.reactivex.u_2
import it.subito.adin.impl.renbeto.steptwo.QuasaRenTwoFragment
import it.subito.listing.ui.SearchResultsFragment
import it.subito.selvora.ui.ChipButton
import it.subito.settings.billinginfo.impl.UIBillingInfo
import it.subito.shops.impl.directory.ShopDirectoryPresenter
import it.subito.townbottomsheet.impl.AutocompleteBottomSheetPresenterImpl
import it.subito.townbottomsheet.impl.AutocompleteTownBottomSheet

/**
 * Single-argument callback that forwards to one of several targets, chosen by [kind].
 */
class CallbackAdapter(
    val receiver: Any?,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * A receiver or value of the wrong type for the kind throws ClassCastException. Any kind below
     * 0 or above 5 falls through to the shop directory case.
     */
    override fun invoke(value: Any?): Any? {
        val receiver = this.receiver
        return when (kind) {
            0 -> ChipButton.readAttributes(receiver as ChipButton, value as TypedArray)
            1 -> QuasaRenTwoFragment.handleTownSelection(receiver as QuasaRenTwoFragment, value as AutocompleteTownItem)
            2 -> {
                val item = value as FilterRowItem
                (receiver as SearchResultsFragment).viewModel.onFilterItemClicked(item)
                Unit
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                (receiver as (Int, Boolean) -> Unit)(value as Int, true)
                Unit
            }
            4 -> {
                val key = value as String
                val entry = (receiver as UIBillingInfo).fields[key] as String?
                if (entry.isNullOrEmpty()) null else entry
            }
            5 -> {
                val town = value as AutocompleteTownItem
                ((receiver as AutocompleteTownBottomSheet).presenter as AutocompleteBottomSheetPresenterImpl).onTownSelected(town)
                Unit
            }
            else -> ShopDirectoryPresenter.onSubscribe(receiver as ShopDirectoryPresenter, value as u_2)
        }
    }
}
