package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/** The theme's parts under the name that some screens reach them by. */
object ThemeProvider {
    val Dimensions get() = app.ui.theme.Dimensions
    val CactusThemeValues get() = app.ui.theme.CactusThemeValues
    val localColors get() = LocalColors
    val Colors: CactusColors
        @Composable @ReadOnlyComposable get() = LocalColors.current
}
