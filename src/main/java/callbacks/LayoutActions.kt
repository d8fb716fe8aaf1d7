/*
 * Runs one action on target, selected by index, and returns its result, or Unit when the action
 * has none.
 */
package callbacks

import androidx.compose.runtime.State
import app.ui.navigation2.AppNavigation
import it.subito.mellatec.impl.fullscreen.FullscreenImageViewHolder
import it.subito.campaigns.impl.provider.CampaignsProvider
import it.subito.common.ui.widget.layout.CactusFieldLayout
import it.subito.listing.ui.SearchResultsFragment
import it.subito.selvora.impl.bottomsheet.range.RangeSelectionViewState
import it.subito.settings.changepassword.impl.ChangePasswordActivity
import it.subito.settings.changepassword.impl.ChangePasswordIntent
import it.subito.transactions.impl.actions.buyerpaymentfinalize.CyviRelFragment

/**
 * target must be the type that the chosen branch casts to, or a ClassCastException is thrown. Any
 * index outside 0..5 takes the FullscreenImageViewHolder branch.
 */
internal class LayoutActions(val target: Any, val index: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when(index) {
            0 -> return (target as CactusFieldLayout).onLabelUpdated()
            1 -> return (target as CampaignsProvider).readCampaigns()
            2 -> {
                // requireActivity throws if the fragment is not attached to an activity when this
                // runs.
                AppNavigation.navigateUp((target as SearchResultsFragment).requireActivity())
                return Unit
            }
            // Expects a Compose State whose value is a RangeSelectionViewState, and reads that
            // value at call time.
            3 -> return ((target as State<*>).value as RangeSelectionViewState).getDefaultMinSelectedIndex()
            4 -> {
                (target as ChangePasswordActivity).dispatch(ChangePasswordIntent.CloseClick)
                return Unit
            }
            5 -> {
                (target as CyviRelFragment).getPresenter().onInfoDataLinkClicked("USER_ADDRESS_DATA_KEY")
                return Unit
            }
            else -> return (target as FullscreenImageViewHolder).getProgressBar()
        }
    }
}
