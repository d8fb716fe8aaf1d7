package com.fenlelia.messaging.core.conversation.data.datasource.mapper

import com.fenlelia.messaging.core.conversation.data.datasource.trustsignals.dto.TrustSignalsApiResult
import com.fenlelia.messaging.core.conversation.data.model.TrustSignals

/** Maps the trust-signals response of one partner. */
class TrustSignalsMapper {
    fun apply(result: TrustSignalsApiResult, partnerId: String): TrustSignals = TrustSignals(
        id = partnerId,
        ratingAverage = result.rating.average,
        amountReviews = result.rating.amount,
        replyTime = result.replyTime.localized,
        isVerified = result.user?.isVerified,
        memberSince = result.user?.memberSince,
        location = result.user?.location,
    )
}
