/*
 * Builds the bottom sheet shell: a Surface on the theme background with only its top corners
 * rounded, holding a column whose first child is always the drag handle and whose other children
 * come from the caller, arranged and aligned as the caller asks.
 */
package it.subito.common.ui.compose.composables.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors

@Composable
fun BottomSheetContainer(
    modifier: Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(
            topStart = Dimensions.cornerLg,
            topEnd = Dimensions.cornerLg
        ),
        color = LocalColors.current.background,
    ) {
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .padding(top = Dimensions.spacingXs),
            verticalArrangement = verticalArrangement,
            horizontalAlignment = horizontalAlignment,
        ) {
            // The handle is part of the same column, so a spaced-by arrangement also puts its gap
            // between the handle and the first content item.
            BottomSheetDragHandle()

            content()
        }
    }
}
