/*
 * Reads the stored user row and returns null when none has been saved.
 */
package com.fenlelia.messaging.core.common.data.database.dao.user

import com.fenlelia.messaging.core.common.data.database.model.UserModel

class GetUserDAO(private val userDAO: MessagingUserDAO) {
    suspend fun execute(): UserModel? = userDAO.user()
}
