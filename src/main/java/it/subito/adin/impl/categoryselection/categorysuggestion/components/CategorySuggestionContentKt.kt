/*
 * Builds a category-picking screen as one three-column lazy grid. Full-width header rows come
 * first: a title, a subtitle with a tappable icon, a suggestion text field and a grid heading. One
 * tile per category follows, and then an optional final full-width row. The composables hold no
 * state of their own, and every user action goes up through the lambda parameters. Test tags on
 * the grid, the subtitle icon, the input and each tile let UI tests find them.
 */
package it.subito.adin.impl.categoryselection.categorysuggestion.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions.spacingLg
import app.ui.theme.Dimensions.spacingMd
import app.ui.theme.Dimensions.spacingXl
import app.ui.theme.Dimensions.spacingXs
import app.ui.compose.FieldSize
import app.ui.compose.cactusTextField
import ads2.Category2
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.LocalContext
import app.category2.CategoryNames
import placeholder.PlaceholderResolver

@Composable
fun CategorySuggestionContent(
    categories: List<Category2>,
    showLoadMore: Boolean,
    onSubtitleButtonClick: () -> Unit,
    onSuggestionInputClick: () -> Unit,
    onShortcutSelected: (Category2) -> Unit,
    onShippingOnBoardingClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // With a fixed count of 3, each category tile takes one cell, so 7 categories fill rows of 3,
    // 3 and 1.
    LazyVerticalGrid(
        columns = GridCells.Fixed(count = 3),
        modifier = modifier
            .testTag(tag = "categorySuggestionGrid")
            .background(color = CactusThemeValues.colors.background)
            .padding(horizontal = spacingMd),
        verticalArrangement = Arrangement.spacedBy(space = spacingXs),
    ) {
        // Spanning maxLineSpan makes this item take all three cells. Without it, the header would
        // share a row with the next items.
        item(span = { GridItemSpan(maxLineSpan) }) {
            Title(modifier = Modifier.fillMaxWidth().padding(top = spacingXl))
        }
        item(span = { GridItemSpan(maxLineSpan) }) {
            Subtitle(onClick = onSubtitleButtonClick, modifier = Modifier.fillMaxWidth())
        }
        item(span = { GridItemSpan(maxLineSpan) }) {
            SuggestionField(onInputClick = onSuggestionInputClick)
        }
        item(span = { GridItemSpan(maxLineSpan) }) {
            GridTitle(modifier = Modifier.padding(top = spacingLg, bottom = spacingXs).fillMaxWidth())
        }
        // Tiles appear in list order, and each click lambda captures its own category. An empty
        // list leaves only the header rows.
        items(categories) { category ->
            CategoryShortcut(category = category, onClick = { onShortcutSelected(category) })
        }
        // This is the only conditional row, and it is always the last item in the grid.
        if (showLoadMore) {
            item(span = { GridItemSpan(maxLineSpan) }) {
                OnboardingButton(modifier = Modifier, onShippingOnBoardingClick = onShippingOnBoardingClick)
            }
        }
    }
}

@Composable
private fun GridTitle(modifier: Modifier) {
    // The grid heading is centred, semi-bold body1 text, set between the suggestion field and the
    // tiles.
    Text(
        text = stringResource(2132017773),
        modifier = modifier,
        color = CactusThemeValues.colors.textColor,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
        style = CactusThemeValues.typography.body1,
    )
}

@Composable
private fun Subtitle(onClick: () -> Unit, modifier: Modifier) {
    // The Box centres the text-and-icon Row as one group across the full width given by the
    // caller.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(space = spacingXs),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(2132017779),
                color = CactusThemeValues.colors.textColor,
                textAlign = TextAlign.Center,
                style = CactusThemeValues.typography.body1,
            )
            // Only the icon is clickable, not the text beside it. With a null contentDescription,
            // it has no accessibility label.
            Icon(
                painter = painterResource(2131231797),
                contentDescription = null,
                modifier = Modifier.testTag(tag = "subtitleButton").clickable(onClick = onClick),
                tint = CactusThemeValues.colors.iconColor,
            )
        }
    }
}

@Composable
private fun SuggestionField(onInputClick: () -> Unit, modifier: Modifier = Modifier) {
    // A tap on the field is routed through onClickField to the caller, so this screen never reads
    // typed text.
    cactusTextField(
        modifier = modifier.testTag(tag = "suggestionInput"),
        placeholder = stringResource(2132017777),
        textFieldSize = FieldSize.Large,
        onClickField = onInputClick,
    )
}

@Composable
private fun Title(modifier: Modifier) {
    // The title uses h5, a larger style than the grid heading, with the same colour and weight.
    Text(
        text = stringResource(2132017780),
        modifier = modifier,
        color = CactusThemeValues.colors.textColor,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
        style = CactusThemeValues.typography.h5,
    )
}

/**
 * One category tile of the grid: the category's placeholder icon over its name; the whole tile is the click target.
 */
@Composable
private fun CategoryShortcut(category: Category2, onClick: () -> Unit) {
    Column(
        modifier = Modifier.testTag(tag = "category_${category.id}").clickable(onClick = onClick).padding(spacingXs),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(PlaceholderResolver.getCategoryPlaceholder(LocalContext.current, category.id)),
            contentDescription = null,
            tint = CactusThemeValues.colors.iconColor,
        )
        Text(
            text = CategoryNames.getCategoryName(category.id).orEmpty(),
            color = CactusThemeValues.colors.textColor,
            textAlign = TextAlign.Center,
            style = CactusThemeValues.typography.body1,
        )
    }
}
