/*
 * Puts a SavedStateViewModelCreator into composition through LocalViewModelFactory so that
 * composables inside Inject can read it back with getViewModelFactory. Reading it outside any
 * Inject throws, because the local's default is null.
 */
@file:JvmName("InjectToComposeUtilsKt")

package it.subito.mviarchitecture.api.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun Inject(viewModelFactory: SavedStateViewModelCreator, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalViewModelFactory.provideViewModelFactory(viewModelFactory), content)
}

@Composable
fun getViewModelFactory(): SavedStateViewModelCreator {
    return LocalViewModelFactory.current ?: throw IllegalStateException(
        "No ViewModelFactory was provided via LocalViewModelFactory"
    )
}
