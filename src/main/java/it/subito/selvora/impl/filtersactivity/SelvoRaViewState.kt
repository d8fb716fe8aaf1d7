/*
 * Immutable snapshot of the filters screen: the ad search being edited, a result count, the filter
 * rows, the reset, counter and expand-search flags, and the vertical.
 */
package it.subito.selvora.impl.filtersactivity

import ads.labels.FilterRowItem
import androidx.compose.runtime.Immutable
import it.subito.vertical.api.Vertical
import app.mvi.ViewState2
import search3.AdSearch
import search3.Defaults

/**
 * Defaults describe the starting state: no filter rows, a zero count and every flag false.
 */
@Immutable
data class SelvoRaViewState(
    val adSearch: AdSearch = Defaults.getDefaultConfig(),
    val count: Int = 0,
    val filters: List<FilterRowItem> = emptyList(),
    val isResetEnabled: Boolean = false,
    val showCounter: Boolean = false,
    val showExpandSearch: Boolean = false,
    val vertical: Vertical = Vertical.Subito,
) : ViewState2
