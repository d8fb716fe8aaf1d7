/*
 * Immutable value holding a drawable resource id, a text, and a placeholder flag.
 */
package ads.display

import androidx.annotation.DrawableRes

data class AdMainInfoViewData(
    @DrawableRes val drawable: Int,
    val text: String,
    val isPlaceholderText: Boolean
)
