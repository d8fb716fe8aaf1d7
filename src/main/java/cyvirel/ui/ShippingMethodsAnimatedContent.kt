package cyvirel.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme.CactusThemeValues
import app.ui.theme.Colors
import app.ui.theme.Dimensions.spacingSm

/**
 * Content of the shipping methods animated content: when visible, shows a red message chosen by the two flags,
 * or an empty text when neither is set.
 */
internal fun shippingMethodsAnimatedContent(
    primaryError: Boolean,
    secondaryError: Boolean,
): @Composable AnimatedContentScope.(Boolean) -> Unit = { isVisible ->
    if (isVisible) {
        val color = Colors.Light.redCorporateD2
        // When not visible nothing is composed, so the top padding disappears as well.
        val modifier = Modifier.padding(top = spacingSm)
        val style = CactusThemeValues.typography.body1
        // The primary error wins when both flags are set. With neither, the empty text still takes
        // its top padding while visible.
        val text = when {
            primaryError -> stringResource(2132019701)
            secondaryError -> stringResource(2132019700)
            else -> ""
        }
        Text(
            text = text,
            modifier = modifier,
            color = color,
            style = style,
        )
    }
}
