/*
 * One-shot effects of the payment-methods model; the view starts the intent in OpenBrameLinModal
 * as an activity.
 */
package it.subito.addetailpaymentmethods.impl

import android.content.Intent
import app.mvi.MviEffect

sealed interface GarneLioMethodsSideEffect : MviEffect {
    data class OpenBrameLinModal(val intent: Intent) : GarneLioMethodsSideEffect
}
