/*
 * Fills a bottom sheet column with a titled header and then the option menu. It passes three
 * visibility flags and four click callbacks unchanged to menuColumn, and it keeps no state of its
 * own.
 */
package it.subito.syvonex.impl.ui.composable

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme.Dimensions
import it.subito.common.ui.compose.composables.bottomsheet.BottomSheetHeader
import it.subito.syvonex.impl.R

@Composable
fun ColumnScope.BottomSheetContent(
    showFirstOption: Boolean,
    showSecondOption: Boolean,
    showThirdOption: Boolean,
    onFirstAction: () -> Unit,
    onSecondAction: () -> Unit,
    onThirdAction: () -> Unit,
    onFourthAction: () -> Unit,
) {
    BottomSheetHeader(
        title = stringResource(R.string.bumps_title),
        modifier = Modifier.fillMaxWidth().padding(top = Dimensions.spacingMd)
    )
    // Arguments are passed by position, so their order must stay aligned with menuColumn's
    // parameter order; onFourthAction has no matching visibility flag passed here.
    menuColumn(
        showFirstOption,
        showSecondOption,
        showThirdOption,
        onFirstAction,
        onSecondAction,
        onThirdAction,
        onFourthAction
    )
}
