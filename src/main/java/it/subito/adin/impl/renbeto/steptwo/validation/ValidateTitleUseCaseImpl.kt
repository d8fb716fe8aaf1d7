/*
 * Checks an ad title against a remote forbidden-words data source on behalf of the logged-in user.
 * The title is sent under the "title" key and the verdict is read back under that same key, so the
 * two keys must stay equal. The verdict is then turned into Valid or Invalid.
 */
package it.subito.adin.impl.renbeto.steptwo.validation

import app.core.Either
import it.subito.adin.impl.networking.forbiddenwords.AdFieldValidation
import it.subito.adin.impl.networking.forbiddenwords.AdInForbiddenWordsDataSource
import it.subito.adin.impl.networking.forbiddenwords.AdValidations
import it.subito.adin.impl.networking.forbiddenwords.ForbiddenWordsError
import session.SessionState
import session.credentials.SessionState as SessionStatusProvider
import session.isLoggedIn

class ValidateTitleUseCaseImpl(
    private val sessionStatusProvider: SessionStatusProvider,
    private val forbiddenWordsDataSource: AdInForbiddenWordsDataSource,
) : ValidateTitleUseCase {

    override suspend fun process(input: ValidateTitleUseCase.Input): Either<ForbiddenWordsError, ValidateTitleUseCase.ValidationResult> {
        val sessionCredentials = sessionStatusProvider.sessionStatus
        // Without a logged-in session no request is made and the unlogged error is returned; the
        // cast below relies on isLoggedIn meaning the state is LoggedIn.
        return if (sessionCredentials.isLoggedIn) {
            val result = forbiddenWordsDataSource.getForbiddenWords(
                categoryId = input.categoryId,
                userId = (sessionCredentials as SessionState.LoggedIn).userId,
                payload = AdValidations(
                    mapOf(
                        "title" to AdFieldValidation(
                            value = input.title
                        )
                    )
                )
            )
            when (result) {
                is Either.Right -> {
                    // A missing verdicts map or title entry leaves both values null and empty,
                    // which ends up as Valid.
                    val verdict = result.value.verdicts?.get("title")

                    val remoteMessage = verdict?.errorMessage
                    // Only the keys of the forbidden words map are kept, as the list of offending
                    // words.
                    val forbiddenWords = verdict?.forbiddeWordsList?.keys?.toList() ?: emptyList()
                    // Either a non-empty message or at least one word makes the title Invalid.
                    val validationResult = if (forbiddenWords.isEmpty() && remoteMessage.isNullOrEmpty()) {
                        ValidateTitleUseCase.ValidationResult.Valid
                    } else {
                        ValidateTitleUseCase.ValidationResult.Invalid(
                            remoteMessage = remoteMessage,
                            forbiddenWords = forbiddenWords
                        )
                    }
                    Either.Right(validationResult)
                }

                is Either.Left -> {
                    // Data source errors pass through unchanged as the Left value.
                    result
                }
            }
        } else {
            Either.Left(ForbiddenWordsError.ForbiddenUnloggedError.INSTANCE)
        }
    }
}
