/*
 * Describes what a field shows at its trailing edge: a default, an icon with an optional
 * description and color override, a string resource id, or literal text.
 */
package app.ui.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

sealed class TrailingIndicator {
    data object Default : TrailingIndicator()

    data class WithIcon internal constructor(
        @DrawableRes val icon: Int,
        @StringRes private val contentDescription: Int? = null,
        val overrideColor: Color? = null
    ) : TrailingIndicator()

    data class WithTextResId protected constructor(
        @StringRes val textResId: Int
    ) : TrailingIndicator()

    data class WithText(val text: String) : TrailingIndicator()
}
