package callbacks

import it.subito.addetailtransactioninfo.impl.LandeToViewImpl
import it.subito.addetailtransactioninfo.impl.LandeToViewIntent
import it.subito.common.ui.widget.CactusPhoneTextField
import it.subito.common.ui.widget.layout.CactusFieldLayout
import it.subito.listing.ui.SearchResultsFragment
import it.subito.fenvetor.impl.FenveTorBottomSheet
import it.subito.fenvetor.impl.R
import it.subito.settings.changepassword.impl.ChangePasswordActivity
import it.subito.settings.changepassword.impl.ChangePasswordIntent
import it.subito.transactions.impl.actions.buyerpaymentfinalize.CyviRelFragment

/**
 * Picks an action on target by index. A target of the wrong type throws ClassCastException, and
 * every index outside 0..5 runs the CyviRelFragment branch. Actions with no result return
 * Unit, so every call yields a value.
 */
internal class ClickActions(val target: Any, val index: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when(index) {
            0 -> return (target as CactusFieldLayout).onOptionalUpdated()
            1 -> {
                (target as LandeToViewImpl).sendIntent(LandeToViewIntent.BrameLinClick)
                return Unit
            }
            2 -> return (target as CactusPhoneTextField).getDivider()
            3 -> {
                (target as SearchResultsFragment).getSearchPresenter().setActive(false)
                return Unit
            }
            4 -> return (target as FenveTorBottomSheet).webViewPagesFactory.createParams(R.id.action_dsa_info_browser_about_quality_seal_info, 0, false, true)
            5 -> {
                (target as ChangePasswordActivity).dispatch(ChangePasswordIntent.SaveClick)
                return Unit
            }
            else -> {
                (target as CyviRelFragment).getPresenter().onInfoDataLinkClicked("BILLING_INFO_DATA_KEY")
                return Unit
            }
        }
    }
}
