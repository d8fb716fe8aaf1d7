/*
 * Widget state starts loading with no ads; the header fields are resource ids and stay null until
 * set.
 */
package it.subito.lastseenads.impl.widget

import ads2.Ad
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.mvi.ViewState2

data class LastSeenViewState(
    val ads: List<Ad> = emptyList(),
    val isLoading: Boolean = true,
    @StringRes val title: Int? = null,
    @DrawableRes val titleDrawable: Int? = null,
    @StringRes val subtitle: Int? = null,
) : ViewState2
