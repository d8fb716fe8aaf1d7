/*
 * Lays out a plain single-choice sheet body as a Box that stacks a selection list, scrolled
 * through the caller's listState, under an apply footer pinned to the Box's bottom edge.
 */
package it.subito.selvora.impl.bottomsheet.single.composable

import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ads.labels.RowItem
import androidx.compose.runtime.currentComposer
import app.compose2.Footer
import app.ui.dimens.FilterDimensions
import it.subito.selvora.impl.R

@Composable
internal fun SingleSelectionBottomSheetContent(
    selectionItems: List<RowItem>,
    selected: Boolean,
    enabled: Boolean,
    onApplyClick: () -> Unit,
    onItemClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    listState: LazyListState,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The list gets bottom padding equal to the button padding value, read with the current
        // composer and wrapped in Dp, so its last rows can scroll above the footer that the Box
        // draws over it.
        SingleSelectionLazyColumn(
            items = selectionItems,
            onItemClick = onItemClick,
            modifier = Modifier.padding(bottom = Dp(FilterDimensions.getButtonPadding(currentComposer))),
            listState = listState,
        )
        // Drawn after the list, so it sits on top of it; enabled follows selected while visible
        // follows the enabled parameter.
        Footer(
            text = stringResource(R.string.ff_ls_button_apply_action),
            enabled = selected,
            visible = enabled,
            onClick = onApplyClick,
            modifier = Modifier.align(Alignment.BottomCenter),
        )
    }
}
