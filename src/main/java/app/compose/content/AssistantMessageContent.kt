/*
 * Draws an assistant chat bubble. AssistantMessageShape wraps the message text, styled with the
 * theme's body2 typography and assistant text colour, and places any optional extra content after
 * it. Passing content raises the bubble's vertical padding from spacingXs to spacingMd.
 */
package app.compose.content

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.ui.AssistantMessageShape
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors
import app.ui.theme.LocalTypography

@Composable
fun AssistantMessageContent(
    message: String,
    modifier: Modifier = Modifier,
    content: @Composable (() -> Unit)? = null
) {
    AssistantMessageShape(
        modifier = modifier,
        verticalPadding = if (content != null) Dimensions.spacingMd else Dimensions.spacingXs
    ) {
        val textStyle = LocalTypography.current.body2
        val textColor = LocalColors.current.assistantMessageText()
        Text(
            text = message,
            color = textColor,
            style = textStyle,
        )
        content?.invoke()
    }
}
