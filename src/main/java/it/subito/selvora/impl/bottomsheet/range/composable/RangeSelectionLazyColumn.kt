/*
 * Renders one side of a range picker as a scrollable list of choices under a pinned title, with
 * every row one cell high. Clicks report the row's id to the caller. A trailing spacer, sized from
 * the measured height, lets the last rows scroll up to just below the title.
 */
package it.subito.selvora.impl.bottomsheet.range.composable

import ads.labels.AnySelectionItem
import ads.labels.FilterSelectionItem
import ads.labels.HeaderSelectionItem
import ads.labels.RowItem
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.dimens.FilterDimensions
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.Dp
import app.ui.theme.ThemeProvider

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun RangeSelectionLazyColumn(
  selectionItems: List<RowItem>,
  headerTitle: String,
  onClick: (String) -> Unit,
  modifier: Modifier,
  listState: LazyListState,
) {
  // BoxWithConstraints is used because it exposes maxHeight, which the trailing spacer needs.
  BoxWithConstraints(modifier = modifier.fillMaxSize()) {
    LazyColumn(
      modifier = Modifier.fillMaxSize(),
      state = listState,
      verticalArrangement = Arrangement.spacedBy(
        ThemeProvider.Dimensions.spacingMd
      ),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // The header stays pinned while the rows scroll. Its cell height is one of the amounts
      // subtracted when sizing the spacer.
      stickyHeader {
        RangeChoiceHeader(
          modifier = Modifier
            .fillMaxWidth()
            .height(Dp(FilterDimensions.getCellHeight(currentComposer))),
          text = headerTitle,
        )
      }
      // Any-rows show only their selection state and get no click handler, and header rows draw
      // nothing here. The filter-row callback is remembered per onClick and item, so recomposition
      // with unchanged values reuses it.
      items(selectionItems) { item ->
        when (item) {
          is AnySelectionItem -> AnySelectionRangeChoiceItem(
            modifier = Modifier.height(Dp(FilterDimensions.getCellHeight(currentComposer))),
            selected = item.isSelected(),
          )

          is HeaderSelectionItem -> {
          }

          is FilterSelectionItem -> FilterSelectionRangeChoiceItem(
            modifier = Modifier.height(Dp(FilterDimensions.getCellHeight(currentComposer))),
            text = item.label2,
            onClick = remember(onClick, item) { { onClick(item.id) } },
            selected = item.isSelected(),
          )
        }
      }
      // The spacer height is maxHeight minus two cell heights and spacingXl2. For example,
      // maxHeight 400.dp, a 48.dp cell and 32.dp spacing give 400 − 48 − 32 − 48 = 272.dp of
      // trailing space.
      item {
        Spacer(
          modifier = Modifier.height(
            maxHeight -
                Dp(FilterDimensions.getCellHeight(currentComposer)) -
              ThemeProvider.Dimensions.spacingXl2 -
              Dp(FilterDimensions.getCellHeight(currentComposer))
          )
        )
      }
    }
  }
}
