/*
 * Chooses what the range bottom sheet body shows. A header is always drawn, followed by exactly
 * one of an error panel, a loading placeholder or the two-column range content, in that order of
 * priority. All data and callbacks are fixed private values set when the holder is built, so
 * showing a different state takes a new instance.
 */
package it.subito.selvora.impl.bottomsheet.range.composable

import ads.labels.RowItem
import app.compose2.showError
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.Dp
import app.compose2.FilterSelectionBottomSheetHeader
import app.compose2.LoadingBox
import kotlin.jvm.functions.Function3
import app.ui.dimens.FilterDimensions
import app.ui.theme.Dimensions
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import it.subito.selvora.impl.R

/**
 * Holds every value the sheet body needs and renders it as ColumnScope content. Its invoke is a
 * composable, so the Compose compiler passes the composer and the changed flags.
 */
internal class RangeSelectionBottomSheetLambda(
    private val errorDetail: String, 
    private val isApplyEnabled: Boolean, 
    private val onSaveClick: () -> Unit, 
    private val isError: Boolean, 
    private val onRetryClick: () -> Unit, 
    private val isLoading: Boolean, 
    private val minSelectionItems: List<RowItem>,
    private val maxSelectionItems: List<RowItem>,
    private val isClearEnabled: Boolean,
    private val onApplyClick: () -> Unit,
    private val onMaxItemClick: (String) -> Unit,
    private val onMinItemClick: (String) -> Unit,
    private val minState: LazyListState,
    private val maxState: LazyListState
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        val modifierFillMaxWidth: Modifier = Modifier.fillMaxWidth()
        // spacedBy returns a HorizontalOrVertical arrangement, so this value fits the header's
        // verticalArrangement parameter despite its name.
        val horizontalArrangement: Arrangement.HorizontalOrVertical =
            Arrangement.spacedBy(Dimensions.spacingMd)
        // The header takes errorDetail as its title, is enabled by isApplyEnabled and calls
        // onSaveClick. It is drawn whatever branch follows.
        FilterSelectionBottomSheetHeader(
            title = this.errorDetail,
            enabled = this.isApplyEnabled,
            onClick = this.onSaveClick,
            modifier = modifierFillMaxWidth,
            verticalArrangement = horizontalArrangement
        )
        // The error check comes first, so when isError and isLoading are both true the error panel
        // wins and the loader is not shown.
        if (this.isError) {
            // The message puts errorDetail into the localized error format, and a retry tap goes
            // to onRetryClick.
            showError(
                modifier = Modifier.testTag("errorLayout"),
                text = stringResource(
                    R.string.selvora_general_error_message_format,
                    this.errorDetail
                ),
                onClick = this.onRetryClick
            )
        } else if (this.isLoading) {
            // The minimum height comes from a composer-aware dimension getter, and its number is
            // wrapped in Dp, so the placeholder keeps a set height while it has no content.
            LoadingBox(
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = Dp(FilterDimensions.getLoadingBoxMinHeight(currentComposer)))
                    .testTag("loadingLayout")
            )
        } else {
            // This runs only when neither isError nor isLoading holds. The test tags on the three
            // branches let UI tests tell which one rendered.
            RangeSelectionBottomSheetContent(
                minSelectionItems = this.minSelectionItems,
                maxSelectionItems = this.maxSelectionItems,
                isClearEnabled = this.isClearEnabled,
                onApplyClick = this.onApplyClick,
                onMaxItemClick = this.onMaxItemClick,
                onMinItemClick = this.onMinItemClick,
                modifier = Modifier.testTag("contentLayout"),
                minState = this.minState,
                maxState = this.maxState
            )
        }
    }
}
