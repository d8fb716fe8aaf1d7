/*
 * Immutable view state that carries the main-info entries to show, starting from an empty list.
 */
package app.maininfo

import ads.display.AdMainInfoViewData
import app.mvi.ViewState2

data class AdMainInfoViewState(val adMainInfo: List<AdMainInfoViewData> = emptyList()) : ViewState2
