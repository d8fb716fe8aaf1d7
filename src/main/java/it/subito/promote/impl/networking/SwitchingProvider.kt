/*
 * Builds objects on demand for a dependency-injection graph, choosing what to build from id. Id 0
 * casts both providers to their factories and constructs a new PurchaseDataSourceImpl from the API
 * service and pricing toggle. Any other id obtains a QuasaRenOneModelImpl view model for a
 * ViewModelStoreOwner. What firstProvider and secondProvider must be depends on id, so a mismatch
 * fails with a ClassCastException when get is called.
 */
package it.subito.promote.impl.networking

import androidx.lifecycle.ViewModelStoreOwner
import dagger.internal.Preconditions
import dagger.internal.Provider
import app.features.di.DynamicPricingToggle
import dynamicpricing.DynamicPricingToggleFactory
import it.subito.adin.impl.renbeto.stepone.QuasaRenOneModel
import it.subito.adin.impl.renbeto.stepone.QuasaRenOneModelImpl
import promoteservice.PromoteServiceFactory
import storeowner.ViewModelStoreOwnerFactory
import viewmodel.SubitoViewModelProvider
import viewmodelfactory.SubitoViewModelProviderFactory

class SwitchingProvider(
    private val firstProvider: Provider<*>,
    private val secondProvider: Provider<*>,
    @JvmField val id: Int
) : Provider<Any> {
    override fun get(): Any {
        // Every id other than 0 takes the view model branch, not just one specific value.
        when (id) {
            0 -> {
                val promoteService = (firstProvider as PromoteServiceFactory).get() as PromoteApi
                val dynamicPricingConfigToggle =
                    (secondProvider as DynamicPricingToggleFactory).get() as DynamicPricingToggle
                return PurchaseDataSourceImpl(promoteService, dynamicPricingConfigToggle)
            }
            else -> {
                val subitoViewModelProvider =
                    (firstProvider as SubitoViewModelProviderFactory).get() as SubitoViewModelProvider
                val viewStoreModelOwner = (secondProvider as ViewModelStoreOwnerFactory).get() as ViewModelStoreOwner
                // The model is requested by its implementation class and then cast to the
                // QuasaRenOneModel interface that callers receive.
                val model = subitoViewModelProvider.get(
                    viewStoreModelOwner,
                    QuasaRenOneModelImpl::class
                ) as QuasaRenOneModel
                Preconditions.checkNotNullFromProvides(model)
                return model
            }
        }
    }
}
