/*
 * Wraps a composition local holding a nullable SavedStateViewModelCreator, with a composable
 * getter for reads and a provides value that Inject passes to CompositionLocalProvider.
 */
@file:JvmName("LocalViewModelFactoryKt")

package it.subito.mviarchitecture.api.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.compositionLocalOf

internal object LocalViewModelFactory {

    /**
     * compositionLocalOf tracks its readers, so composables reading current recompose when a
     * different factory is provided.
     */
    private val compositionLocal: ProvidableCompositionLocal<SavedStateViewModelCreator?> =
        compositionLocalOf { null }

    val current: SavedStateViewModelCreator?
        @Composable
        get() = compositionLocal.current

    fun provideViewModelFactory(viewModelFactory: SavedStateViewModelCreator): ProvidedValue<SavedStateViewModelCreator?> =
        compositionLocal.provides(viewModelFactory)
}

/** Read by the null default of the composition local above. */
const val initMarker: Int = 0
