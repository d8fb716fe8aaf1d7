package it.subito.selvora.ui.pickers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import common.lookup.SearchFilter
import app.ui.theme.Dimensions
import theme.getLocalColors
import theme.getLocalTypography

@Composable
internal fun KeywordAndFilterPicker(
    modifier: Modifier = Modifier,
    items: List<SearchFilter>,
    onItemClick: (SearchFilter) -> Unit,
) {
    LazyColumn(modifier = modifier) {
        // Each item, including the last, gets a divider below it.
        items(items) { item ->
            KeywordAndFilterItem(
                item = item,
                onClick = onItemClick,
            )

            HorizontalDivider(
                color = getLocalColors().current.divider
            )
        }
    }
}

@Composable
internal fun KeywordAndFilterItem(
    modifier: Modifier = Modifier,
    item: SearchFilter,
    onClick: (SearchFilter) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("item_${item.displayName()}")
            .clickable(onClick = { onClick(item) }),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = item.displayName(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = Dimensions.spacingMd,
                    vertical = Dimensions.spacingLg,
                )
                .testTag("item_label"),
            color = getLocalColors().current.text,
            style = getLocalTypography().current.body1,
        )
    }
}

/**
 * Must be composable because stringResource reads resources from the composition. Keyword shows
 * its label, and Filter shows its value.
 */
@Composable
internal fun SearchFilter.displayName(): String = when (this) {
    is SearchFilter.Everything -> stringResource(id = R.string.filter_everything)
    is SearchFilter.Keyword -> label
    is SearchFilter.Filter -> value
}
