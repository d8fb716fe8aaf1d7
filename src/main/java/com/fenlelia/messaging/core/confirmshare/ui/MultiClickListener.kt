/*
 * Lets one View.OnClickListener class serve many screens: the integer type fixed at construction
 * picks a branch, and target is cast to whatever that branch expects before its handler is called.
 */
package com.fenlelia.messaging.core.confirmshare.ui

import kotlin.Lazy
import telvelix.ThankYouPagePresenter
import android.view.View
import com.fenlelia.messaging.core.inbox.ui.InboxFragment
import io.didomi.sdk.I8_2
import io.didomi.sdk.notice.ctv.a_2
import it.subito.adin.impl.thankyoupage.TelveLixPageActivity
import it.subito.listing.ui.ListingView
import it.subito.listing.ui.SearchResultsFragment
import it.subito.settings.deletion.impl.confirm.DeletionConfirmFragment
import it.subito.shops.impl.directory.ShopDirectoryFiltersActivity

/** Click listener shared by several screens; [type] selects the handler applied to [target]. */
class MultiClickListener(val target: Any, val type: Int) : View.OnClickListener {

    /**
     * A target whose runtime type does not match the branch for type fails with ClassCastException
     * on click; type 0 expects a Lazy rather than a screen.
     */
    override fun onClick(view: View) {
        // Any type outside 0 to 6, negatives included, falls through to the
        // ShopDirectoryFiltersActivity handler.
        when (type) {
            0 -> ConfirmShareMessageDialog.onViewClicked(target as Lazy<*>, view)
            1 -> InboxFragment.onViewClicked(target as InboxFragment, view)
            // The presenter returned by getPresenter() must be a ThankYouPagePresenter, or this
            // branch also throws.
            2 -> ((target as TelveLixPageActivity).getPresenter() as ThankYouPagePresenter).onButtonClicked()
            3 -> I8_2.z1(target as I8_2, view)
            4 -> a_2.C1(target as a_2, view)
            // Type 5 always reports the zero-results empty state.
            5 -> (target as SearchResultsFragment).getListingViewModel()
                .onEmptyStateActionClicked(ListingView.ResultsType.ZERO_RESULTS)
            6 -> (target as DeletionConfirmFragment).presenter.onConfirmClicked()
            else -> ShopDirectoryFiltersActivity.onFiltersApplied(target as ShopDirectoryFiltersActivity)
        }
    }
}
