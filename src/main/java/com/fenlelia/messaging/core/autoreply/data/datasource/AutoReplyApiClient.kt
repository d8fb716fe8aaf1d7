/*
 * Thin wrapper over AutoReplyApiRest. It forwards a user id, plus a configuration when saving, and
 * returns the REST results unchanged. Two schedule-type key strings are declared alongside it.
 */
package com.fenlelia.messaging.core.autoreply.data.datasource

import com.fenlelia.messaging.core.conversation.data.datasource.dto.AutoReplyConfigurationApiRequest

const val AUTO_REPLY_SCHEDULE_TYPE_IMMEDIATE_KEY = "immediate"
const val AUTO_REPLY_SCHEDULE_TYPE_TIMEFRAMES_KEY = "timeframe"

class AutoReplyApiClient(private val autoReplyApiRest: AutoReplyApiRest) {
    suspend fun saveAutoReplyConfig(
        userId: String,
        config: AutoReplyConfigurationApiRequest,
    ) = autoReplyApiRest.saveAutoReplyConfig(
        apiUserId = userId,
        config = config,
    )

    suspend fun getAutoReplyConfig(userId: String) = autoReplyApiRest.getAutoReplyConfig(userId)
}
