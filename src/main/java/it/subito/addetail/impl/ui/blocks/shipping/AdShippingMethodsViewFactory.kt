/*
 * Builds the shipping methods block for an ad: it gets or creates the model scoped to the
 * activity, creates the view, and binds the two with MviBinder. The private factory passes the
 * outer class's dependencies into the model constructor.
 */
package it.subito.addetail.impl.ui.blocks.shipping

import ads2.Ad
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import it.subito.addetail.impl.usecase.GetShippingCostsUseCaseImpl
import it.subito.resources.impl.AppResourcesProvider
import it.subito.thread.api.DispatcherProvider
import app.mvi.MviBinder
import shipping.proximity.ShippingCostFormatter

class AdShippingMethodsViewFactory(
    private val activity: AppCompatActivity,
    private val contextProvider: DispatcherProvider,
    private val shippingCostFormatter: ShippingCostFormatter,
    private val getShippingCostsUseCase: GetShippingCostsUseCaseImpl,
    private val resourcesProvider: AppResourcesProvider,
) {

    fun createView(ad: Ad): AdShippingMethodsViewImpl {
        val factory = AdShippingMethodsModelFactory(ad, this)
        // The model is kept per activity and class, so the factory runs only when none exists yet;
        // a later call on the same activity gets the existing model, built with the first ad.
        val viewModel = ViewModelProvider(activity, factory).get(AdShippingMethodsModelImpl::class.java)
        return AdShippingMethodsViewImpl(activity).apply {
            MviBinder.bind(this, viewModel, activity)
        }
    }

    private class AdShippingMethodsModelFactory(
        private val ad: Ad,
        private val viewModelFactoryOwner: AdShippingMethodsViewFactory,
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            viewModelFactoryOwner.run {
                AdShippingMethodsModelImpl(
                    ad,
                    contextProvider,
                    shippingCostFormatter,
                    resourcesProvider,
                    getShippingCostsUseCase,
                ) as T
            }
    }
}
