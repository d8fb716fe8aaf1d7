/*
 * Declares a session-closing hook whose default implementation does nothing.
 */
package com.fenlelia.messaging.core.common.data.usecase

interface CloseSession {
    fun closeSession() {}
}
