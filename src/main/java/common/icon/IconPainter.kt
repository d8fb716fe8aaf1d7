/*
 * Turns an Icon2 into a Painter so callers can draw every case the same way: local drawables,
 * remote URLs through a Coil async painter, and NoIcon as a transparent painter.
 */
package common.icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale

@Composable
fun iconPainter(
    icon: Icon2,
): Painter {

    return when (icon) {
        is Icon2.Local -> painterResource(id = icon.drawableRes)

        is Icon2.Remote -> rememberAsyncImagePainter(
            model = ImageRequest.Builder(LocalContext.current)
                .data(icon.url)
                .scale(Scale.FILL)
                .apply {
                    // When fallback is null, no placeholder or error drawable is set; otherwise
                    // the same drawable shows both while loading and on failure.
                    icon.fallback?.let {
                        placeholder(it)
                        error(it)
                    }
                }
                .build()
        )

        Icon2.NoIcon -> ColorPainter(Color.Transparent)
    }
}
