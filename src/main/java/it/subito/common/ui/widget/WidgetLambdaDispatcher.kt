/*
 * Implements a single (Any?) -> Any? callback whose type selects among six handlers: attribute
 * reading for a button and for a filter view, opening a listing from a last-search model, turning
 * ad list clicks into view intents, submitting a search query, and choosing a billing option.
 * Values 0 to 4 pick fixed cases, and every other value reaches the billing branch. The receiver
 * and argument are cast to the types each case expects, so a mismatched pair throws
 * ClassCastException.
 */
package it.subito.common.ui.widget

import adin.thankyou.AdListAction
import android.content.Context
import android.content.res.TypedArray
import it.subito.home.impl.widgets.lastsearch.LastSearchModelImpl
import it.subito.syvonex.impl.ui.model.SyvoNexModelImpl
import it.subito.syvonex.impl.ui.model.SyvoNexViewIntent
import it.subito.savedsearches.impl.FilterView
import it.subito.search.impl.SearchSuggestionsPresenter
import it.subito.settings.billinginfo.impl.BillingInfoFragment
import it.subito.settings.billinginfo.impl.BillingInfoPresenter

// One Function1 shared by several callbacks: [type] selects the callback that runs against [receiver].
class WidgetLambdaDispatcher(
    val receiver: Any,
    val type: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (type) {
            // Cases 0, 1, 3 and 4 return whatever the delegated handler returns; case 2 and the
            // billing branch return Unit.
            0 -> CactusButton.onAttributesRead(receiver as CactusButton, p1 as TypedArray)
            1 -> LastSearchModelImpl.onOpenListing(receiver as LastSearchModelImpl, p1 as Context)
            2 -> {
                val click = p1 as AdListAction
                val model = receiver as SyvoNexModelImpl
                // Every click becomes a SyvoNexViewIntent carrying the same ad, except
                // DeletedAdClick, which carries none.
                when (click) {
                    is AdListAction.DeletedAdClick -> model.processIntent(SyvoNexViewIntent.DeletedAdClick)
                    is AdListAction.ManageAdClick -> model.processIntent(SyvoNexViewIntent.ManageAdClick(click.ad))
                    is AdListAction.ManageSoldAdClick -> model.processIntent(
                        SyvoNexViewIntent.UpdateAdViewIntent.ManageSoldAdClick(click.ad)
                    )
                    is AdListAction.PromoteClick -> model.processIntent(SyvoNexViewIntent.PromoteClick(click.ad))
                    is AdListAction.AdClick -> model.processIntent(SyvoNexViewIntent.AdClick(click.ad))
                }
                Unit
            }
            3 -> FilterView.onTypedArrayRead(receiver as FilterView, p1 as TypedArray)
            4 -> SearchSuggestionsPresenter.onSearchSubmitted(receiver as SearchSuggestionsPresenter, p1 as String)
            else -> {
                // The nullable cast accepts a null id; null or any id other than the two choice
                // ids leaves the presenter untouched.
                val actionId = p1 as Int?
                val f = receiver as BillingInfoFragment
                when (actionId) {
                    R.id.billing_selector_private_choice -> (f.presenter as BillingInfoPresenter).onPrivateChoiceSelected()
                    R.id.billing_selector_company_choice -> (f.presenter as BillingInfoPresenter).onCompanyChoiceSelected()
                }
                Unit
            }
        }
    }
}
