/*
 * Draws the sheet's drag handle: a full-width strip with small horizontal padding that centres a
 * rounded bar whose width, height, corner radius and colour all come from Android resources.
 */
package it.subito.common.ui.compose.composables.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import app.ui.theme.Dimensions

@Composable
fun BottomSheetDragHandle(
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = Dimensions.spacingSm),
        contentAlignment = Alignment.TopStart
    ) {
        // The align(Center) on this child overrides the outer TopStart, so the bar sits centred
        // horizontally within the padded strip; the strip wraps this child's height, so vertical
        // centring has no visible effect.
        Box(
            modifier = Modifier
                .size(
                    width = dimensionResource(id = R.dimen.drag_handle_w),
                    height = dimensionResource(id = R.dimen.drag_handle_h),
                )
                .background(
                    colorResource(id = R.color.drag_handle_bg),
                    RoundedCornerShape(dimensionResource(id = R.dimen.drag_handle_radius))
                )
                .align(Alignment.Center),
        )
    }
}
