/*
 * Builds the screen's model from CreationExtras: it derives a SavedStateHandle, logs which
 * architecture is in use, then hands the class and the handle to the SavedStateViewModelCreator.
 */
package it.subito.syvonex.impl.ui.composable

import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.logging.Logs
import it.subito.syvonex.impl.ui.model.SyvoNexModelImpl
import it.subito.mviarchitecture.api.utils.SavedStateViewModelCreator

internal class SyvoNexViewModelFactory(
    private val factory: SavedStateViewModelCreator,
) : (CreationExtras) -> SyvoNexModelImpl {

    override fun invoke(extras: CreationExtras): SyvoNexModelImpl {
        // createSavedStateHandle throws if the extras lack the saved-state registry owner and the
        // ViewModel store owner.
        val savedStateHandle = extras.createSavedStateHandle()

        Logs.forest.log(
            "${SyvoNexModelImpl::class.simpleName}: Architecture - MVI Compose"
        )

        return factory.create<SyvoNexModelImpl>(
            SyvoNexModelImpl::class.java,
            savedStateHandle,
        )
    }
}
