/*
 * Lays out a range picker bottom sheet with separate minimum and maximum option lists. Its item
 * lists, flags, click callbacks and both scroll states go to RangeSelectionBottomSheetLambda,
 * whose returned content runs inside BottomSheetContainer. The scroll positions live in the
 * caller's LazyListState objects, so they outlast recomposition of this sheet.
 */
package it.subito.selvora.impl.bottomsheet.range.composable

import ads.labels.RowItem
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.ThemeProvider
import it.subito.common.ui.compose.composables.bottomsheet.BottomSheetContainer

/**
 * Holds no state of its own; any change must arrive as new arguments from the caller.
 */
@Composable
fun RangeSelectionBottomSheet(
  minSelectionItems: List<RowItem>,
  maxSelectionItems: List<RowItem>,
  showMin: Boolean,
  isError: Boolean,
  isLoading: Boolean,
  isApplyEnabled: Boolean,
  title: String,
  onActionClick: () -> Unit,
  onApplyClick: () -> Unit,
  onMinItemClick: (String) -> Unit,
  onMaxItemClick: (String) -> Unit,
  onRetryClick: () -> Unit,
  modifier: Modifier,
  minListState: LazyListState,
  maxListState: LazyListState,
) {
  // The built lambda is invoked with the container's content scope as its receiver, so its
  // children get the sheet's spacing and horizontal centring.
  BottomSheetContainer(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(ThemeProvider.Dimensions.spacingMd),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // The header's reset button follows showMin, the footer's apply button isApplyEnabled.
    RangeSelectionBottomSheetLambda(
      errorDetail = title,
      isApplyEnabled = showMin,
      onSaveClick = onActionClick,
      isError = isError,
      onRetryClick = onRetryClick,
      isLoading = isLoading,
      minSelectionItems = minSelectionItems,
      maxSelectionItems = maxSelectionItems,
      isClearEnabled = isApplyEnabled,
      onApplyClick = onApplyClick,
      onMaxItemClick = onMaxItemClick,
      onMinItemClick = onMinItemClick,
      maxState = maxListState,
      minState = minListState,
    )(this)
  }
}
