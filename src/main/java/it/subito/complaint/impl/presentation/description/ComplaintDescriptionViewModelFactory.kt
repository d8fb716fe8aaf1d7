/*
 * Creates ComplaintDescriptionViewModel from CreationExtras. It derives a SavedStateHandle from
 * the extras, then asks the SavedStateViewModelCreator for an instance of that class bound to the
 * handle.
 */
package it.subito.complaint.impl.presentation.description

import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import it.subito.mviarchitecture.api.utils.SavedStateViewModelCreator
import app.logging.Logs

@Suppress("ktlint", "unused")
internal class ComplaintDescriptionViewModelFactory(private val factory: SavedStateViewModelCreator) :
    Function1<CreationExtras, ComplaintDescriptionViewModel> {
    override fun invoke(extras: CreationExtras): ComplaintDescriptionViewModel {
        val savedStateHandle = extras.createSavedStateHandle()
        // Logs the view model's simple name with the architecture label at error level every time
        // a view model is created.
        Logs.forest
            .e("${ComplaintDescriptionViewModel::class.simpleName}: Architecture - MVI Compose")
        return factory.create(
            ComplaintDescriptionViewModel::class.java,
            savedStateHandle,
        )
    }
}
