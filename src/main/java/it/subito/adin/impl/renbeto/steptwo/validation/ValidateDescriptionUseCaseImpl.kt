/*
 * Checks an ad description for forbidden words through the remote data source, but only for
 * logged-in users. It sends the description under one field key, reads the verdict back under that
 * same key, and turns it into Valid or Invalid, while data-source errors pass through unchanged.
 */
package it.subito.adin.impl.renbeto.steptwo.validation

import app.core.Either
import session.credentials.SessionState
import it.subito.adin.impl.networking.forbiddenwords.AdFieldValidation
import it.subito.adin.impl.networking.forbiddenwords.AdInForbiddenWordsDataSource
import it.subito.adin.impl.networking.forbiddenwords.AdValidations
import it.subito.adin.impl.networking.forbiddenwords.ForbiddenWordsError
import session.SessionState as SessionStatus
import session.isLoggedIn

internal class ValidateDescriptionUseCaseImpl(
    private val sessionStatusProvider: SessionState,
    private val forbiddenWordsDataSource: AdInForbiddenWordsDataSource
) : DescriptionValidator {

    override suspend fun process(input: DescriptionValidator.Input):
            Either<ForbiddenWordsError, DescriptionValidator.ValidationResult> {
            val sessionStatus = sessionStatusProvider.getSessionStatus()

            // Unlogged sessions fail fast with a Left and make no remote call.
            if (!sessionStatus.isLoggedIn) {
                return Either.Left(ForbiddenWordsError.ForbiddenUnloggedError.INSTANCE)
            }

            val categoryId = input.categoryId
            val userId = (sessionStatus as SessionStatus.LoggedIn).userId

            val description = input.description
            // The same key names the request field and looks up its verdict below, so both uses
            // must stay equal.
            val descriptionKey = "description"
            val validationParams = mapOf(
                descriptionKey to AdFieldValidation(value = description)
            )
            val adValidations = AdValidations(validations = validationParams)

            return when (val forbiddenWordsResult = forbiddenWordsDataSource.getForbiddenWords(categoryId, userId, adValidations)) {
                is Either.Right -> {
                    val verdictDescription = forbiddenWordsResult.value.verdicts?.get(descriptionKey)
                    val errorMessage = verdictDescription?.errorMessage
                    // Only the map keys are kept as the forbidden words, and a missing verdict or
                    // map gives an empty list.
                    val forbiddenWords = verdictDescription?.forbiddeWordsList?.keys?.toList() ?: emptyList()

                    // For example, no words and an empty message give Valid, while a null message
                    // with words ["x"] gives Invalid(null, ["x"]).
                    val validationResult: DescriptionValidator.ValidationResult = if (
                        forbiddenWords.isNotEmpty() || !(errorMessage.isNullOrEmpty())
                    ) {
                         DescriptionValidator.ValidationResult.Invalid(
                            remoteMessage = errorMessage,
                            forbiddenWords = forbiddenWords
                        )
                    } else {
                        DescriptionValidator.ValidationResult.Valid
                    }
                    Either.Right(validationResult)
                }
                is Either.Left -> forbiddenWordsResult
        }
    }
}
