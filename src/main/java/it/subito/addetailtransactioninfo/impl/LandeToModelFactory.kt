/*
 * Builds a LandeToModelImpl for one ad. Every other constructor argument is read from the given
 * LandeToViewFactory, so ViewModelProvider can create the model with those dependencies.
 */
package it.subito.addetailtransactioninfo.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ads2.Ad

internal class LandeToModelFactory(
    private val ad: Ad,
    private val dependencies: LandeToViewFactory
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored: callers must request LandeToModelImpl, because the result
     * is cast to T unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each call constructs a new model. ViewModelProvider calls create only when its store has
        // no model under the requested key.
        return LandeToModelImpl(
            ad = ad,
            adAvailabilityEnabled = dependencies.adAvailabilityEnabled,
            contextProvider = dependencies.contextProvider,
            getActivePromotionUseCase = dependencies.getActivePromotionUseCase,
            promotionTimer = dependencies.promotionTimer,
            resourcesProvider = dependencies.resourcesProvider,
            shippingCostFormatter = dependencies.shippingCostFormatter,
            transactionsRouter = dependencies.transactionsRouter,
            getShippingCostsUseCase = dependencies.getShippingCostsUseCase,
            shippingVisibilityToggle = dependencies.shippingVisibilityToggle,
            verticalInteractor = dependencies.verticalInteractor,
            boxInfoEnabledToggle = dependencies.boxInfoEnabledToggle,
        ) as T
    }
}
