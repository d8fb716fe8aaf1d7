package com.fenlelia.messaging.core.common.data

/**
 * Real-time messaging agent, that responsible for aggregation of messaging events and send them to
 * a server in a real-time.
 */

interface RtmAgent {

    /**
     * Send is user typing to a server.
     */

    suspend fun sendTyping(conversationId: String, recipientJid: String, isTyping: Boolean) {}

    /**
     * Notifies that user has been logged in.
     */

    fun onLogin() {}

    /**
     * Notifies that user has been logged out.
     */

    fun onLogout() {}
}
