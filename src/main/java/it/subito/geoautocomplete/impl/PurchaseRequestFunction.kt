/*
 * Dispatches on kind: kind 0 forwards location request params to the geo presenter, kind 1 reacts
 * to a bottom-sheet state, and any other kind tracks a purchase-request-sent event, then shows the
 * integration action on the given view.
 */
package it.subito.geoautocomplete.impl

import androidx.compose.material.ModalBottomSheetValue
import app.transactions.mapping.tagTransactionType
import it.subito.networking.models.search.LocationRequestParams
import it.subito.transactions.impl.actions.shortrequestpurchase.BuyerPurchaseRequestPresenter
import it.subito.transactions.impl.actions.shortrequestpurchase.PurchaseRequestSentViewEvent
import it.subito.transactions.impl.actions.shortrequestpurchase.ShortRequestPurchaseView

class PurchaseRequestFunction(
    @JvmField val owner: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> GeoAutocompletePresenter.onLocationRequest(
            owner as GeoAutocompletePresenter,
            p1 as LocationRequestParams
        )
        // Calls the owner lambda only when the sheet reaches Hidden, and returns true for every
        // state.
        1 -> {
            val state = p1 as ModalBottomSheetValue
            if (state == ModalBottomSheetValue.Hidden) (owner as () -> Unit)()
            true
        }
        else -> {
            val view = p1 as ShortRequestPurchaseView
            val bpr = owner as BuyerPurchaseRequestPresenter
            bpr.apply {
                // Inside apply, subtitle resolves against the presenter. Both price fields read
                // the state through getStateField and throw UninitializedPropertyAccessException
                // when it is null, as lateinit access would. Null prices become null strings, not
                // the text null.
                BuyerPurchaseRequestPresenter.getTrackerOf(bpr).track(
                    PurchaseRequestSentViewEvent(
                        itemTitle = subtitle,
                        transactionId = bpr.transactionId,
                        offeredPrice = (BuyerPurchaseRequestPresenter.getStateField(bpr)
                            ?: throw UninitializedPropertyAccessException("lateinit property state has not been initialized"))
                            .offeredPrice?.toString(),
                        offeredPricePercentage = (BuyerPurchaseRequestPresenter.getStateField(bpr)
                            ?: throw UninitializedPropertyAccessException("lateinit property state has not been initialized"))
                            .offeredPricePercent?.toString(),
                    ).also { event -> event.tagTransactionType(bpr.kind) }
                )
            }
            // Tracking runs first, so a missing state throws before showActionDetails is reached.
            view.showActionDetails(bpr.getIntegrationAction())
            Unit
        }
    }
}
