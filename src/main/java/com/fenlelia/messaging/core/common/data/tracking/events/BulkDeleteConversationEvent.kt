/*
 * Carries tracking data for deleting several conversations at once as a data class implementing
 * MessagingBaseEvent; with no arguments it has an empty id list, allSelected false, and from and
 * status at -1.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

data class BulkDeleteConversationEvent constructor(
    override val messageId: String? = null,
    override val itemType: String? = null,
    override val itemId: String? = null,
    override val partnerId: String? = null,
    override val conversationId: String? = null,
    override val from: Int = -1,
    override val status: Int = -1,
    val bulkRequestId: String? = null,
    val conversationListIds: List<String> = emptyList(),
    val numberOfConversations: Int? = null,
    val allSelected: Boolean = false,
) : MessagingBaseEvent
