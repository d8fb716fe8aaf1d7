/*
 * Decides whether the Behaviour ToS disclaimer may be shown. It returns Right(Unit) to show it, or
 * a Left carrying the reason it is held back. The checks run in a fixed order and the first one
 * that fails decides the result: ToS type, toggle enabled, consent delay passed, user logged in,
 * ToS not yet accepted, and enough time since the last display. The last check takes its interval
 * from the toggle's timeBetweenDisplays and the stored display counter.
 */
package it.subito.tos.impl.disclaimer

import app.consent.ProgressSource
import app.disclaimer.DisclaimerNotShownReason
import app.disclaimer.ShowToSDisclaimerStatusUseCase
import app.injection.CurrentTimeProvider
import app.outcome.Outcome
import app.outcome.TosType
import app.core.Either
import feature.toggles.FeatureFlags
import it.subito.tos.impl.TermsOfServiceRepository
import session.SessionState
import session.isLoggedIn
import toggles.home.HomeBehaviourToSToggle

class ShowToSDisclaimerStatusUseCaseImpl(
    private val sessionStatusProvider: session.credentials.SessionState,
    private val lastDisclaimerProvider: LastDisclaimerProvider,
    private val homeBehaviourToSToggle: HomeBehaviourToSToggle,
    private val tosRepository: TermsOfServiceRepository,
    private val cmpInteractor: ProgressSource,
    private val timeMillisProvider: CurrentTimeProvider
) : ShowToSDisclaimerStatusUseCase {

    override suspend operator fun invoke(termOfServiceType: TosType): Either<DisclaimerNotShownReason, Unit> {
        if (termOfServiceType != TosType.BEHAVIOUR) {
            // Solo la pagina Behaviour è supportata
            return Either.Left(DisclaimerNotShownReason.NotEligible)
        }

        val toggle: HomeBehaviourToSToggle.BehaviourToSConfig =
            FeatureFlags.get(homeBehaviourToSToggle)

        if (!toggle.isEnabled)
            return Either.Left(DisclaimerNotShownReason.NotEligible)

        val elapsedTime = timeMillisProvider.get().toLong()
        // With secondsAfterThirdPartyConsent 30 and cmpDisplayTime 5000, the current time must be
        // at least 35000 before the later checks run.
        val timeToWait = FeatureFlags.get(homeBehaviourToSToggle).secondsAfterThirdPartyConsent * 1000L // conversion from secs to millis
        val cmpDisplayTime = cmpInteractor.elapsedMillis
        if (elapsedTime < timeToWait + cmpDisplayTime) {
            return Either.Left(DisclaimerNotShownReason.WaitingConsentDelay)
        }

        val sessionState = sessionStatusProvider.getSessionStatus()
        return when {
            !sessionState.isLoggedIn ->
                Either.Left(DisclaimerNotShownReason.UserNotLogged)
            else -> {
                // This branch runs only when isLoggedIn is true, and the cast relies on that state
                // being SessionState.LoggedIn.
                val userId = (sessionState as SessionState.LoggedIn).userId
                // The user id goes on to the last-display check only if the ToS check returned
                // Right.
                checkToSAccepted(termOfServiceType).map { userId }.flatMap {
                    it.checkLastDisclaimerTime(termOfServiceType)
                }
            }
        }
    }

    private suspend fun checkToSAccepted(termOfServiceType: TosType): Either<DisclaimerNotShownReason, Unit> {
        // A Pending outcome is reported as UserNotLogged, and every other Left from the repository
        // is reported as NotEligible.
        return when (val result = tosRepository.getSingle(termOfServiceType)) {
            is Either.Left ->
                when (result.value) {
                    Outcome.Pending.instance ->
                        Either.Left(DisclaimerNotShownReason.UserNotLogged)
                    else ->
                        Either.Left(DisclaimerNotShownReason.NotEligible)  // Caso di errore generico
                }
            is Either.Right ->
                when {
                    // ToS già accettato
                    result.value.value ->
                        Either.Left(DisclaimerNotShownReason.AlreadyAccepted)
                    else -> {
                        Either.Right(Unit)
                    }
                }
        }
    }

    /**
     * This is an extension on the user id string, which is used as the uid key for the stored
     * display history.
     */
    private suspend fun String.checkLastDisclaimerTime(termOfServiceType: TosType): Either<DisclaimerNotShownReason, Unit> {
        val lastDisclaimerShown = lastDisclaimerProvider.getLastDisclaimerShownTimestamp(this, termOfServiceType)
        return when (lastDisclaimerShown) {
            is Either.Right<LastDisclaimerShown> -> {
                val elapsedTime = timeMillisProvider.get().toLong()
                val cfg = FeatureFlags.get(homeBehaviourToSToggle)
                // Sorting by minDisplayCounter in descending order picks the highest threshold the
                // counter reaches. For example, with intervals {0: 86400 s, 3: 604800 s}, a
                // counter of 4 gives 604800000 ms and a counter of 2 gives 86400000 ms.
                val timeToElapse = cfg.timeBetweenDisplays
                    .sortedWith(compareByDescending { it.minDisplayCounter })
                    .firstOrNull { lastDisclaimerShown.value.displayCounter >= it.minDisplayCounter }
                    ?.let { it.secondsBetweenDisplays * 1000L }
                when {
                    // Without a matching interval the disclaimer is not shown again
                    timeToElapse?.let { elapsedTime >= lastDisclaimerShown.value.timestamp + it } ?: false ->
                        Either.Right(Unit)
                    else ->
                        Either.Left(DisclaimerNotShownReason.ShownRecently)
                }
            }
            is Either.Left<DisclaimerState> -> {
                // A record that was never shown allows the disclaimer, while a failed read
                // (DisclaimerStateNone) blocks it as NotEligible.
                when (lastDisclaimerShown.value) {
                    DisclaimerState.DisclaimerStateNeverShown.instance -> {
                        Either.Right(Unit)
                    }
                    else -> Either.Left(DisclaimerNotShownReason.NotEligible)
                }
            }
        }
    }
}
