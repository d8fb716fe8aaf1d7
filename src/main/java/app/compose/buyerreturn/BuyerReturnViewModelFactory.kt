/*
 * Builds the buyer-return ViewModel from creation extras: it derives a SavedStateHandle from the
 * extras, logs the architecture tag at error level, then asks the injected creator for a
 * BuyerItemReturnModelImpl bound to that handle.
 */
package app.compose.buyerreturn

import androidx.lifecycle.ViewModel
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import it.subito.mviarchitecture.api.utils.SavedStateViewModelCreator
import it.subito.transactions.impl.actions.buyerreturn.BuyerItemReturnModelImpl
import app.logging.Logs

class BuyerReturnViewModelFactory(
    private val viewModelProvider: SavedStateViewModelCreator,
) : (CreationExtras) -> ViewModel {

    override fun invoke(p1: CreationExtras): ViewModel {
        val extras = p1
        val handle = extras.createSavedStateHandle()
        Logs.forest.e("${BuyerItemReturnModelImpl::class.simpleName}: Architecture - MVI Compose")
        return viewModelProvider.create(BuyerItemReturnModelImpl::class.java, handle)
    }
}
