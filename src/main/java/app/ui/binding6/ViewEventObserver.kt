/*
 * Serves as a LiveData Observer that uses the same eventType dispatch as UiEventObserver, with
 * unchecked casts of target and value for each case. Any eventType other than 0 to 2 binds a
 * RelatedAdsViewState to a RelatedAdsViewImpl.
 */
package app.ui.binding6

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import app.event.OneShotValue
import it.subito.addetail.impl.ui.blocks.favorite.view.AdFavoriteView
import it.subito.favorites.ui.FavoriteState
import it.subito.home.impl.widgets.lastsearch.LastSearchModelImpl
import it.subito.selvora.impl.bottomsheet.range.RangeSelectionBottomSheetDialogFragmentImpl
import it.subito.selvora.impl.bottomsheet.range.RangeSelectionResult
import it.subito.relatedads.impl.view.RelatedAdsViewImpl
import it.subito.relatedads.impl.view.RelatedAdsViewState

class ViewEventObserver(
    val target: Any,
    val eventType: Int,
) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (eventType) {
            0 -> AdFavoriteView.bindIcon(target as AdFavoriteView, value as FavoriteState)
            1 -> LastSearchModelImpl.handleViewIntent(target as LastSearchModelImpl, value as OneShotValue<*>)
            2 -> {
                // The one-shot value is consumed, so a range selection is delivered once. A null
                // result is ignored.
                val consumed = (value as OneShotValue<*>).consume() as RangeSelectionResult?
                when (consumed) {
                    is RangeSelectionResult.RangeSelected -> {
                        (target as RangeSelectionBottomSheetDialogFragmentImpl).run {
                            // The selected bounds are published under the request key
                            // "onRangeValueSelected", as "minValueSelected" and
                            // "maxValueSelected".
                            setFragmentResult(
                                requestKey = "onRangeValueSelected",
                                result = bundleOf(
                                    "minValueSelected" to consumed.minSelection,
                                    "maxValueSelected" to consumed.maxSelection
                                )
                            )
                            // Dismissing comes after setFragmentResult, so the result is sent
                            // while the fragment is still attached to its fragment manager.
                            dismiss()
                        }
                    }
                    null -> {}
                }
            }
            else -> RelatedAdsViewImpl.bindState(target as RelatedAdsViewImpl, value as RelatedAdsViewState)
        }
    }
}
