/*
 * Keeps block state on the server and mirrors each result into the local database. Both public
 * operations call the API first and then write the outcome with populate. That ordering means the
 * local copy changes only after the API call returns without throwing. closeSession closes only
 * the database source.
 */
package com.fenlelia.messaging.core.block.data

import com.fenlelia.messaging.core.block.data.datasource.BlockApiClient
import com.fenlelia.messaging.core.common.data.usecase.CloseSession
import com.fenlelia.messaging.core.common.data.utils.Mockable
import com.fenlelia.messaging.core.conversation.data.datasource.message.DatabaseDataSource

@Mockable
open class BlockRepository(
    private val databaseDataSource: DatabaseDataSource,
    private val blockApiClient: BlockApiClient,
) : CloseSession {

    open suspend fun blockUser(
        userId: String,
        otherUserId: String,
        blocked: Boolean,
    ) {
        // The flag chooses the endpoint: blocked=true calls blockUser, and blocked=false calls
        // unblockUser.
        if (blocked) {
            blockApiClient.blockUser(userId, otherUserId)
        } else {
            blockApiClient.unblockUser(userId, otherUserId)
        }

        // Stored under otherUserId alone; userId is not passed to the local store.
        databaseDataSource.populate(otherUserId, blocked)
    }

    open suspend fun isUserBlocked(userId: String, otherUserId: String): Boolean {
        // The server's answer is returned as-is, and caching it locally is a side effect of the
        // check.
        val blocked = blockApiClient.isUserBlocked(userId, otherUserId)

        databaseDataSource.populate(otherUserId, blocked)

        return blocked
    }

    override fun closeSession() {
        databaseDataSource.closeSession()
    }
}
