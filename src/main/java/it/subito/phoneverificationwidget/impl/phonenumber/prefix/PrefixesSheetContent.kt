/*
 * Builds the body of the prefix picker inside a column. It shows a centered themed title, then a
 * lazy list with one radio row per prefix item that displays the country and prefix labels,
 * followed by a divider. The row at selectedIndex is drawn as selected, and tapping a row calls a
 * PrefixSelectedAction built from the bottom sheet and that row's index.
 */
package it.subito.phoneverificationwidget.impl.phonenumber.prefix

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import controls.CactusRadioButtonRowText
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import it.subito.phoneverificationwidget.impl.R

@Composable
fun ColumnScope.PrefixesSheetContent(
    items: ArrayList<PrefixItemValue>,
    selectedIndex: Int,
    bottomSheet: PrefixesListBottomSheet,
) {
    Text(
        text = stringResource(id = R.string.phone_number_prefixes_list_sheet_title),
        textAlign = TextAlign.Center,
        style = CactusThemeValues.typography.h6,
        color = CactusThemeValues.colors.headerText,
        modifier = Modifier
            .background(color = CactusThemeValues.colors.headerBackground)
            .fillMaxWidth(),
    )

    LazyColumn {
        // One item block is added per entry, in list order, so each index is the item's position
        // in items. An empty list shows only the title.
        items.forEachIndexed { index, item ->
            item {
                CactusRadioButtonRowText(
                    text = item.countryLabel,
                    modifier = Modifier.padding(Dimensions.spacingMd),
                    description = item.prefixLabel,
                    onSelected = remember(bottomSheet, index) {
                        // This callback is remembered per bottomSheet and index, so recomposition
                        // reuses the same action object. For example, row 2 keeps its action until
                        // the sheet instance or its index changes.
                        PrefixSelectedAction(
                            bottomSheet = bottomSheet,
                            index = index,
                        )
                    },
                    selected = index == selectedIndex,
                )

                HorizontalDivider(color = CactusThemeValues.colors.divider)
            }
        }
    }
}
