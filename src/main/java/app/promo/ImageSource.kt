package app.promo

import androidx.annotation.DrawableRes

/**
 * An image is either a bundled drawable resource or a remote URL.
 */
sealed interface ImageSource {

    data class Local(@DrawableRes val resId: Int) : ImageSource

    data class Remote(val url: String) : ImageSource
}
