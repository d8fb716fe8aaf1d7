/*
 * Builds the carrier view model from CreationExtras. It makes a SavedStateHandle from the extras,
 * logs an error-level line, then has the factory create the class with that handle.
 */
package it.subito.adinshipment.impl.composable.carriers

import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.logging.Logs
import it.subito.mviarchitecture.api.utils.SavedStateViewModelCreator

class ShipmentCarriersViewModelInitializer (
    private val viewModelFactory: SavedStateViewModelCreator
) : (CreationExtras) -> ShipmentCarriersComposableViewModel {
    override fun invoke(extras: CreationExtras): ShipmentCarriersComposableViewModel {
        val savedStateHandle = extras.createSavedStateHandle()
        Logs.forest.e(ShipmentCarriersComposableViewModel::class.simpleName + ": Architecture - MVI Compose")
        return viewModelFactory.create(ShipmentCarriersComposableViewModel::class.java, savedStateHandle)
    }
}
