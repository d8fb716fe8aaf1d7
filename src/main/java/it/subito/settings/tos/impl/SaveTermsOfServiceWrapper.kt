package it.subito.settings.tos.impl

import kotlinx.coroutines.rx2.rxSingle
import tosmodel.TermsOfServiceRequest
import app.consent3.TosDocumentsLoader

class SaveTermsOfServiceWrapper(private val useCase: TosDocumentsLoader) {

    /**
     * Each subscription calls loadDocuments again, on Dispatchers.Default unless another context
     * is given.
     */
    fun execute(input: TermsOfServiceRequest) = rxSingle { useCase.loadDocuments(input) }
}
