/*
 * ViewModel factory function. Given CreationExtras, it builds a SavedStateHandle from them and
 * logs the view model's class name with an MVI Compose tag. It then hands construction of
 * ShipmentPrivateComposableViewModel, with that handle, to the SavedStateViewModelCreator.
 */
package it.subito.adinshipment.impl.composable.privateshipment

import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import it.subito.mviarchitecture.api.utils.SavedStateViewModelCreator
import app.logging.Logs

internal class ViewModelInitializer(
    val factory: SavedStateViewModelCreator,
) : Function1<CreationExtras, ShipmentPrivateComposableViewModel> {
    override fun invoke(p1: CreationExtras): ShipmentPrivateComposableViewModel {
        val savedStateHandle = p1.createSavedStateHandle()
        Logs.log("${ShipmentPrivateComposableViewModel::class.simpleName}: Architecture - MVI Compose")
        return factory.create(
            ShipmentPrivateComposableViewModel::class.java,
            savedStateHandle,
        )
    }
}
