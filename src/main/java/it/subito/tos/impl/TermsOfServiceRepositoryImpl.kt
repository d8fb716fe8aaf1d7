/*
 * Keeps the user's consent terms in sync with a remote service for the logged-in session. Each
 * operation first takes a token from the session state. It fails with Outcome.Pending when no one
 * is logged in, and no network call is made then. Reads fetch the whole remote list and turn its
 * string keys into TosType values. Single-term writes do a read-modify-write: fetch the whole
 * list, replace one entry, and send the whole list back.
 */
package it.subito.tos.impl

import app.consent3.findConsentByType
import app.core.Either
import app.outcome.Outcome
import app.outcome.TermOfService
import app.outcome.TermsOfService
import app.outcome.TosType
import session.SessionState
import session.isLoggedIn
import tos.networking.ToS
import tos.networking.ToSApi
import tos.networking.ToSList

/**
 * Remote errors are turned into Outcome values through errorMapper. Both calls to the service go
 * through this mapping.
 */
class TermsOfServiceRepositoryImpl(
    private val sessionStatusProvider: session.credentials.SessionState,
    private val service: ToSApi,
    private val errorMapper: ToSAcceptanceMapper,
) : TermsOfServiceRepository {

    /**
     * The whole list is fetched even though only one term is wanted. A successful fetch with no
     * entry for the type becomes Outcome.Failure, not Pending.
     */
    override suspend fun getSingle(type: TosType): Either<Outcome, TermOfService> {
        return when (val result = get()) {
            is Either.Right -> result.value.findConsentByType(type)
                ?.let { Either.Right(it) }
                ?: Either.Left(Outcome.Failure.instance)
            is Either.Left -> result
        }
    }

    // Replaces the stored consent of the same type; nothing is sent when that type is missing.
    override suspend fun saveSingle(termOfService: TermOfService): Either<Outcome, Unit> {
        // Right(null) means "type not present in the remote list", which lets the second step skip
        // the network write.
        val updated = when (val result = get()) {
            is Either.Right -> {
                val termsOfService = result.value
                Either.Right(
                    if (termsOfService.findConsentByType(termOfService.type) != null) {
                        // Only entries whose type matches are swapped, and the list order is kept.
                        // With [SUBITO, COMMERCIAL] and a new COMMERCIAL value, the result is
                        // [SUBITO, new COMMERCIAL], and both entries are sent.
                        TermsOfService(
                            termsOfService.tos.map { term ->
                                if (term.type == termOfService.type) termOfService else term
                            }
                        )
                    } else {
                        null
                    }
                )
            }
            is Either.Left -> result
        }
        // For example, with remote [SUBITO, COMMERCIAL], saving BEHAVIOUR returns Right(Unit)
        // without calling save. A Left from the fetch, such as Pending, is returned unchanged.
        return when (updated) {
            is Either.Right -> updated.value?.let { save(it) } ?: Either.Right(Unit)
            is Either.Left -> updated
        }
    }

    /**
     * Any failure from getTos is passed through errorMapper, so callers only ever see Outcome on
     * the Left side.
     */
    private suspend fun getInternal(sessionToken: String): Either<Outcome, ToSList> {
        return when (val result = service.getTos(sessionToken)) {
            is Either.Right -> Either.Right(result.value)
            is Either.Left -> Either.Left(errorMapper.map(result.value))
        }
    }

    private suspend fun saveInternal(sessionToken: String, terms: ToSList): Either<Outcome, Unit> {
        return when (val result = service.updateTos(terms, sessionToken)) {
            is Either.Right -> Either.Right(result.value)
            is Either.Left -> Either.Left(errorMapper.map(result.value))
        }
    }

    /**
     * A key outside the four handled strings throws IllegalArgumentException. The exception is not
     * caught here, so it leaves get and every caller of get. These strings must match the ones
     * written by save.
     */
    suspend fun get(): Either<Outcome, TermsOfService> {
        val tosList: Either<Outcome, ToSList> = when (val sessionToken = getSessionToken()) {
            is Either.Right -> getInternal(sessionToken.value)
            is Either.Left -> sessionToken
        }
        return when (tosList) {
            is Either.Right -> Either.Right(
                TermsOfService(
                    tosList.value.terms.map { term ->
                        TermOfService(
                            when (term.key) {
                                "subito" -> TosType.SUBITO
                                "behaviour" -> TosType.BEHAVIOUR
                                "commercial" -> TosType.COMMERCIAL
                                "soft_communication" -> TosType.SOFT_COMMUNICATION
                                else -> throw IllegalArgumentException("Unsupported tos type")
                            },
                            term.value
                        )
                    }
                )
            )
            is Either.Left -> tosList
        }
    }

    /**
     * The value sent as the session token is the userId of the LoggedIn state. The cast relies on
     * isLoggedIn being true only for SessionState.LoggedIn.
     */
    private fun getSessionToken(): Either<Outcome.Pending, String> {
        val sessionState = sessionStatusProvider.getSessionStatus()
        return if (sessionState.isLoggedIn) {
            Either.Right((sessionState as SessionState.LoggedIn).userId)
        } else {
            Either.Left(Outcome.Pending.instance)
        }
    }

    /**
     * Sends the complete given list, so terms left out of it are not kept by this call. Like get,
     * it returns Pending without a network call when the user is not logged in.
     */
    suspend fun save(termsOfService: TermsOfService): Either<Outcome, Unit> {
        return when (val sessionToken = getSessionToken()) {
            is Either.Right -> {
                // This when lists every TosType without an else branch. Adding a new TosType entry
                // therefore stops this from compiling until a key is added here and in get.
                val terms = termsOfService.tos.map { term ->
                    ToS(
                        key = when (term.type) {
                            TosType.SUBITO -> "subito"
                            TosType.COMMERCIAL -> "commercial"
                            TosType.BEHAVIOUR -> "behaviour"
                            TosType.SOFT_COMMUNICATION -> "soft_communication"
                        },
                        value = term.value
                    )
                }
                saveInternal(sessionToken.value, ToSList(terms))
            }
            is Either.Left -> sessionToken
        }
    }
}
