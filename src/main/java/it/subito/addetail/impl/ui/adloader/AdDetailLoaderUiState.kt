/*
 * Immutable view state for the loader screen: optional error text, a loading flag and an optional
 * banner, all empty or false by default.
 */
package it.subito.addetail.impl.ui.adloader

import androidx.compose.runtime.Immutable
import ads.source.AdView
import it.subito.mviarchitecture.api.MVIViewState

@Immutable
data class AdDetailLoaderUiState(
    val errorMessage: String? = null,
    val isLoading: Boolean = false,
    val banner: AdView? = null,
) : MVIViewState
