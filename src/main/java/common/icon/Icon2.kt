package common.icon

import androidx.annotation.DrawableRes

/**
 * Icon model that can represent:
 * - Local resource icons
 * - Remote (URL) icons with optional fallback drawable
 * - Explicit absence of an icon
 */
sealed class Icon2 {
    data class Local(
        @param:DrawableRes val drawableRes: Int,
    ) : Icon2()

    /**
     * The fallback defaults to a bundled drawable. Passing null shows nothing while loading or on
     * failure.
     */
    data class Remote(
        val url: String,
        // Optional fallback drawable shown while loading and on error
        val fallback: Int? = R.drawable.breaking_point,
    ) : Icon2()

    /**
     * Rendered as a transparent painter, not as a missing one.
     */
    data object NoIcon : Icon2()
}
