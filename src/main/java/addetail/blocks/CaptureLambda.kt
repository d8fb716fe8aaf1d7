/*
 * Bundles several one-argument bodies, picked by id. Each body casts captured and p1 to the types
 * it needs. Body 0 configures a PrivateAdBuilder the same way as AdListingInserter's private
 * branch. Other bodies build a payment-methods item, forward a picked suggestion, send an ad click
 * to the last-seen view, save terms of service, set the application on a component builder, or
 * apply styled attributes to a seller cell. The captured value must match the chosen id's cast, or
 * invoke throws ClassCastException.
 */
package addetail.blocks

import adbuilder.PrivateAdBuilder
import adbuilder.addComponent
import adbuilder.setSizeOptional
import adv.toggles.AdvAdDetailRMToggle
import ads2.Ad
import android.app.Application
import android.content.res.TypedArray
import app.detail.PaymentMethodsItem
import app.injection.ApplicationComponent
import feature.toggles.FeatureFlags
import it.subito.ad.ui.AdCellSellerView
import it.subito.geoautocomplete.impl.Suggestion
import it.subito.geoautocomplete.impl.SuggestionAdapter
import it.subito.lastseenads.impl.widget.LastSeenAdsView
import it.subito.lastseenads.impl.widget.LastSeenViewIntent
import it.subito.settings.tos.impl.TermsOfServiceViewModel
import it.subito.settings.tos.impl.TosEmptyState
import shipping.promotion.ProSellerVisibility

// Several small lambdas in one class; id selects which body runs and
// captured holds the value that body closes over.
class CaptureLambda(@JvmField val captured: Any?, @JvmField val id: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (this.id) {
            0 -> {
                p1 as PrivateAdBuilder
                // captured is the toggle here, so the size is optional only when its variant is
                // "C".
                val setSize = (FeatureFlags.getValue(captured as AdvAdDetailRMToggle) as AdvAdDetailRMToggle.AdvAdDetailRMConfigure).variant == "C"
                p1.setSizeOptional(setSize)
                // TownsQueryLambda(1) yields RelatedAdsItem.INSTANCE, so this adds the related-ads
                // component.
                p1.addComponent(true, TownsQueryLambda(1))
                Unit
            }
            1 -> {
                // Only VisibleWithProSeller gives true. Every other ProSellerVisibility value
                // gives false.
                val shouldShow = if ((captured as ProSellerVisibility) == ProSellerVisibility.VisibleWithProSeller) true else false
                PaymentMethodsItem(shouldShow)
            }
            2 -> SuggestionAdapter.onSuggestionSelected(captured as SuggestionAdapter, p1 as Suggestion)
            3 -> {
                val ad = p1 as Ad
                val viewId = LastSeenAdsView.VIEW_ID
                // The clicked ad (p1) is wrapped in an AdClick intent for the captured view.
                val intent = LastSeenViewIntent.AdClick(ad)
                val view = captured as LastSeenAdsView
                view.sendIntent(intent)
                Unit
            }
            4 -> TermsOfServiceViewModel.saveTermsOfService(captured as TermsOfServiceViewModel, p1 as TosEmptyState)
            5 -> {
                p1 as ApplicationComponent.Builder
                p1.setApplication(captured as Application)
                Unit
            }
            else -> AdCellSellerView.applyStyledAttributes(captured as AdCellSellerView, p1 as TypedArray)
        }
    }

}
