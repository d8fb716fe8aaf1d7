/*
 * Logs out by closing every registered session holder in list order; the secondary constructor
 * registers the messaging agent, file manager and object locator.
 */
package com.fenlelia.messaging.core.common.data.usecase

import com.fenlelia.messaging.core.attachment.data.download.FileManager
import com.fenlelia.messaging.core.common.MessagingObjectLocator
import com.fenlelia.messaging.core.conversation.data.MessagingAgent

open class LocalLogout(
    val closeSessionList: List<CloseSession>,
) : Logout {

    constructor(
        messagingAgent: MessagingAgent,
        fileManager: FileManager,
        messagingObjectLocator: MessagingObjectLocator,
    ) : this(
        listOf(messagingAgent, fileManager, messagingObjectLocator),
    )

    /**
     * Holders are closed in list order, and an exception from one stops the rest from closing.
     */
    override fun logout(userId: String) {
        closeSessionList.forEach { it.closeSession() }
    }
}
