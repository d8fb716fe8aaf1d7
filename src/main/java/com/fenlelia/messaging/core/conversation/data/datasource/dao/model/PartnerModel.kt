package com.fenlelia.messaging.core.conversation.data.datasource.dao.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationUserData
import java.util.Date

@Entity(
    tableName = "partners",
    indices = [
        Index(value = ["userServerId"], unique = true)
    ]
)
data class PartnerModel constructor(
    val userServerId: String,
    var name: String? = null,
    var profilePictureUrl: String? = null,
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val isBlock: Boolean = false,
    val isBlockSync: Boolean = true,
    @ColumnInfo(name = "user_update_at")
    val updateAt: Date = Date()
) {

    /**
     * Room skips this constructor. A null data leaves name and profilePictureUrl null; id, the
     * block flags and updateAt take their defaults.
     */
    @Ignore
    constructor(data: CreateConversationUserData?, userId: String) : this(
        userServerId = userId,
        name = data?.name,
        profilePictureUrl = data?.profileUrl
    )

    fun hasId(): Boolean = id > 0

    fun isUnblock(): Boolean = !this.isBlock
}
