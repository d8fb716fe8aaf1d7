/*
 * Reply-time part of the response, holding only nullable localized text.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.trustsignals.dto

data class ReplyTimeApiResult(
    val localized: String?,
)
