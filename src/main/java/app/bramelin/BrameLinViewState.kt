/*
 * Holds the text and flags one screen renders: a title, body paragraphs, an info label with styled
 * spans, and back-button visibility. Every field defaults to empty or hidden.
 */
package app.bramelin

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import androidx.compose.runtime.Immutable
import app.mvi.ViewState2 as ViewState
import app.ui3.TextItem

@Immutable
data class BrameLinViewState(
    val title: String = "",
    val paragraphs: ImmutableList<String> = persistentListOf(),
    val infoLabel: String = "",
    val spans: ImmutableList<TextItem> = persistentListOf(),
    val isBackButtonVisible: Boolean = false,
) : ViewState
