/*
 * Declares a suspending step that stores a challenge for a user id and phone number and returns
 * nothing.
 */
package it.subito.phoneverificationwidget.impl.phonenumber.utils

import app.event.SuspendTransformer
import it.subito.phoneverificationwidget.api.models.Challenge

interface SaveLastChallengeUseCase : SuspendTransformer<SaveLastChallengeUseCase.Input, Unit> {

    data class Input(val challenge: Challenge, val userId: String, val phoneNumber: String)
}
