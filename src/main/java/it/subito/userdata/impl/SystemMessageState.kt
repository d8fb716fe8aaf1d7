/*
 * Describes a system-message toggle that is either Disabled or Enabled with a value and an
 * optional error.
 */
package it.subito.userdata.impl

import androidx.annotation.StringRes

sealed class SystemMessageState {

    /**
     * When Disabled, the toggle carries no value, and the favorites toggle intent leaves it
     * unchanged.
     */
    data object Disabled: SystemMessageState()

    data class Enabled(
        val value: Boolean = false,
        @StringRes val errorResId: Int? = null
    ): SystemMessageState()
}
