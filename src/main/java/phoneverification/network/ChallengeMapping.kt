package phoneverification.network

import it.subito.phoneverificationwidget.api.models.Challenge

// second holds the OTP length as text
fun Pair<ChallengeNetwork, String>.toChallenge() = Challenge(
    first.challengeId,
    first.remainingAttempts,
    second.toInt(),
    first.otpDuration
)
