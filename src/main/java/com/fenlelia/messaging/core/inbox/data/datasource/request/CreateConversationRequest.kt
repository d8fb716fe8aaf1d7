package com.fenlelia.messaging.core.inbox.data.datasource.request

/** Body of POST api/hal/{userId}/conversations: the item, the partner and the first message. */
class CreateConversationRequest(
    val itemId: String,
    val itemType: String,
    val partnerId: String,
    val subject: String?,
    val message: CreateConversationMessageApiRequest,
)
