/*
 * Maps each step status to an icon color and an indicator color read from the theme's LocalColors.
 * The getters are composable because they read a CompositionLocal, so they can only be called
 * during composition.
 */
package timeline

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme.LocalColors

enum class StepStatus {

    /**
     * Reverses the ON_GOING scheme: a white icon on an accent-colored indicator.
     */
    COMPLETED {
        @Composable
        override fun getIconColor(): Color = LocalColors.current.white

        @Composable
        override fun getIndicatorColor(): Color = LocalColors.current.corporateAccent
    },
    /**
     * Icon and indicator share the accent color here, while COMPLETED sets the icon to white.
     */
    ON_GOING {
        @Composable
        override fun getIconColor(): Color = LocalColors.current.corporateAccent

        @Composable
        override fun getIndicatorColor(): Color = LocalColors.current.corporateAccent
    },
    FUTURE {
        @Composable
        override fun getIconColor(): Color = LocalColors.current.secondaryText

        @Composable
        override fun getIndicatorColor(): Color = LocalColors.current.neutral3
    },
    DISABLED {
        @Composable
        override fun getIconColor(): Color = LocalColors.current.disabledText

        @Composable
        override fun getIndicatorColor(): Color = LocalColors.current.backgroundButtonDisabled
    },
    /**
     * Uses the warning color for both icon and indicator.
     */
    WARNING {
        @Composable
        override fun getIconColor(): Color = LocalColors.current.warning

        @Composable
        override fun getIndicatorColor(): Color = LocalColors.current.warning
    };

    @Composable
    abstract fun getIconColor(): Color

    @Composable
    abstract fun getIndicatorColor(): Color
}
