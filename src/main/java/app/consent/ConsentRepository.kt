package app.consent

import app.core.Either

interface ConsentRepository {

    /**
     * The only member that does not suspend.
     */
    fun isConsentGiven(): Boolean

    suspend fun fetchConsent(): Consent

    suspend fun fetchConsentState(): ConsentState

    suspend fun isPartialConsent(): Boolean

    /**
     * Failure comes back as an ApiError value; success carries Unit.
     */
    suspend fun saveConsent(): Either<ApiError, Unit>
}
