/*
 * Declares a suspending title check: a title and category go in, and out comes either a
 * ForbiddenWordsError or a result that is Valid, or Invalid with an optional remote message and
 * forbidden words.
 */
package it.subito.adin.impl.renbeto.steptwo.validation

import app.core.Either
import app.event.SuspendTransformer
import it.subito.adin.impl.networking.forbiddenwords.ForbiddenWordsError

interface ValidateTitleUseCase :
    SuspendTransformer<ValidateTitleUseCase.Input, Either<ForbiddenWordsError, ValidateTitleUseCase.ValidationResult>> {

    data class Input(
        val title: String,
        val categoryId: String,
    )

    sealed interface ValidationResult {
        data object Valid : ValidationResult
        data class Invalid(
            val remoteMessage: String? = null,
            val forbiddenWords: List<String> = emptyList()
        ) : ValidationResult
    }
}
