/*
 * Holds an activity plus the LandeTo model's dependencies, and creates a bound LandeTo view for an
 * ad. createView passes itself to LandeToModelFactory, gets the model from the activity's
 * ViewModelProvider, builds the view, and binds view and model through MviBinder with the
 * activity.
 */
package it.subito.addetailtransactioninfo.impl

import ads2.Ad
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.mvi.MviBinder
import it.subito.addetail.impl.usecase.GetShippingCostsUseCaseImpl
import it.subito.galdarix.impl.GetActivePromotionUseCaseImpl
import it.subito.galdarix.impl.timers.PromotionTimerImpl
import it.subito.resources.impl.AppResourcesProvider
import it.subito.thread.api.DispatcherProvider
import it.subito.transactions.impl.common.routers.TransactionsRouterImpl
import toggles.addetail.AdDetailBoxInfoEnabledToggle
import toggles.addetail.ShippingVisibilityToggle
import toggles.listing.AdAvailabilityToggle
import shipping.proximity.ShippingCostFormatter
import vertical.VerticalInteractor

/**
 * The internal properties are read by LandeToModelFactory; activity stays private and is used only
 * in createView.
 */
class LandeToViewFactory(
    private val activity: AppCompatActivity,
    internal val adAvailabilityEnabled: AdAvailabilityToggle,
    internal val contextProvider: DispatcherProvider,
    internal val getActivePromotionUseCase: GetActivePromotionUseCaseImpl,
    internal val promotionTimer: PromotionTimerImpl,
    internal val resourcesProvider: AppResourcesProvider,
    internal val shippingCostFormatter: ShippingCostFormatter,
    internal val shippingVisibilityToggle: ShippingVisibilityToggle,
    internal val transactionsRouter: TransactionsRouterImpl,
    internal val getShippingCostsUseCase: GetShippingCostsUseCaseImpl,
    internal val verticalInteractor: VerticalInteractor,
    internal val boxInfoEnabledToggle: AdDetailBoxInfoEnabledToggle
) {

    fun createView(ad: Ad): LandeToViewImpl {
        val modelFactory = LandeToModelFactory(ad, this)
        // The model is keyed by class in the activity's store. A second createView on the same
        // activity therefore returns the existing model, and the new ad is not passed to it.
        val viewModel = ViewModelProvider(activity, modelFactory).get(LandeToModelImpl::class.java)
        return LandeToViewImpl(activity, null).apply {
            MviBinder.bind(this, viewModel, activity)
        }
    }
}
