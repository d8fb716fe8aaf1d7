package it.subito.imagepickercompose.impl

import android.app.Activity
import dependency.Provider
import it.subito.shipping.impl.configuration.FetchShippingConfigurationUseCaseImpl
import it.subito.shipping.impl.configuration.ShippingConfigurationRepositoryProvider
import modules.ImagePickerComposeModule
import picker.ImagesToPickProvider
import shipping.configuration.ShippingConfigurationRepository
import ui.ActivityProvider

// Shared factory: providerIndex selects which dependency is built from the delegate.
internal class FactoryProvider(
    private val delegate: Provider,
    val providerIndex: Int
) : Provider {

    /**
     * The module argument is unused. This constructor always selects index 2.
     */
    constructor(module: ImagePickerComposeModule, delegate: ActivityProvider) : this(delegate, 2)

    override fun get(): Any {
        return when (providerIndex) {
            // Each branch casts delegate to its own provider type, so a mismatched index throws
            // ClassCastException.
            0 -> ImagePickerViewModel(
                (delegate as ImagesToPickProvider).get() as Int
            )
            1 -> FetchShippingConfigurationUseCaseImpl(
                (delegate as ShippingConfigurationRepositoryProvider).get() as ShippingConfigurationRepository
            )
            else -> {
                val activity = (delegate as ActivityProvider).get() as Activity
                // Returns -1, boxed as Any, when the extra is absent.
                activity.intent.getIntExtra("INFORMATIVE_TITLE", -1)
            }
        }
    }
}
