package it.subito.evmerio.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ads2.Ad

internal class AdEvmeRioModelFactory(
    private val ad: Ad,
    private val component: AdEvmeRioViewFactory,
) : ViewModelProvider.Factory {
    /**
     * Always builds AdEvmeRioModelImpl, whatever class is asked for, so only that class may be
     * requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AdEvmeRioModelImpl(
            ad,
            component.contextProvider,
            component.payPalCommunicationFormatter,
            component.transactionsRouter,
            component.verticalInteractor,
        ) as T
}
