/*
 * Renders the category choices as a scrolling list of tappable rows. CategorySelectionList lays
 * out one CategoryItem per entry, each followed by a divider, and hands every tap to the caller's
 * callback. Each row shows the item's icon tinted with the theme colour, its display name filling
 * the free width, and a trailing arrow, with test tags for UI tests.
 */
package it.subito.categoryselection.impl

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions

@Composable
internal fun CategoryItem(
    modifier: Modifier = Modifier,
    item: CategorySelectionItem,
    onClick: (CategorySelectionItem) -> Unit
) {
    // The whole row is the click target and passes the item itself back, so callers get its
    // categoryId, name and macro flag; the test tag embeds categoryId so each row can be found on
    // its own in tests.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick(item) }
            .testTag("category_${item.categoryId}_item"),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = Dimensions.spacingMd,
                    vertical = Dimensions.spacingLg
                )
        ) {
            // item.icon is a drawable resource id; the tint draws it in the primary content colour
            // whatever colours the drawable has.
            Image(
                painter = painterResource(id = item.icon),
                contentDescription = stringResource(id = R.string.category_icon_description),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(CactusThemeValues.colors.primaryContent),
                modifier = Modifier
                    .width(Dimensions.iconLg)
                    .height(Dimensions.iconLg)
                    .testTag("category_icon")
            )

            // weight(1f) makes the label take all the width left after the two icons, so the arrow
            // stays at the trailing edge even for long names.
            Text(
                text = item.displayName,
                style = CactusThemeValues.typography.body1,
                color = CactusThemeValues.colors.primaryContent,
                modifier = Modifier
                    .padding(horizontal = Dimensions.spacingSm)
                    .weight(1f, fill = true)
                    .testTag("category_label")
            )

            Image(
                painter = painterResource(id = R.drawable.ic_arrow),
                contentDescription = stringResource(id = R.string.screen_reader_field_icon),
                modifier = Modifier
                    .testTag("arrow_icon")
                    .padding(end = Dimensions.spacingSm)
            )
        }
    }
}

@Composable
internal fun CategorySelectionList(
    modifier: Modifier,
    categories: List<CategorySelectionItem>,
    onCategoryClick: (item: CategorySelectionItem) -> Unit
) {
    LazyColumn(modifier = modifier) {
        // No key is passed, so items are identified by their position in the list.
        items(categories) { item ->
            CategoryItem(item = item, onClick = onCategoryClick)

            // The divider is emitted inside each item block, so one also follows the last row.
            HorizontalDivider(color = CactusThemeValues.colors.divider)
        }
    }
}
