/*
 * Models the presence toggle as either disabled, or enabled with its value and an optional error.
 */
package it.subito.userdata.impl

import androidx.annotation.StringRes

sealed class PresenceDisplayState {
    data object Disabled : PresenceDisplayState()

    data class Enabled(
        val value: Boolean = false,
        @StringRes val errorResId: Int? = null,
    ) : PresenceDisplayState()
}
