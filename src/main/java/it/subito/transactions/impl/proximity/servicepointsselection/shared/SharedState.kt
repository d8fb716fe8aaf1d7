package it.subito.transactions.impl.proximity.servicepointsselection.shared

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The factory of the service points page's shared state (the page and its list and map tabs ask for it by
 * `SharedState.INSTANCE`): one [ServicePointsSelectionSharedModelImpl] for the activity.
 */
object SharedState : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ServicePointsSelectionSharedModelImpl() as T
}
