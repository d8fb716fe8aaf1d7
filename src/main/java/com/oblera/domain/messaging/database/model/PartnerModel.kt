/*
 * Describes a conversation partner by server id, optional name and picture URL, local id, block
 * flags and update time. The secondary constructors fill only some fields and leave the others at
 * their defaults.
 */
package com.oblera.domain.messaging.database.model

import com.oblera.domain.messaging.model.CreateConversationUserData
import java.util.Date

data class PartnerModel(val userServerId: String,
                        var name: String? = null,
                        var profilePictureUrl: String? = null,
                        val id: Long = 0,
                        val isBlock: Boolean = false,
                        val isBlockSync: Boolean = true,
                        val updateAt: Date = Date()) {

    constructor() : this("")

    constructor(userServerId: String) : this(userServerId, name = null)

    /**
     * If data is null, name and picture stay null. The userId argument is always used as the
     * server id.
     */
    constructor(data: CreateConversationUserData?, userId: String) : this(userId, data?.name, data?.profileUrl)

    fun isUnblock(): Boolean = !isBlock

    /**
     * This is false for a partner built with the no-argument constructor, whose server id is
     * empty.
     */
    fun hasServerId(): Boolean = userServerId.isNotEmpty()
}
