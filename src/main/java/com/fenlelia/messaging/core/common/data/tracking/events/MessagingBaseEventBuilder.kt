/*
 * Fluent contract for assembling messaging events. Each setter returns a MessagingBaseEventBuilder
 * so calls can be chained, and build() yields a MessagingBaseEvent from the values set so far.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData

interface MessagingBaseEventBuilder {
    fun from(from: Int): MessagingBaseEventBuilder
    fun conversationId(conversationId: String?): MessagingBaseEventBuilder
    fun build(): MessagingBaseEvent
    fun itemType(itemType: String?): MessagingBaseEventBuilder
    fun itemId(itemId: String?): MessagingBaseEventBuilder
    fun partnerId(partnerId: String?): MessagingBaseEventBuilder
    fun extraTrackingData(extraTrackingData: ExtraTrackingData?): MessagingBaseEventBuilder
    fun isNewConversation(isNewConversation: Boolean?): MessagingBaseEventBuilder
    fun subject(subject: String?): MessagingBaseEventBuilder
}
