package it.subito.tos.impl.disclaimer

import app.consent.ProgressSource
import app.disclaimer.DisclaimerNotShownReason
import app.disclaimer.ShowToSDisclaimerStatusUseCase
import app.injection.CurrentTimeProvider
import app.outcome.Outcome
import app.outcome.TosType
import app.core.Either
import arrow.core.flatMap
import arrow.core.left
import arrow.core.right
import feature.toggles.FeatureFlags
import it.subito.tos.impl.TermsOfServiceRepository
import session.SessionState
import session.isLoggedIn
import sessionstatus.SessionStatusProvider
import toggles.home.HomeBehaviourToSToggle

class ShowToSDisclaimerStatusUseCaseImpl(
    private val sessionStatusProvider: SessionStatusProvider,
    private val lastDisclaimerProvider: LastDisclaimerProvider,
    private val homeBehaviourToSToggle: HomeBehaviourToSToggle,
    private val tosRepository: TermsOfServiceRepository,
    private val cmpInteractor: ProgressSource,
    private val timeMillisProvider: CurrentTimeProvider
) : ShowToSDisclaimerStatusUseCase {

    /**
     * Checks run in this order, and the first failing one decides the reason returned.
     */
    override suspend operator fun invoke(termOfServiceType: TosType): Either<DisclaimerNotShownReason, Unit> {
        if (termOfServiceType != TosType.BEHAVIOUR) {
            // Solo la pagina Behaviour è supportata
            return DisclaimerNotShownReason.NotEligible.left()
        }

        val toggle: HomeBehaviourToSToggle.BehaviourToSConfig =
            FeatureFlags.get(homeBehaviourToSToggle)

        if (!toggle.enabled)
            return DisclaimerNotShownReason.NotEligible.left()

        val elapsedTime = timeMillisProvider.get().toLong()
        // Example: secondsAfterThirdPartyConsent of 30 gives 30000 ms.
        val timeToWait = FeatureFlags.get(homeBehaviourToSToggle).secondsAfterThirdPartyConsent * 1000L // conversion from secs to millis
        val cmpDisplayTime = cmpInteractor.elapsedMillis
        // Example: a 30000 ms wait and cmp elapsedMillis of 5000 block the disclaimer until the
        // provider returns at least 35000.
        if (elapsedTime < timeToWait + cmpDisplayTime) {
            return DisclaimerNotShownReason.WaitingConsentDelay.left()
        }

        val sessionState = sessionStatusProvider.getSessionStatus()
        return when {
            !sessionState.isLoggedIn() ->
                DisclaimerNotShownReason.UserNotLogged.left()
            else -> {
                // The cast relies on isLoggedIn() being true only for SessionState.LoggedIn.
                val userId = (sessionState as SessionState.LoggedIn).userId
                checkToSAccepted(termOfServiceType).map { userId }.flatMap {
                    it.checkLastDisclaimerTime(termOfServiceType)
                }
            }
        }
    }

    private suspend fun checkToSAccepted(termOfServiceType: TosType): Either<DisclaimerNotShownReason, Unit> {
        return tosRepository.getSingle(termOfServiceType).fold(
            { error ->
                when (error) {
                    // A pending ToS status is reported as UserNotLogged, not NotEligible.
                    Outcome.Pending ->
                        DisclaimerNotShownReason.UserNotLogged.left()
                    else ->
                        DisclaimerNotShownReason.NotEligible.left()  // Caso di errore generico
                }
            },
            { tosStatus ->
                when {
                    // ToS già accettato
                    tosStatus.value ->
                        DisclaimerNotShownReason.AlreadyAccepted.left()
                    else -> {
                        Unit.right()
                    }
                }
            }
        )
    }

    private suspend fun String.checkLastDisclaimerTime(termOfServiceType: TosType): Either<DisclaimerNotShownReason, Unit> {
        val lastDisclaimerShown = lastDisclaimerProvider.getLastDisclaimerShownTimestamp(this, termOfServiceType)
        return when (lastDisclaimerShown) {
            is Either.Right -> {
                val elapsedTime = timeMillisProvider.get().toLong()
                val cfg = FeatureFlags.get(homeBehaviourToSToggle)
                // Picks the interval with the highest minDisplayCounter that the display count has
                // reached. Example: tiers {1: 86400 s, 3: 604800 s} and a counter of 4 give
                // 604800000 ms.
                val timeToElapse = cfg.timeBetweenDisplays
                    .sortedWith(compareByDescending { it.minDisplayCounter })
                    .firstOrNull { lastDisclaimerShown.value.displayCounter >= it.minDisplayCounter }
                    ?.let { it.secondsBetweenDisplays * 1000L }
                when {
                    // Without a matching interval the disclaimer is not shown again
                    timeToElapse?.let { elapsedTime >= lastDisclaimerShown.value.timestamp + it } ?: false ->
                        Unit.right()
                    else ->
                        DisclaimerNotShownReason.ShownRecently.left()
                }
            }
            is Either.Left -> {
                // Only NeverShown allows a first display. A read failure (None) blocks it as
                // NotEligible.
                when (lastDisclaimerShown.value) {
                    DisclaimerState.NeverShown -> {
                        Unit.right()
                    }
                    else -> DisclaimerNotShownReason.NotEligible.left()
                }
            }
        }
    }
}
