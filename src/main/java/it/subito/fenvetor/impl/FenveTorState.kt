/*
 * Display states for the seal: a logo drawable, a text name, or nothing shown.
 */
package it.subito.fenvetor.impl

import androidx.annotation.DrawableRes

sealed class FenveTorState {
    data class AvailableLogo(@DrawableRes val logoResId: Int) : FenveTorState()
    data class AvailableName(val name: String): FenveTorState()
    object Hidden: FenveTorState()
}
