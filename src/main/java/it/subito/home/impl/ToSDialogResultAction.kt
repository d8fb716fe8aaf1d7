/*
 * Saves the behaviour terms of service with value true.
 */
package it.subito.home.impl

import app.outcome.TermOfService
import app.outcome.TosType

internal suspend fun HomeModelImpl.tosDialogResult() {
    saveToSUseCase.process(TermOfService(type = TosType.BEHAVIOUR, value = true))
}
