/*
 * Lets fragments get a view model from a plain builder by delegation, backed by the fragment's own
 * store, arguments and default creation extras. Shorter overloads fill in a default key and the
 * main dispatcher.
 */
package com.fenlelia.messaging.core.common.utils

import androidx.fragment.app.Fragment
import kotlin.coroutines.CoroutineContext

private const val DEFAULT_KEY = "ViewModelProducerDefaultKey"

fun <VM : Any> Fragment.viewModel(
    key: String,
    coroutineContext: CoroutineContext,
    builder: (ViewModelCreationExtras) -> VM
): Lazy<VM> = ViewModelLazy(
    key = key,
    owner = this,
    coroutineContext = coroutineContext,
    builder = builder,
    defaultArgsProducer = { arguments },
    storeProducer = { viewModelStore },
    extrasProducer = { defaultViewModelCreationExtras }
)

/**
 * All fragments using this overload share DEFAULT_KEY, so two view model types in one fragment
 * need distinct keys.
 */
fun <VM : Any> Fragment.viewModel(
    coroutineContext: CoroutineContext,
    builder: (ViewModelCreationExtras) -> VM
): Lazy<VM> = viewModel(
    key = DEFAULT_KEY,
    builder = builder,
    coroutineContext = coroutineContext
)

/**
 * Keyless, with the view model's coroutines on the main thread.
 */
fun <VM : Any> Fragment.viewModel(
    builder: (ViewModelCreationExtras) -> VM
): Lazy<VM> = viewModel(
    coroutineContext = kotlinx.coroutines.Dispatchers.Main.immediate,
    builder = builder
)
