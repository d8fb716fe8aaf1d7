package garnelio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import it.subito.addetailpaymentmethods.impl.GarneLioMethodsModelImpl

internal class GarneLioMethodsModelFactory(
    private val creator: GarneLioMethodsViewFactory,
    private val proEnabled: Boolean,
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored and GarneLioMethodsModelImpl is always built, so the unchecked cast
     * holds only when that class is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return GarneLioMethodsModelImpl(
            transactionsRouter = creator.transactionsRouter,
            resourcesProvider = creator.resourcesProvider,
            boxInfoEnabledToggle = creator.boxInfoEnabledToggle,
            showProInfo = proEnabled,
        ) as T
    }
}
