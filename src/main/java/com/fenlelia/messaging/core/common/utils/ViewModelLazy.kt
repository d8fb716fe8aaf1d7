/*
 * Lazily fetches a view model from the owner's ViewModelStore under a key, so the instance lasts
 * as long as the store keeps the wrapper. Store, default arguments and extras are read through the
 * producers only on the first access.
 */
package com.fenlelia.messaging.core.common.utils

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.coroutines.CoroutineContext

internal class ViewModelLazy<VM : Any>(
    private val key: String,
    private val owner: SavedStateRegistryOwner,
    private val coroutineContext: CoroutineContext,
    private val builder: (ViewModelCreationExtras) -> VM,
    private val defaultArgsProducer: () -> Bundle?,
    private val storeProducer: () -> ViewModelStore,
    private val extrasProducer: () -> CreationExtras
) : Lazy<VM> {

    private var cached: VM? = null

    @Suppress("UNCHECKED_CAST")
    private fun createViewModel(): VM =
        ViewModelProvider(
            storeProducer(),
            ViewModelFactory(
                owner = owner,
                defaultArgs = defaultArgsProducer(),
                coroutineContext = coroutineContext,
                builder = builder
            ),
            extrasProducer()
        ).get(key, ViewModelWrapper::class.java)
            .viewModel as VM

    override val value: VM
        get() {
            // The first read builds the view model through the provider and caches it, and later
            // reads return the cached instance. If the store already holds a wrapper under this
            // key, the provider returns it without calling the factory.
            var localCache: VM? = cached
            if (localCache == null) {
                localCache = createViewModel()
                cached = localCache
            }
            return localCache
        }

    override fun isInitialized(): Boolean = (cached != null)
}
