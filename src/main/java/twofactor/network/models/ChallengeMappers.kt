/*
 * Builds a RetryableChallenge from a decoded challenge response paired with an Int, turning a null
 * remainingAttempts into 0.
 */
package twofactor.network.models

import twofactor.RetryableChallenge

internal fun Pair<ChallengeNetworkResponse, Int>.toChallengeResponse(): RetryableChallenge =
    RetryableChallenge(first.remainingAttempts ?: 0, first.recipient ?: "", second)
