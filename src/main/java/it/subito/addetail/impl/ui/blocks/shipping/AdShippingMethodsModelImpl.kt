/*
 * Loads the shipping costs for one ad once, when the model is created, and turns them into display
 * strings held in one view state. The init block calls the promo use case on the main dispatcher,
 * then copies the result into the state through the viewState setter, which pushes it to the
 * holder that bound views observe. Costs arrive as integer cents and leave as formatted text, with
 * a free label for zero and a from label when several service point carriers exist.
 */
package it.subito.addetail.impl.ui.blocks.shipping

import ads2.Ad
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.classifieds.isShippingTypeOneOrNone
import app.classifieds.isShippingTypeZero
import app.event.OneShotValue
import it.subito.addetail.impl.R
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.launch
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import shipping.promotion.ShippingPromoUseCase
import app.promotion2.PromotionUiSource
import shipping.proximity.ShippingCostFormatter
import resources.ResourcesProvider

class AdShippingMethodsModelImpl(
    private val ad: Ad,
    contextProvider: DispatcherProvider,
    private val shippingCostFormatter: ShippingCostFormatter,
    private val resourcesProvider: ResourcesProvider,
    private val getShippingCostsUseCase: ShippingPromoUseCase,
) : ViewModel(), MviViewModel<AdShippingMethodsViewState, Any, AdShippingMethodsViewIntent> {

    /**
     * Owns the current state and the intent and side effect streams, starting from an all-default
     * state; every override below only delegates to it.
     */
    private val viewStateHolder = MviModelImpl<AdShippingMethodsViewState, Any, AdShippingMethodsViewIntent>(
        initialState = AdShippingMethodsViewState(), debugEnabled = false
    )

    override val sideEffectLiveData
        get() = viewStateHolder.sideEffectLiveData
    var viewState: AdShippingMethodsViewState
        get() = viewStateHolder.viewState
        set(viewState) {
            viewStateHolder.setViewState(viewState)
        }
    override val viewStateSource
        get() = viewStateHolder.viewStateSource
    override val viewIntentObserver: Observer<OneShotValue<AdShippingMethodsViewIntent>>
        get() = viewStateHolder.viewIntentObserver

    init {
        viewModelScope.launch(contextProvider.mainDispatcher) {
            val shippingOptions = getShippingCostsUseCase
                .process(ShippingPromoUseCase.Input(ad, PromotionUiSource.ShippingMethods))
            // There is a single state update; original costs are stored even when no promotion
            // applies, and the view decides whether to show them from isPromoActive.
            viewState = viewState.copy(
                carriersEnabled = shippingOptions.shippingOptions,
                shippingHandler = getShippingHandler(),
                finalUserAddressCost = formatShippingCostLabel(
                    shippingOptions.userAddress.finalCost,
                    shippingOptions.userAddress.carriers.size,
                    useCarrierCountLabel = false,
                ),
                originalUserAddressCost = formatPrice(
                    shippingOptions.userAddress.originalCost
                ),
                finalServicePointCost = formatShippingCostLabel(
                    shippingOptions.servicePoint.finalCost,
                    shippingOptions.servicePoint.carriers.size,
                    useCarrierCountLabel = true,
                ),
                originalServicePointCost = formatPrice(
                    shippingOptions.servicePoint.originalCost,
                ),
                isPromoActive = shippingOptions.isPromoActive,
            )
        }
    }

    private fun formatShippingCostLabel(
        price: Int?,
        carrierCount: Int,
        useCarrierCountLabel: Boolean,
    ): String? {
        // Branch order matters: a zero price gives the free label even with many carriers. A null
        // price with more than one carrier and the flag set still yields a non-null string,
        // because orEmpty puts an empty price into the from template.
        return when {
            price == 0 -> resourcesProvider.getString(R.string.ad_shipping_cost_free)
            carrierCount == 1 -> formatPrice(price)
            carrierCount > 1 && useCarrierCountLabel -> resourcesProvider.getFormattedString(
                R.string.ad_shipping_cost_from,
                formatPrice(price).orEmpty(),
            )
            else -> formatPrice(price)
        }
    }

    /**
     * Converts cents to units before formatting, e.g. 599 becomes 5.99f, then the text 5.99, then
     * the formatter output; a null price stays null.
     */
    private fun formatPrice(price: Int?) =
        (price?.toFloat()?.div(100))
            ?.let(Float::toString)
            ?.let(shippingCostFormatter::format)

    private fun getShippingHandler(): ShippingHandler {
        // Checked in order, so an ad for which both flags hold is treated as Seller.
        return when {
            ad.isShippingTypeOneOrNone -> ShippingHandler.Seller
            ad.isShippingTypeZero -> ShippingHandler.Subito
            else -> ShippingHandler.Unknown
        }
    }

}
