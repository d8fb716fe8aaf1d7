package it.subito.phoneverificationutilities.impl

import app.injection.CurrentTimeProvider
import app.lookup.ItemPredicate
import app.lookup.LastChallenge

class NotExpiredChallengePredicate(
    private val currentTimeProvider: CurrentTimeProvider,
) : ItemPredicate {

    override fun matches(challenge: LastChallenge): Boolean {
        val currentTimeInSeconds = currentTimeProvider.get().toLong()
        // The comparison is strict, so a challenge whose expireAt equals the current second, say
        // both 100, already counts as expired.
        return challenge.expireAt > currentTimeInSeconds
    }
}
