/*
 * Saves the user by replacing the existing row and returns the same object that was passed in.
 */
package com.fenlelia.messaging.core.common.data.database.dao.user

import com.fenlelia.messaging.core.common.data.database.model.UserModel

class UpdateUserDAO(private val userDAO: MessagingUserDAO) {
    suspend fun execute(user: UserModel): UserModel {
        userDAO.updateUser(user)
        return user
    }
}
