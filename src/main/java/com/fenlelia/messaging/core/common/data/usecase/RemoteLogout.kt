/*
 * Logs a user out by asking five session holders to close their sessions, then disconnecting the
 * real-time connection. The session holders are closed first, in list order, and the disconnect
 * always runs last.
 */
package com.fenlelia.messaging.core.common.data.usecase

import com.fenlelia.messaging.core.attachment.data.download.FileManager
import com.fenlelia.messaging.core.common.MessagingObjectLocator
import com.fenlelia.messaging.core.conversation.data.MessagingAgent
import com.fenlelia.messaging.core.conversation.data.datasource.message.DatabaseDataSource
import com.fenlelia.messaging.core.rtm.usecase.RegisterToRtmEvents

class RemoteLogout(
    private val connectToRtm: ConnectToRtm,
    objectLocator: MessagingObjectLocator,
    messagingAgent: MessagingAgent,
    fileManager: FileManager,
    databaseSource: DatabaseDataSource,
    registerToRtmEvents: RegisterToRtmEvents
) : Logout {

    /**
     * The session holders are closed in this order. Add new per-session state here so logout
     * clears it too.
     */
    internal val closeSessionList: List<CloseSession> = listOf(
        objectLocator,
        messagingAgent,
        fileManager,
        databaseSource,
        registerToRtmEvents
    )

    private fun xmppLogout() = connectToRtm.disconnect()

    override fun logout(userId: String) {
        closeSessionList.forEach { it.closeSession() }
        xmppLogout()
    }
}
