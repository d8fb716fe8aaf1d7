package it.subito.settings.tos.impl

import kotlinx.coroutines.rx2.rxSingle
import app.consent3.TosStatusLoader

class GetTermsOfServiceWrapper(private val useCase: TosStatusLoader) {

    /**
     * Each subscription calls process again, on Dispatchers.Default unless another context is
     * given.
     */
    fun execute() = rxSingle { useCase.process(Unit) }
}
