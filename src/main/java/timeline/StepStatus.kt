package timeline

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme.getLocalColors

/**
 * Colors are read from the current theme, so every getter must be called during composition.
 */
enum class StepStatus {

    COMPLETED {
        @Composable
        override fun getIconColor(): Color = getLocalColors().current.onPrimary()

        @Composable
        override fun getIndicatorColor(): Color = getLocalColors().current.primary()
    },
    /**
     * The icon and the indicator share the primary color here. The drawer must separate them by
     * other means.
     */
    ON_GOING {
        @Composable
        override fun getIconColor(): Color = getLocalColors().current.primary()

        @Composable
        override fun getIndicatorColor(): Color = getLocalColors().current.primary()
    },
    FUTURE {
        @Composable
        override fun getIconColor(): Color = getLocalColors().current.onNeutral()

        @Composable
        override fun getIndicatorColor(): Color = getLocalColors().current.neutral()
    },
    DISABLED {
        @Composable
        override fun getIconColor(): Color = getLocalColors().current.onDisabled()

        @Composable
        override fun getIndicatorColor(): Color = getLocalColors().current.disabled()
    },
    /**
     * The warning color is used for both the icon and the indicator.
     */
    WARNING {
        @Composable
        override fun getIconColor(): Color = getLocalColors().current.warning()

        @Composable
        override fun getIndicatorColor(): Color = getLocalColors().current.warning()
    };

    @Composable
    abstract fun getIconColor(): Color

    @Composable
    abstract fun getIndicatorColor(): Color
}
