/*
 * Describes what a text field shows at its suffix end: either nothing, or an icon with an optional
 * accessibility label, click handler and tint override.
 */
package app.ui.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

sealed class TextFieldAffix {
    data object Default : TextFieldAffix()
    data class WithIcon(
        @DrawableRes
        val icon: Int,
        @StringRes
        val contentDescription: Int? = null,
        val onClick: (() -> Unit)? = null,
        val overrideColor: Color? = null
    ) : TextFieldAffix()
}
