/*
 * Renders the city-picker sheet: a header, an optional search field and the list of zip code rows,
 * with all state hoisted to the caller. Text edits and the clear icon are forwarded through
 * onQueryChange and onClearQueryClick, and row taps go through onItemClick with town first, then
 * province. The showProgress flag gates both the search field and the full-height layout with its
 * filler spacer.
 */
package it.subito.transactions.impl.actions.shipment.autocomplete.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import it.subito.common.ui.compose.composables.bottomsheet.BottomSheetContainer
import it.subito.common.ui.compose.composables.bottomsheet.BottomSheetHeader
import it.subito.transactions.impl.R
import it.subito.transactions.impl.actions.shipment.autocomplete.SelectableZipCode
import app.ui.compose.TextFieldAffix
import app.ui.compose.TrailingIndicator
import app.ui.compose.cactusTextField
import app.ui.theme.ThemeProvider

/**
 * The function holds no state of its own, so the field only shows new text once the caller feeds
 * the updated query back in. The state parameter defaults to a remembered list state that survives
 * recomposition.
 */
@Composable
internal fun AutocompletePostCodeBottomSheet(
    selectionItems: List<SelectableZipCode>,
    query: String,
    onClearQueryClick: () -> Unit,
    showProgress: Boolean,
    onItemClick: (String, String) -> Unit,
    onQueryChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
) {
    BottomSheetContainer(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        BottomSheetHeader(
            title = stringResource(R.string.transactions_actions_select_city_bottom_sheet_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = ThemeProvider.Dimensions.spacingMd,
                ),
            vertical = Arrangement.spacedBy(ThemeProvider.Dimensions.spacingMd),
        )
        // The search field is drawn only when showProgress is true; when it is false the sheet
        // shows just the header and the list.
        if (showProgress) {
            cactusTextField(
                modifier = Modifier
                    .padding(
                        start = ThemeProvider.Dimensions.spacingMd,
                        top = ThemeProvider.Dimensions.spacingMd,
                        end = ThemeProvider.Dimensions.spacingMd,
                        bottom = ThemeProvider.Dimensions.spacingXs,
                    ).testTag("queryFieldTestTag"),
                text = query,
                placeholder = stringResource(R.string.transactions_actions_select_city_query_placeholder),
                textFieldPrefix = TrailingIndicator.WithIcon(R.drawable.ic_magnifier),
                affixStyle = when {
                    // An empty query shows the default affix; any typed text swaps in a close icon
                    // that calls onClearQueryClick.
                    query.isEmpty() -> TextFieldAffix.Default
                    else -> {
                        TextFieldAffix.WithIcon(
                            icon = R.drawable.ic_button_close,
                            onClick = onClearQueryClick,
                            overrideColor = ThemeProvider.localColors.current.iconColor

                        )
                    }
                },
                onValueChange = onQueryChange,
            )
        }

        // With showProgress the box fills the available size, so maxHeight below reflects that
        // space; otherwise the modifier is left unchanged and the box wraps the list.
        BoxWithConstraints(
            modifier = Modifier.let {
                if (showProgress) {
                    it.fillMaxSize()
                } else {
                    it
                }
            }
        ) {
            // Passing null makes the list fall back to a plain Modifier; sharing the caller's
            // state lets it control and keep the scroll position.
            AutocompletePostCodeList(selectionItems, onItemClick, null, state)
            // The spacer height is maxHeight minus spacingXl3 twice and spacingXl2 once. For
            // example, with a 600dp box, Xl3 at 40dp and Xl2 at 32dp, the spacer would be 488dp.
            if (showProgress) {
                // Takes up the height left below the list so the sheet stays fully expanded
                Spacer(
                    modifier = Modifier.height(
                        maxHeight
                            .minus(ThemeProvider.Dimensions.spacingXl3)
                            .minus(ThemeProvider.Dimensions.spacingXl2)
                            .minus(ThemeProvider.Dimensions.spacingXl3)
                    )
                )
            }
        }
    }
}
