/*
 * Contract for checking an ad description within a category: a Left carries a forbidden-words
 * error, a Right carries a Valid or Invalid verdict.
 */
package it.subito.adin.impl.renbeto.steptwo.validation

import app.core.Either
import app.event.SuspendTransformer
import it.subito.adin.impl.networking.forbiddenwords.ForbiddenWordsError

/**
 * Validator dell'ad description
 * */
interface DescriptionValidator :
    SuspendTransformer<DescriptionValidator.Input, Either<ForbiddenWordsError, DescriptionValidator.ValidationResult>> {
    data class Input(val description: String, val categoryId: String)

    sealed interface ValidationResult {
        /**
         * Both fields default to empty, so an Invalid can carry a message, words, both or neither.
         */
        data class Invalid(
            val remoteMessage: String? = null,
            val forbiddenWords: List<String> = emptyList(),
        ) : ValidationResult

        data object Valid : ValidationResult {
            override fun toString(): String = "Valid"
        }
    }
}
