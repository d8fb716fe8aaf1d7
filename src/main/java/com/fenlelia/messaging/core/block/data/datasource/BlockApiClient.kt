/*
 * Wraps the block endpoints and turns HTTP outcomes into exceptions or a boolean. Block and
 * unblock send their raw Response through one status check, while the blocked check reads a
 * decoded body and treats a 404 as not blocked.
 */
package com.fenlelia.messaging.core.block.data.datasource

import com.fenlelia.messaging.core.common.data.exceptions.IntegrationOnGoingException
import com.fenlelia.messaging.core.common.data.exceptions.LoginRequiredException
import com.fenlelia.messaging.core.common.data.utils.Mockable
import retrofit2.HttpException
import retrofit2.Response
import java.net.ProtocolException

@Mockable
open class BlockApiClient(private val blockingApiRest: BlockingApiRest) {

    companion object {
        const val BLOCK_USER_OK_RESULT_STATUS = 200
        const val CHECK_USER_BLOCKED_NOT_FOUND_STATUS = 404
    }

    suspend fun blockUser(userId: String, blockedUserId: String) {
        internalProcess(blockingApiRest.blockUser(userId, blockedUserId))
    }

    /**
     * The order of checks matters: 401 and 403 each get their own exception, and only then does
     * any other non-2xx status become a ProtocolException. For example, a 500 reports "Expected
     * 200. Got: 500" whether the call was block or unblock.
     */
    private fun internalProcess(response: Response<Unit>) {
        if (response.code() == 401) {
            throw LoginRequiredException
        }
        if (response.code() == 403) {
            throw IntegrationOnGoingException
        }
        if (!response.isSuccessful)
            throw ProtocolException("Invalid status. Expected $BLOCK_USER_OK_RESULT_STATUS. Got: ${response.code()}")
    }

    /**
     * isBlocked returns the body rather than a Response, so a non-2xx status arrives as
     * HttpException. Only a 404 is read as false, and every other code is rethrown.
     */
    suspend fun isUserBlocked(userId: String, blockedUserId: String): Boolean {
        return try {
            blockingApiRest.isBlocked(userId, blockedUserId).isBlockedUser
        } catch (e: HttpException) {
            if (e.code() == CHECK_USER_BLOCKED_NOT_FOUND_STATUS) {
                false
            } else {
                throw e
            }
        }
    }

    suspend fun unblockUser(userId: String, blockedUserId: String) {
        internalProcess(blockingApiRest.unblockUser(userId, blockedUserId))
    }
}
