package app.ui.theme

import androidx.compose.runtime.Composable

/** The fixed palettes, whatever the theme in place: [Light] is the light tokens' palette. */
object Colors {
    val Light: CactusColors
        @Composable get() = themeWithColors(LightColors.INSTANCE)
}
