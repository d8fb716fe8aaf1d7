/*
 * Defines the only intent the description model accepts: a tap on the phone number.
 */
package it.subito.addetail.impl.ui.blocks.description

import it.subito.mviarchitecture.api.MVISideEffect

sealed interface AdDescriptionViewIntent : MVISideEffect {
    data object OnPhoneNumberClick : AdDescriptionViewIntent
}
