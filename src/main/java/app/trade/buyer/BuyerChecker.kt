/*
 * Wraps one suspending check of a user ad; process and invoke both call check.
 */
package app.trade.buyer

import ads2.UserAd
import app.event.SuspendTransformer

interface BuyerChecker : SuspendTransformer<UserAd, Boolean> {
    suspend fun check(userAd: UserAd): Boolean

    override suspend fun process(input: UserAd): Boolean = check(input)

    suspend operator fun invoke(userAd: UserAd): Boolean = check(userAd)
}
