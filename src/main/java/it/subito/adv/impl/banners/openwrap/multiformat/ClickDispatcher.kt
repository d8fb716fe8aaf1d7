/*
 * Packs eight unrelated callbacks into one function object. The kind given to the constructor
 * picks how target is cast and which call receives the argument, and invoke returns that call's
 * result.
 */
package it.subito.adv.impl.banners.openwrap.multiformat

import it.subito.common.ui.widget.CactusButtonPicker
import it.subito.complaint.impl.presentation.reasons.ComplaintReasonsEvent
import it.subito.listing.ui.SearchResultsFragment
import it.subito.makeprooffer.impl.ui.offer.OfferModelViewIntent
import it.subito.makeprooffer.impl.ui.offer.OfferViewModel
import it.subito.syvonex.impl.ui.model.SyvoNexModelImpl
import it.subito.syvonex.impl.ui.model.SyvoNexViewIntent
import it.subito.search.impl.SearchSuggestionsPresenter
import it.subito.shops.impl.directory.ShopDirectoryPresenter
import it.subito.transactions.impl.actions.requestpurchase.BuyerPurchaseCreationPresenter
import it.subito.transactions.impl.actions.requestpurchase.BuyerPurchaseCreationView
import navigation.Destination
import search.geo.SearchResponse

/**
 * Both target and p1 are cast without checks for each kind, so pairing a kind with the wrong
 * target or argument type throws ClassCastException when invoke runs. Any kind outside 0 to 7 goes
 * to the shop directory branch.
 */
internal class ClickDispatcher(private val target: Any, private val kind: Int) : Function1<Any?, Any> {


    override fun invoke(p1: Any?): Any =
        when (kind) {
            0 -> (target as OpenWrapAdvMultiFormat).stopTracking(p1 as () -> Unit)
            1 -> (target as CactusButtonPicker<*>).refreshAndReturnUnit()
            // This when produces a value, so it must be exhaustive, which makes ReasonSelected the
            // only event case. Its reason string is passed to the target lambda.
            2 -> when (val event = p1 as ComplaintReasonsEvent) {
                is ComplaintReasonsEvent.ReasonSelected -> (target as (String) -> Unit).invoke(event.reason)
            }
            3 -> (target as SearchResultsFragment).viewModel.onSearchFabClicked()
            4 -> (target as OfferViewModel).receiveIntent(OfferModelViewIntent.PriceChanged(p1 as String))
            5 -> (target as SyvoNexModelImpl).receiveIntent(
                when (p1 as Destination) {
                    Destination.MmtDestination -> SyvoNexViewIntent.MMTClick
                    Destination.ProfileDestination -> SyvoNexViewIntent.ProfileClick
                    Destination.SettingsDestination -> SyvoNexViewIntent.SettingsClick
                }
            )
            6 -> (target as SearchSuggestionsPresenter).updateClearButton(p1 as String)
            7 -> (target as BuyerPurchaseCreationPresenter).closeView(p1 as BuyerPurchaseCreationView)
            else -> (target as ShopDirectoryPresenter).onSearchSuccess(p1 as SearchResponse)
        }
}
