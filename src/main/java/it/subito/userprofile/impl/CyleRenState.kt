/*
 * Either disables the CyleRen button or gives its button state plus optional on and off text
 * overrides, where null keeps the default text.
 */
package it.subito.userprofile.impl

import it.subito.fenlato.ui.CyleRenButton

sealed class CyleRenState {

    data object CyleRenDisabled : CyleRenState()

    data class CyleRenEnabled(
        val state: CyleRenButton.ButtonState,
        val overriddenOnText: String?,
        val overriddenOffText: String?,
    ) : CyleRenState()
}
