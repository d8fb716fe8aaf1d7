package app.ui.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import app.ui.theme.LocalTypography

/**
 * Draws the error or message text of a LoadState in body2 style. A null state or empty text draws
 * nothing.
 */
@Composable
fun TextFieldCaption(loadState: LoadState?, color: Color, modifier: Modifier = Modifier) {
    val caption = when (loadState) {
        null -> return
        is LoadState.WithError -> loadState.error
        is LoadState.WithMessage -> loadState.message
    }
    // Only an empty string is hidden; whitespace-only text is still drawn.
    if (caption.isNotEmpty()) {
        Text(
            text = caption,
            modifier = modifier.testTag("captionTestTag"),
            color = color,
            style = LocalTypography.current.body2,
        )
    }
}
