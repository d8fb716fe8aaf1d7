/*
 * Immutable view state holding related ads and their vertical, defaulting to an empty list under
 * Vertical.Subito.
 */
package it.subito.relatedads.impl.view

import ads2.Ad
import androidx.compose.runtime.internal.StabilityInferred
import it.subito.vertical.api.Vertical
import app.mvi.ViewState2

@StabilityInferred(parameters = 0)
data class RelatedAdsViewState(
    val relatedAds: List<Ad> = emptyList(),
    val vertical: Vertical = Vertical.Subito,
) : ViewState2
