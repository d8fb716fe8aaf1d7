/*
 * Bottom ad widget state: a null adView, the default, means no banner.
 */
package app.home.advbottom

import ads.source.AdView
import app.mvi.ViewState2

data class AdvBottomViewState(
    val adView: AdView? = null
) : ViewState2
