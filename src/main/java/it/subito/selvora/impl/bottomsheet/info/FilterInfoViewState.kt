/*
 * Screen state for a filter info sheet: vertical plus label, sub-label and description texts.
 */
package it.subito.selvora.impl.bottomsheet.info

import it.subito.vertical.api.Vertical
import app.mvi.ViewState2

data class FilterInfoViewState(
    val vertical: Vertical,
    val label: String,
    val subLabel: String,
    val description: String,
) : ViewState2
