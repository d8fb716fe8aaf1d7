/*
 * Builds ViewModelWrapper instances for the lifecycle library. Each wrapper gets its own scope,
 * the builder creates the plain view model from that scope and the handle, and the wrapper is
 * returned.
 */
package com.fenlelia.messaging.core.common.utils

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.coroutines.CoroutineContext

internal class ViewModelFactory<VM : Any>(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    private val coroutineContext: CoroutineContext,
    private val builder: (ViewModelCreationExtras) -> VM
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        val wrapper = ViewModelWrapper<VM>(coroutineContext)
        wrapper.viewModel = builder(
            ViewModelCreationExtras(
                scope = wrapper.scope,
                handle = handle
            )
        )
        // The cast holds only because ViewModelLazy always requests ViewModelWrapper.
        return wrapper as T
    }
}
