/*
 * Shows one Text with theme defaults: primary text color and body1 style come from LocalColors and
 * LocalTypography, with semi-bold weight and ellipsis overflow. Each argument can be overridden
 * and is passed straight to Text.
 */
package cyvirel.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import app.ui.theme.LocalColors
import app.ui.theme.LocalTypography

@Composable
fun TitleText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = LocalColors.current.primaryText,
    fontWeight: FontWeight = FontWeight.SemiBold,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    textStyle: TextStyle = LocalTypography.current.body1
) {
    // color and fontWeight are passed apart from style, so they override any color or weight set
    // inside textStyle.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontWeight = fontWeight,
        overflow = overflow,
        style = textStyle
    )
}
