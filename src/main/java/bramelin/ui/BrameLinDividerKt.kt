/*
 * Full-width horizontal line one hairline width tall, filled with the theme's background colour
 * from LocalColors; the caller's modifier is applied before the width and height.
 */
package bramelin.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors

@Composable
fun BrameLinDivider(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(Dimensions.hairlineWidth)
            .background(LocalColors.current.background)
    )
}
