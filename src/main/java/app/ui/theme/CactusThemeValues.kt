package app.ui.theme

import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Accessors that read theme values from the current composition.
 */
object CactusThemeValues {

    /**
     * Reads the colors from the nearest provider of the colors composition local. Being
     * @ReadOnlyComposable, this getter writes nothing to the composition and only reads.
     */
    @JvmStatic
    val colors: CactusColors
        @Composable @ReadOnlyComposable get() = LocalColors.current

    /** Reads the typography from the nearest provider of the typography composition local. */
    @JvmStatic
    val typography: Typography
        @Composable @ReadOnlyComposable get() = LocalTypography.current
}
