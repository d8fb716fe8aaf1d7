/*
 * Wraps dialog content in a start-aligned column on the theme background with large rounded
 * corners, medium padding and a small gap between children.
 */
package it.subito.common.ui.compose.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors

@Composable
fun DialogColumnContainerContent(
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // Background comes before padding, so the rounded fill covers the padding and only the
    // children are inset; the caller's modifier is applied outside both.
    Column(
        modifier = modifier
            .background(LocalColors.current.background, RoundedCornerShape(Dimensions.cornerLg))
            .padding(Dimensions.spacingMd),
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingXs2),
        horizontalAlignment = Alignment.Start,
    ) {
        content()
    }
}
