/*
 * Sealed MVIState events for the complaint description screen: OpenUrl carries a URL, Open2FA
 * carries its two-factor input, and OpenSent carries no data.
 */
package it.subito.complaint.impl.presentation.description

import it.subito.mviarchitecture.api.MVIState
import app.auth3.InputTwoFactorAuth

sealed interface ComplaintDescriptionEvent : MVIState {
    data class OpenUrl(val url: String) : ComplaintDescriptionEvent

    data class Open2FA(val input: InputTwoFactorAuth) : ComplaintDescriptionEvent

    data object OpenSent : ComplaintDescriptionEvent
}
