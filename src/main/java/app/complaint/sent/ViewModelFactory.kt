/*
 * Builds a ComplaintSentViewModel from lifecycle CreationExtras. It derives a SavedStateHandle
 * from the extras, logs which architecture is used, and then passes the view model class and the
 * handle to the injected creator.
 */
package app.complaint.sent

import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.logging.Logs
import it.subito.complaint.impl.presentation.sent.ComplaintSentViewModel
import it.subito.mviarchitecture.api.utils.SavedStateViewModelCreator

class ViewModelFactory(private val viewModelFactory: SavedStateViewModelCreator): kotlin.jvm.functions.Function1<CreationExtras, Any> {
    override fun invoke(creationExtras: CreationExtras): Any {
        // createSavedStateHandle throws if the extras lack the saved-state registry owner or the
        // view model store owner.
        val savedStateHandle = creationExtras.createSavedStateHandle()
        Logs.log("${ComplaintSentViewModel::class.simpleName}: Architecture - MVI Compose")
        return viewModelFactory.create(ComplaintSentViewModel::class.java, savedStateHandle)
    }
}
