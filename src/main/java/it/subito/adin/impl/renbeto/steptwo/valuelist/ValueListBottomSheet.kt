/*
 * Renders a bottom sheet for picking one value from a list, and draws it only for a selection
 * state. ValueListBottomSheet stacks a centred section title, a divider, a search field when
 * enabled, a no-results row when the state asks for it, and a lazy list built by
 * AdinValueListLazyContent from the same state and its selected index. Query edits and clears both
 * go out through onQueryChange, and taps go out through onValueSelectedAtIndex. The sheet keeps no
 * state of its own, so the caller must pass back an updated state for the query text or the
 * selection to change on screen.
 */
package it.subito.adin.impl.renbeto.steptwo.valuelist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import app.ui.compose.TextFieldAffix
import app.ui.compose.TextLabel
import app.ui.compose.TrailingIndicator
import app.ui.compose.cactusTextField
import app.ui.theme.Dimensions
import app.ui.theme.TypographyStyles.captionStyle
import app.ui.theme.CactusThemeValues.colors
import app.ui.theme.localColors
import app.ui.theme.TypographyStyles.typography
import it.subito.adin.impl.R
import it.subito.common.ui.compose.composables.bottomsheet.BottomSheetContainer

@Composable
private fun FilterHeader(
    modifier: Modifier,
    query: String,
    onClear: () -> Unit,
    onQueryChange: (String) -> Unit
) {
    // The close icon appears only while the query is non-empty, so an empty query gets the default
    // affix; the magnifying glass prefix is always shown.
    cactusTextField(
        modifier = modifier.testTag("filter_header"),
        text = query,
        label = TextLabel(stringResource(id = R.string.adin_valueList_searchText)),
        textFieldPrefix = TrailingIndicator.WithIcon(icon = R.drawable.ic_magnifying_glass),
        affixStyle = if (query.isNotEmpty())
            TextFieldAffix.WithIcon(
                icon = R.drawable.ic_close,
                overrideColor = localColors.current.complementaryIcon,
                onClick = onClear
            ) else TextFieldAffix.Default,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done
        ),
        onValueChange = onQueryChange
    )
}

@Composable
fun NoItemsFoundRow(modifier:Modifier) {
    Text(
        text = stringResource(id = R.string.adin_valueList_noItemsFound),
        modifier = modifier.testTag("no_item_found"),
        color = localColors.current.secondaryText,
        style = captionStyle,
    )
}

/**
 * Reads colors from the theme object directly, while the other rows here read localColors.current;
 * top padding is larger than bottom padding.
 */
@Composable
fun SectionTitle(label: String) {
    Text(
        text = label,
        color = colors.titleText,
        textAlign = TextAlign.Center,
        style = typography.h6,
        modifier = Modifier
            .background(
                colors.backgroundSecondary
            )
            .fillMaxWidth()
            .padding(
                top = Dimensions.spacingLg,
                bottom = Dimensions.spacingXs
            ),
    )
}

@Composable
fun ValueListBottomSheet(
    modifier: Modifier,
    state: AdinValueListState?,
    enabled: Boolean,
    onBack: (() -> Unit)?,
    onQueryChange: (String) -> Unit,
    onValueSelectedAtIndex: (Int) -> Unit
) {
    // Any state other than SelectionState, including null, draws nothing at all, with no
    // placeholder.
    when (state) {
        is AdinValueListState.SelectionState -> BottomSheetContainer(
            modifier = modifier
        ) {
            SectionTitle(label = state.sectionTitle)
            HorizontalDivider(color = localColors.current.divider)
            // When disabled, the search field is left out entirely, so the list cannot be
            // filtered.
            if (enabled)
                // Tapping clear empties the query by passing an empty string to onQueryChange.
                FilterHeader(
                    modifier = Modifier
                        .padding(
                            start = Dimensions.spacingMd,
                            top = Dimensions.spacingLg,
                            end = Dimensions.spacingMd,
                            bottom = Dimensions.spacingXs
                        ),
                    onClear = { onQueryChange("") },
                    query = state.currentQuery,
                    onQueryChange = onQueryChange
                )
            // The sheet never inspects the items itself; this row and its divider appear only when
            // the state's showNoResult flag is set.
            if (state.showNoResult) {
                NoItemsFoundRow(modifier = Modifier.padding(horizontal = Dimensions.spacingMd, vertical = Dimensions.spacingXs2))
                HorizontalDivider(color = localColors.current.divider)
            }
            // The list fills the height only when enabled; a disabled sheet wraps its rows instead
            // of stretching.
            LazyColumn(
                modifier = Modifier.then(if (enabled) Modifier.fillMaxHeight() else Modifier),
            ) {
                // AdinValueListLazyContent returns a function that is applied to this
                // LazyListScope to add the rows; a tapped row reports its index through
                // onValueSelectedAtIndex.
                AdinValueListLazyContent(
                    state,
                    selectedIndex = state.selectedValueIndex,
                    itemContent = onValueSelectedAtIndex
                )(this)
            }
        }

        else -> Unit
    }
}
