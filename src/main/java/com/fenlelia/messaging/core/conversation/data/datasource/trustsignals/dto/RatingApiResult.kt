/*
 * Rating part of the response, with nullable amount and average fields.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.trustsignals.dto

data class RatingApiResult(
    val amount: Int?,
    val average: Double?,
)
