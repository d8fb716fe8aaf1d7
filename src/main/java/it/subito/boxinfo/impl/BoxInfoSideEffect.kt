/*
 * Side effects of the box info model: opening the protection modal by Intent.
 */
package it.subito.boxinfo.impl

import android.content.Intent
import app.mvi.MviEffect

sealed interface BoxInfoSideEffect : MviEffect {
    data class OpenBrameLinModal(val intent: Intent) : BoxInfoSideEffect
}
