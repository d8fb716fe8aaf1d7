/*
 * Builds the view model from creation extras: it derives a SavedStateHandle from them, writes a
 * debug log line with the view model's class name, and hands the class and handle to the
 * SavedStateViewModelCreator, which constructs the instance.
 */
package it.subito.adinshipment.impl.composable.tuttosubito

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import it.subito.mviarchitecture.api.utils.SavedStateViewModelCreator
import timber.log.Timber

class ViewModelFactory(
    private val viewModelProvider: SavedStateViewModelCreator
) : (CreationExtras) -> ShipmentTuttoSubitoComposableViewModel {
    override fun invoke(extras: CreationExtras): ShipmentTuttoSubitoComposableViewModel {
        val savedStateHandle: SavedStateHandle = extras.createSavedStateHandle()

        Timber.d(
            "${ShipmentTuttoSubitoComposableViewModel::class.simpleName}" +
                ": Architecture - MVI Compose"
        )

        return viewModelProvider.create(
            ShipmentTuttoSubitoComposableViewModel::class.java,
            savedStateHandle
        )
    }
}
