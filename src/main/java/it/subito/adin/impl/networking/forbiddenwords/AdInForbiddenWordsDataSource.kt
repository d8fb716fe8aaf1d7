/*
 * Contract for checking ad field values for a category and user, returning per-field verdicts or a
 * typed error.
 */
package it.subito.adin.impl.networking.forbiddenwords

import app.core.Either

interface AdInForbiddenWordsDataSource {
    suspend fun getForbiddenWords(
        categoryId: String,
        userId: String,
        payload: AdValidations,
    ):
        Either<ForbiddenWordsError, AdVerdicts>
}
