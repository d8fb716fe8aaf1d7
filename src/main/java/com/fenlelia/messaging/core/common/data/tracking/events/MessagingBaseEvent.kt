/*
 * Read-only identifiers and codes that every messaging tracking event exposes.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

interface MessagingBaseEvent {
    val messageId: String?
    val itemType: String?
    val itemId: String?
    val partnerId: String?
    val conversationId: String?
    val from: Int
    val status: Int
}
