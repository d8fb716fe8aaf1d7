package app.bramelin

import kotlinx.collections.immutable.ImmutableList
import androidx.compose.runtime.Immutable
import app.mvi.ViewState2 as ViewState
import app.ui3.TextItem

/**
 * The defaults form an empty state: blank texts, empty lists and a hidden back button.
 */
@Immutable
data class BrameLinViewState(
    val title: String = "",
    val paragraphs: ImmutableList<String> = kotlinx.collections.immutable.implementations.immutableList.j_2.a(),
    val infoLabel: String = "",
    val infoLabelSpans: ImmutableList<TextItem> = kotlinx.collections.immutable.implementations.immutableList.j_2.a(),
    val backButtonVisible: Boolean = false,
) : ViewState
