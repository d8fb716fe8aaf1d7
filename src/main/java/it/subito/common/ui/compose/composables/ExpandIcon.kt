/*
 * Draws a tinted expand arrow that turns to show whether a section is open and describes that
 * state for accessibility. The rotation is animated linearly over 300 ms, and the content
 * description switches between the less and more strings with expanded.
 */
package it.subito.common.ui.compose.composables

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.CactusThemeValues

@Composable
fun ExpandIcon(
    expanded: Boolean,
    modifier: Modifier,
    color: Color = CactusThemeValues.colors.iconColor,
    size: IconSize = IconSize.Small,
) {
    // Collapsed targets 270 and expanded 90, so each toggle sweeps half a turn.
    val rotationAngle = animateFloatAsState(
        targetValue = if (expanded) 90f else 270f,
        animationSpec = tween(
            durationMillis = 300,
            easing = LinearEasing,
        ),
    )

    val contentDescription = if (expanded) {
        R.string.icon_content_description_less
    } else {
        R.string.icon_content_description_more
    }
    val iconId = when (size) {
        IconSize.Medium -> R.drawable.ic_expand_right
        IconSize.Small -> R.drawable.ic_expand_right_medium
    }

    Image(
        painter = painterResource(iconId),
        contentDescription = stringResource(contentDescription),
        modifier = modifier
            .rotate(90f)
            .graphicsLayer {
                // Added to the fixed 90 degree rotate, the net turn is 360 (the drawable as drawn)
                // when collapsed and 180 when expanded.
                rotationZ = rotationAngle.value
            },
        colorFilter = ColorFilter.tint(color),
    )
}
