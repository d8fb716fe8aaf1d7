/*
 * Serializable pair of a string resource id and a link, read by both dialog link actions.
 */
package app.ui.listeners

import androidx.annotation.StringRes
import java.io.Serializable

data class DialogLinkConfiguration(
    @StringRes val textResId: Int,
    val link: String
) : Serializable
