/*
 * Home screen state: widgets start empty, and refresh state is built with false.
 */
package it.subito.home.impl

import app.ads.adapter.AdapterItem
import app.mvi.ViewState2

data class HomeViewState(
    val widgets: List<AdapterItem> = listOf(),
    val refreshViewState: RefreshViewState = RefreshViewState(false),
) : ViewState2
