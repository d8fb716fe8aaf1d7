/*
 * Gets view models from the AndroidX ViewModelProvider, using the factory passed to the
 * constructor, either by class alone or by class plus an explicit key.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.livedata.ViewModelFactory
import app.logging.Logs
import kotlin.reflect.KClass

class MviViewModelProvider(private val viewModelFactory: ViewModelProvider.Factory) : ViewModelFactory {

    override fun create(viewModelStoreOwner: ViewModelStoreOwner, viewModelClass: KClass<*>): ViewModel {
        // Logs a warning with the class's simple name on every call, even when the store already
        // holds an instance.
        Logs.logWarning(viewModelClass.simpleName + ": Architecture - MVI Legacy")
        return ViewModelProvider(viewModelStoreOwner, viewModelFactory).get(viewModelClass.java as Class<ViewModel>)
    }

    fun getViewModelByKey(
        viewModelStoreOwner: ViewModelStoreOwner,
        viewModelKey: String,
        viewModelClass: KClass<*>
    ): ViewModel {
        // The key lets several instances of one class live side by side in the same owner's store.
        // This path logs nothing.
        return ViewModelProvider(viewModelStoreOwner, viewModelFactory).get(viewModelKey, viewModelClass.java as Class<ViewModel>)
    }

}
