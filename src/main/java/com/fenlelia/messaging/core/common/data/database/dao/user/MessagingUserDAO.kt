/*
 * Room DAO for the user table, which holds at most one row.
 */
package com.fenlelia.messaging.core.common.data.database.dao.user

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.fenlelia.messaging.core.common.data.database.model.UserModel

@Dao
interface MessagingUserDAO {

    @Query(SELECT_USER)
    suspend fun user(): UserModel?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateUser(userData: UserModel): Long

    /**
     * This is not a suspend function, so it blocks its caller, and Room rejects it on the main
     * thread.
     */
    @Query("select * from user")
    fun getAllUsers(): List<UserModel>

    companion object {
        const val SELECT_USER = "select * from user limit 1"
    }
}
