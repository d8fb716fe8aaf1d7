/*
 * Shows the home delivery's address note with a cross-fade whenever show changes. AnimatedContent
 * keys its content on show and runs the incoming fade-in and the outgoing fade-out together, each
 * over 150 ms.
 */
package cyvirel.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme.ThemeProvider
import app.ui.theme.TypographyStyles

/** The Kotlin form of `UserAddressInfoTextKt.java`: the home delivery's note, faded in while [show] holds. */
@Composable
fun UserAddressInfoText(show: Boolean, modifier: Modifier = Modifier) {
    // When show goes from true to false, the old text fades out over the new state's content,
    // which is empty, so the note disappears smoothly rather than at once.
    AnimatedContent(
        targetState = show,
        modifier = modifier,
        transitionSpec = { fadeIn(tween(150)) togetherWith fadeOut(tween(150)) },
    ) { visible ->
        if (visible) {
            Text(
                text = stringResource(R.string.package_grid_address_info_text),
                color = ThemeProvider.Colors.textColor,
                style = TypographyStyles.typography.body2,
            )
        }
    }
}
