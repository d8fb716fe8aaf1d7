package it.subito.settings.tos.impl

import kotlinx.coroutines.rx2.rxSingle
import app.outcome.TermsOfService
import app.consent3.TosDocumentsLoader

class SaveTermsOfServiceWrapper(private val useCase: TosDocumentsLoader) {

    /**
     * Each subscription calls process again, on Dispatchers.Default unless another context
     * is given.
     */
    fun execute(input: TermsOfService) = rxSingle { useCase.process(input) }
}
