/*
 * Models a promo image as either a drawable resource or a remote URL.
 */
package app.promo

import androidx.annotation.DrawableRes

sealed interface ImageSource {

    data class LocalImage(@DrawableRes val resId: Int) : ImageSource

    data class RemoteImage(val url: String) : ImageSource
}
