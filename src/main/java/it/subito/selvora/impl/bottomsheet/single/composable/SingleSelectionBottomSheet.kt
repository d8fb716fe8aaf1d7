/*
 * Renders a selection bottom sheet with a header carrying a title and an action, an optional
 * search field, and then exactly one of an error message, a loading box or the list content. All
 * state arrives as parameters and every user action goes out through a callback, so the caller
 * owns the query, the items and the flags. When search is on, the filterable content variant is
 * used. Otherwise the plain variant is used, and it also receives isFullScreen as its enabled
 * flag.
 */
package it.subito.selvora.impl.bottomsheet.single.composable

import androidx.compose.ui.unit.Dp
import ads.labels.RowItem
import app.compose2.FilterSelectionBottomSheetHeader
import app.compose2.LoadingBox
import app.compose2.showError
import app.ui.compose.TextFieldAffix
import app.ui.compose.TrailingIndicator
import app.ui.compose.cactusTextField
import androidx.compose.runtime.currentComposer
import app.ui.dimens.FilterDimensions
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors
import it.subito.common.ui.compose.composables.bottomsheet.BottomSheetContainer
import it.subito.selvora.impl.R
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

/**
 * The caller must supply listState. It comes after the defaulted modifier and is passed unchanged
 * to whichever content variant is shown.
 */
@Composable
internal fun SingleSelectionBottomSheet(
    selectionItems: List<RowItem>,
    multiSelect: Boolean,
    isError: Boolean,
    showSearch: Boolean,
    isLoading: Boolean,
    actionVisible: Boolean,
    isFullScreen: Boolean,
    query: String,
    title: String,
    onActionClick: () -> Unit,
    onApplyClick: () -> Unit,
    onClearQueryClick: () -> Unit,
    onItemClick: (String) -> Unit,
    onQueryChange: (String) -> Unit,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
    listState: LazyListState,
) {
    BottomSheetContainer(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The header action is enabled only while actionVisible is true, and its clicks go
        // straight to onActionClick.
        FilterSelectionBottomSheetHeader(
            title = title,
            enabled = actionVisible,
            onClick = onActionClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimensions.spacingMd),
            verticalArrangement = Arrangement.spacedBy(Dimensions.spacingMd),
        )
        // The search field sits outside the state branch below, so it stays visible during the
        // error and loading states too.
        if (showSearch) {
            cactusTextField(
                placeholder = stringResource(R.string.search_city_hint),
                text = query,
                onValueChange = onQueryChange,
                textFieldPrefix = TrailingIndicator.WithIcon(R.drawable.ic_search),
                modifier = Modifier.padding(
                    start = Dimensions.spacingMd,
                    top = Dimensions.spacingMd,
                    end = Dimensions.spacingMd,
                    bottom = Dimensions.spacingXs,
                ),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                affixStyle = when {
                    // The delete icon that calls onClearQueryClick appears only once the query has
                    // at least one character. An empty query falls back to the default affix.
                    query.isNotEmpty() -> TextFieldAffix.WithIcon(
                        icon = R.drawable.ic_delete,
                        overrideColor = LocalColors.current.iconColor,
                        onClick = onClearQueryClick,
                    )

                    else -> TextFieldAffix.Default
                },
            )
        }
        when {
            // Error is checked before loading, so if both flags are true the error message and its
            // retry callback win. The message text embeds the sheet title.
            isError -> showError(
                modifier = Modifier.testTag("errorLayout"),
                text = stringResource(R.string.generic_no_item_in_list, title),
                onClick = onRetryClick,
            )

            // The minimum height is read from the filter dimensions through the current composer
            // and wrapped as Dp, so the box keeps a set height even though it has no content.
            isLoading -> LoadingBox(
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = Dp(FilterDimensions.getLoadingBoxMinHeight(currentComposer)))
                    .testTag("loadingLayout"),
            )

            else -> when {
                // Both variants receive multiSelect as their selected argument and share the
                // contentLayout test tag, so tests locate the content the same way whichever
                // branch runs.
                showSearch -> FilterableSingleSelectionBottomSheetContent(
                    selectionItems = selectionItems,
                    selected = multiSelect,
                    onApplyClick = onApplyClick,
                    onItemClick = onItemClick,
                    modifier = Modifier.testTag("contentLayout"),
                    listState = listState,
                )

                else -> SingleSelectionBottomSheetContent(
                    selectionItems = selectionItems,
                    selected = multiSelect,
                    enabled = isFullScreen,
                    onApplyClick = onApplyClick,
                    onItemClick = onItemClick,
                    modifier = Modifier.testTag("contentLayout"),
                    listState = listState,
                )
            }
        }
    }
}
