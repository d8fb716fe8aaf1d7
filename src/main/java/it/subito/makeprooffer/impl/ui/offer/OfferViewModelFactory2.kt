/*
 * Creates OfferViewModel from lifecycle CreationExtras by building a SavedStateHandle and passing
 * it, with the class, to the injected SavedStateViewModelCreator.
 */
package it.subito.makeprooffer.impl.ui.offer

import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import it.subito.mviarchitecture.api.utils.SavedStateViewModelCreator
import app.logging.Logs

internal class OfferViewModelFactory(
    private val factory: SavedStateViewModelCreator,
): (CreationExtras) -> OfferViewModel {

    override fun invoke(extras: CreationExtras): OfferViewModel {
        // createSavedStateHandle needs the extras to carry the saved state registry owner and the
        // view model store owner, and throws without them.
        val handle = extras.createSavedStateHandle()
        Logs.forest.e("${OfferViewModel::class.simpleName}: Architecture - MVI Compose")
        return factory.create(OfferViewModel::class.java, handle)
    }
}
