package app.lifecycle.factory

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import it.subito.adin.impl.renbeto.flowstate.AdInViewFlowStateFactory

/** Makes the insertion flow's state in its owner's store, with the owner's saved state handle. */
class FlowStateViewModelFactory(
    private val factory: AdInViewFlowStateFactory,
    owner: SavedStateRegistryOwner,
) : AbstractSavedStateViewModelFactory(owner, null) {

    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        @Suppress("UNCHECKED_CAST")
        (factory.create(handle) as T)
}
