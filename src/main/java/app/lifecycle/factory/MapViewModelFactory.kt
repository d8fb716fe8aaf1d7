/*
 * Creates ViewModels from a provider map keyed by exact class. A class with no entry throws
 * IllegalArgumentException, and the result is cast unchecked.
 */
package app.lifecycle.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class MapViewModelFactory(
    private val providers: Map<Class<out ViewModel>, Provider<*>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        @Suppress("UNCHECKED_CAST")
        requireNotNull(providers[modelClass]).get() as T
}
