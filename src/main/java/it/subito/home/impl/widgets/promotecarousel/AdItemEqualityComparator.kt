/*
 * Treats two ads as the same carousel item only when they are equal.
 */
package it.subito.home.impl.widgets.promotecarousel

import ads2.UserAd

internal class AdItemEqualityComparator : (UserAd, UserAd) -> Boolean {
    override fun invoke(oldAd: UserAd, adCandidate: UserAd): Boolean {
        return oldAd == adCandidate
    }
}
