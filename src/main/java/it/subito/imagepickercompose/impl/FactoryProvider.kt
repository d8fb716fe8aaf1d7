/*
 * Builds one of several objects on demand, choosing which by providerIndex and casting the
 * delegate's value to the matching input type. Index 0 yields a view model from an Int, index 1 a
 * use case from a repository, and any other index reads an Int extra from an Activity's intent.
 */
package it.subito.imagepickercompose.impl

import android.app.Activity
import it.subito.shipping.impl.configuration.FetchShippingConfigurationUseCaseImpl
import adin.di.InformativeModule
import shipping.configuration.ShippingConfigurationRepository

// Shared factory: providerIndex selects which dependency is built from the delegate.
internal class FactoryProvider(
    private val delegate: javax.inject.Provider<*>,
    val providerIndex: Int
) : javax.inject.Provider<Any> {

    /**
     * The module argument is not used; this constructor only fixes the index at 2, so get() takes
     * the Activity branch.
     */
    constructor(module: InformativeModule, delegate: javax.inject.Provider<*>) : this(delegate, 2)

    override fun get(): Any {
        // Each cast fails at runtime if the delegate yields a value of another type than its
        // branch expects.
        return when (providerIndex) {
            0 -> ImagePickerViewModel(
                delegate.get() as Int
            )
            1 -> FetchShippingConfigurationUseCaseImpl(
                delegate.get() as ShippingConfigurationRepository
            )
            else -> {
                val activity = delegate.get() as Activity
                // When the extra is absent, -1 is returned.
                activity.intent.getIntExtra("INFORMATIVE_TITLE", -1)
            }
        }
    }
}
