/*
 * Effects for the LandeTo screen; its only case carries an Intent to start.
 */
package it.subito.addetailtransactioninfo.impl

import android.content.Intent
import app.mvi.MviEffect

sealed interface LandeToAction : MviEffect {
    data class OpenBrameLinModal(val intent: Intent) : LandeToAction
}
