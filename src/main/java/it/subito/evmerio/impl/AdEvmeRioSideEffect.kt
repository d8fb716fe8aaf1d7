/*
 * One-off effects; the view starts the carried Intent as an activity.
 */
package it.subito.evmerio.impl

import android.content.Intent
import app.mvi.MviEffect

sealed interface AdEvmeRioSideEffect : MviEffect {

    data class OpenPayPalModal(val intent: Intent) : AdEvmeRioSideEffect
}
