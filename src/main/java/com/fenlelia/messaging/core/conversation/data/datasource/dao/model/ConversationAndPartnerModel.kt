package com.fenlelia.messaging.core.conversation.data.datasource.dao.model

import androidx.room.Embedded
import androidx.room.Relation

/** A conversation row joined with the partner it is held with (the inbox's list items). */
data class ConversationAndPartnerModel(
    @Embedded
    val conversationModel: ConversationModel,
    @Relation(parentColumn = "partnerId", entityColumn = "id")
    val partnerModel: PartnerModel,
)
