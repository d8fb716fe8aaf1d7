package it.subito.phoneverificationwidget.impl.phonenumber.utils

import app.lookup.LastChallenge
import app.lookup.PhoneVerificationApi
import it.subito.thread.api.DispatcherProvider
import java.util.Calendar
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds

internal class SaveLastChallengeUseCaseImpl @Inject constructor(
    private val lastChallengeProvider: PhoneVerificationApi,
    private val coroutineContextProvider: DispatcherProvider,
) : SaveLastChallengeUseCase {

    override suspend fun process(input: SaveLastChallengeUseCase.Input) {
        // The same instant is stored as timestamp and is the base of expireAt. For
        // example, otpDuration 120 gives expireAt = then + 120000 ms.
        val then = Calendar.getInstance().timeInMillis
        // the challenge expires otpDuration seconds after it was stored
        val expire = then + input.challenge.otpDuration.seconds.inWholeMilliseconds
        lastChallengeProvider.saveChallenge(
            userId = input.userId,
            phoneNumber = input.phoneNumber,
            lastChallenge = LastChallenge(
                id = input.challenge.id,
                remainingAttempts = input.challenge.remainingAttempts,
                retryAfterSeconds = input.challenge.retryAfterSeconds,
                otpDuration = input.challenge.otpDuration,
                timestamp = then,
                expireAt = expire
            )
        )
    }
}
