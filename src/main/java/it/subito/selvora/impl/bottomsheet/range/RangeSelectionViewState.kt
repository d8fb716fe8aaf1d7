/*
 * Holds min and max option lists, default and scroll-target indices, and status flags;
 * FilterValuesSuspendLambda updates it through copies.
 */
package it.subito.selvora.impl.bottomsheet.range

import ads.labels.RowItem
import androidx.compose.runtime.Immutable
import app.mvi.ViewState2

/**
 * A fresh state is loading, with empty lists, scroll targets of -1 and scroll detection on.
 */
@Immutable
data class RangeSelectionViewState(
    val minOptions: List<RowItem> = emptyList(),
    val maxOptions: List<RowItem> = emptyList(),
    val defaultMinSelectedIndex: Int = 0,
    val defaultMaxSelectedIndex: Int = 0,
    val scrollToMinIndex: Int = -1,
    val scrollToMaxIndex: Int = -1,
    val isError: Boolean = false,
    val isLoading: Boolean = true,
    val isApplyEnabled: Boolean = false,
    val isMinScrollDetectionEnabled: Boolean = true,
    val isMaxScrollDetectionEnabled: Boolean = true,
    val isResetEnabled: Boolean = false
) : ViewState2
