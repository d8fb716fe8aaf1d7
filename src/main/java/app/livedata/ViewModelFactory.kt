/*
 * Lets callers build a ViewModel for an owner and class, or implement it with a lambda.
 */
package app.livedata

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass

public fun interface ViewModelFactory {
    public fun create(owner: ViewModelStoreOwner, modelClass: KClass<*>): ViewModel
}
