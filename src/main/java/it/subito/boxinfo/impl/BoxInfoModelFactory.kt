/*
 * Builds the BoxInfoModelImpl for a ViewModelProvider and takes every collaborator except the ad
 * and the shipping-costs flag from a BoxInfoViewFactory. The ad and the flag are fixed when the
 * factory is built, so one factory yields models for a single ad.
 */
package it.subito.boxinfo.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ads2.Ad

class BoxInfoModelFactory(
    private val factory: BoxInfoViewFactory,
    private val advert: Ad,
    private val shippingCostsEnabled: Boolean
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored and the result is always a BoxInfoModelImpl, cast to T unchecked. A
     * request for another class therefore fails only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val allowedCategories = factory.transactionsAllowedCategories
        val transactionsRouter = factory.transactionsRouter
        val shippingCostsUseCase = factory.getShippingCostsUseCase
        val shippingVisibilityToggle = factory.shippingVisibilityToggle
        val shippingCostFormatter = factory.shippingCostFormatter
        val verticalInteractor = factory.verticalInteractor
        val resourcesProvider = factory.resourcesProvider
        return BoxInfoModelImpl(
            ad = advert,
            transactionsRouter = transactionsRouter,
            transactionsAllowedCategories = allowedCategories,
            getShippingCostsUseCase = shippingCostsUseCase,
            shippingVisibilityToggle = shippingVisibilityToggle,
            shippingCostFormatter = shippingCostFormatter,
            verticalInteractor = verticalInteractor,
            resourcesProvider = resourcesProvider,
            shippingCostsEnabled = shippingCostsEnabled
        ) as T
    }
}
