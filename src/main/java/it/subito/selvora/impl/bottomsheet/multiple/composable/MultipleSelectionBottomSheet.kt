/*
 * Renders a bottom sheet for picking several rows from a list. It holds no state of its own:
 * everything it shows comes from the flags, query and callbacks its caller passes in. A header is
 * always at the top, and a search field may follow it. Below them exactly one body is drawn: an
 * error with retry, a loading box, or the row list. The caller owns the LazyListState, so the
 * scroll position is kept there rather than reset here.
 */
package it.subito.selvora.impl.bottomsheet.multiple.composable

import androidx.compose.ui.unit.Dp
import ads.labels.RowItem
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.runtime.currentComposer
import app.compose2.showError
import app.compose2.FilterSelectionBottomSheetHeader
import app.compose2.LoadingBox
import app.ui.compose.cactusTextField
import app.ui.compose.TextFieldAffix
import app.ui.compose.TrailingIndicator
import app.ui.dimens.FilterDimensions
import app.ui.theme.Dimensions
import app.ui.theme.localColors
import it.subito.common.ui.compose.composables.bottomsheet.BottomSheetContainer

/**
 * Each visible part and each action is a separate parameter. The single Modifier goes to the outer
 * container only, not to any inner piece.
 */
@Suppress("LongParameterList") //multiple boolean flags
@Composable
internal fun MultipleSelectionBottomSheet(
    selectionItems: List<RowItem>,
    showAllOption: Boolean,
    showError: Boolean,
    showSearch: Boolean,
    showLoading: Boolean,
    showHeader: Boolean,
    showApplyButton: Boolean,
    query: String,
    title: String,
    onActionClick: () -> Unit,
    onApplyClick: () -> Unit,
    onClearQueryClick: () -> Unit,
    onItemClick: (RowItem) -> Unit,
    onQueryChange: (String) -> Unit,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
    listState: LazyListState,
) {
    BottomSheetContainer(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header is composed in every state, including error and loading. showHeader is passed
        // as its enabled flag rather than hiding it, so it only affects whether onActionClick can
        // be triggered.
        FilterSelectionBottomSheetHeader(
            title = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimensions.spacingMd),
            enabled = showHeader,
            onClick = onActionClick,
            verticalArrangement = Arrangement.spacedBy(Dimensions.spacingMd),
        )

        if (showSearch) {
            // The field shows query exactly as given and reports edits through onQueryChange, so
            // typed text appears only once the caller feeds the new query back. The close icon is
            // used only while query is non-empty, and it calls onClearQueryClick. Otherwise the
            // default affix is used.
            cactusTextField(
                modifier = Modifier
                    .padding(
                        start = Dimensions.spacingMd,
                        top = Dimensions.spacingMd,
                        end = Dimensions.spacingMd,
                        bottom = Dimensions.spacingXs,
                    ),
                text = query,
                placeholder = stringResource(id = R.string.bottomsheet_search_in_list_hint),
                textFieldPrefix = TrailingIndicator.WithIcon(R.drawable.ic_lr_search),
                affixStyle = if (query.isNotEmpty())
                    TextFieldAffix.WithIcon(
                        icon = R.drawable.ic_lr_close,
                        onClick = onClearQueryClick,
                        overrideColor = localColors.current.accent
                    ) else TextFieldAffix.Default,
                onValueChange = onQueryChange,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done)
            )
        }
        when {
            // Order matters here: an error wins over loading, and the list is drawn only when both
            // flags are false. For example, showError = true with showLoading = true still shows
            // the error. The error text embeds the sheet title, and retry goes to onRetryClick.
            showError ->
                showError(
                    modifier = Modifier.testTag("errorLayout"),
                    text = stringResource(R.string.error_get_items_without_retry, title),
                    onClick = onRetryClick,
                )
            showLoading -> {
                // The minimum height is read from FilterDimensions for the current composer and
                // wrapped as Dp. This keeps the box at least that tall while there is no content
                // yet.
                LoadingBox(
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(
                            minHeight = Dp(FilterDimensions.getLoadingBoxMinHeight(currentComposer))
                        )
                        .testTag("loadingLayout")
                )
            }

            else -> {
                // with makes this one tagged Modifier the receiver, so both branches below pass
                // the same "contentLayout" modifier as this.
                with(Modifier.testTag("contentLayout")) {
                    // The search flag also picks the body. The filterable content takes no checked
                    // value, so showApplyButton only reaches the non-search variant. showAllOption
                    // is passed to both variants as enabled.
                    if (showSearch) {
                        FilterableMultipleSelectionBottomSheetContent(
                            selectionItems = selectionItems,
                            enabled = showAllOption,
                            onApplyClick = onApplyClick,
                            onItemClick = onItemClick,
                            modifier = this,
                            listState = listState
                        )
                    } else {
                        MultipleSelectionBottomSheetContent(
                            selectionItems = selectionItems,
                            enabled = showAllOption,
                            checked = showApplyButton,
                            onApplyClick = onApplyClick,
                            onItemClick = onItemClick,
                            modifier = this,
                            listState = listState
                        )
                    }
                }
            }
        }
    }
}
