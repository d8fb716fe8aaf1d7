/*
 * Room entity for the stored user. Because the id setter discards writes, every REPLACE insert
 * from updateUser lands on the same single row.
 */
package com.fenlelia.messaging.core.common.data.database.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.fenlelia.messaging.core.conversation.data.model.CreateConversationUserData

@Entity(tableName = "user")
data class UserModel @Ignore constructor(
    var name: String? = null,
    var receiveEmail: Boolean? = null,
    var profilePictureUrl: String? = null,
    var oldestPageHash: String? = null
) {
    // Single user row: the id always stays 1
    @PrimaryKey
    var id: Long = 1
        set(value) {}

    constructor() : this(name = null, receiveEmail = null)

    /**
     * Copies name, receiveEmail and profile URL. A null argument leaves all of them null, and
     * oldestPageHash is never set here.
     */
    @Ignore constructor(
        createConversationUserData: CreateConversationUserData?
    ) : this(
        name = createConversationUserData?.name,
        receiveEmail = createConversationUserData?.receiveEmail,
        profilePictureUrl = createConversationUserData?.profileUrl
    )
}
