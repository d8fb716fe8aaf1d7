/*
 * Builds the reasons view model from lifecycle creation extras. It derives a SavedStateHandle,
 * hands construction to the injected creator and logs the architecture in use at error level on
 * each creation.
 */
package it.subito.complaint.impl.presentation.reasons

import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import it.subito.mviarchitecture.api.utils.SavedStateViewModelCreator
import app.logging.Logs

internal class ComplaintReasonsViewModelFactory(
    private val factory: SavedStateViewModelCreator
) : (CreationExtras) -> ComplaintReasonsViewModel {

    override fun invoke(extras: CreationExtras) : ComplaintReasonsViewModel {
        val handle = extras.createSavedStateHandle()

        Logs.forest.e("${ComplaintReasonsViewModel::class.simpleName}: Architecture - MVI Compose")
        return factory.create(ComplaintReasonsViewModel::class.java, handle)
    }
}
