/*
 * Consent access: one synchronous check plus suspend calls to fetch, query and save consent.
 */
package app.consent

interface ConsentRepository {

    fun isConsentGiven(): Boolean

    suspend fun fetchConsent(): Boolean

    suspend fun isAppsFlyerAllowed(): Boolean

    suspend fun isPartialConsent(): Boolean

    suspend fun saveConsent(): Boolean
}
