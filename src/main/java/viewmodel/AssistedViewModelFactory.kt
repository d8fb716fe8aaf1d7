/*
 * Creates view models by class key. A plain supplier in providers is used first and ignores the
 * SavedStateHandle; otherwise a ViewModelFactory from assistedFactoryMap builds the model from the
 * handle.
 */
package viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.util2.Supplier
import com.google.common.collect.ImmutableMap
import it.subito.mviarchitecture.api.utils.SavedStateViewModelCreator
import it.subito.mviarchitecture.api.utils.ViewModelFactory

@Suppress("UNCHECKED_CAST")
class AssistedViewModelFactory(
    private val providers: ImmutableMap<Class<*>, Supplier<*>>,
    private val assistedFactoryMap: ImmutableMap<Class<*>, Supplier<*>>
) : SavedStateViewModelCreator {

    override fun <VM : ViewModel> create(modelClass: Class<VM>, handle: SavedStateHandle): VM {
        return if (modelClass in providers) {
            requireNotNull(providers[modelClass]).get() as VM
        } else {
            (assistedFactoryMap[modelClass]
                ?: assistedFactoryMap.entries.firstOrNull {
                    // When there is no exact key, the first entry whose key is a subclass of
                    // modelClass is used. For example, a request for a base class finds a
                    // registered subclass, and map order decides among several.
                    modelClass.isAssignableFrom(it.key)
                }?.value
                ?: throw IllegalArgumentException("unknown model class $modelClass"))
                .let { creator ->
                    try {
                        (creator.get() as ViewModelFactory<*>).create(handle) as VM
                    } catch (e: Exception) {
                        // Failures from the supplier or factory are wrapped here, while the
                        // unknown-class error above is thrown unwrapped.
                        throw RuntimeException(e)
                    }
                }
        }
    }
}
