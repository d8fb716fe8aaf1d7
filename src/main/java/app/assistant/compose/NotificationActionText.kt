/*
 * Draws the notification's action label in the bold caption style and link colour, and makes it
 * clickable.
 */
package app.assistant.compose

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme.TypographyStyles
import app.ui.theme.localColors

@Composable
fun NotificationActionText(modifier: Modifier, onClick: () -> Unit) {
    // The caller's modifier comes before clickable in the chain, so its modifiers wrap the
    // clickable area.
    Text(
        text = stringResource(2132019436),
        modifier = modifier.clickable(onClick = onClick),
        style = TypographyStyles.captionBoldStyle.copy(color = localColors.current.link)
    )
}
