/*
 * Top-level response, in which rating and replyTime are declared non-null and user may be null.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.trustsignals.dto

data class TrustSignalsApiResult(
    val rating: RatingApiResult,
    val replyTime: ReplyTimeApiResult,
    val user: UserApiResult?,
)
