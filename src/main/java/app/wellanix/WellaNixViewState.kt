/*
 * Immutable view state carrying the optional ad banner, which defaults to null.
 */
package app.wellanix

import ads.source.AdView
import app.mvi.ViewState2

data class WellaNixViewState(
    val banner: AdView? = null
) : ViewState2
