/*
 * Holds one message as Gson deserializes it from the API. Every field except id may be null, and
 * the class adds two derived checks on top of the raw values.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dto

import com.fenlelia.messaging.core.attachment.data.dto.AttachmentApiResult
import com.google.gson.annotations.SerializedName

/**
 * Represents a message coming from the API.
 */
class MessageApiResult(
    @SerializedName("date") val date: String?,
    @SerializedName("id") val id: String,
    @SerializedName("outgoing") val isDirectionOut: Boolean?,
    @SerializedName("partnerRead") val isPartnerRead: Boolean?,
    @SerializedName("read") val isRead: Boolean?,
    @SerializedName("text") val text: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("attachments") val attachments: List<AttachmentApiResult>?,
    @SerializedName("typeAttributes") val typeAttributes: Map<String, String>?,
    @SerializedName("clientMessageId") val clientId: String?
) {

    /**
     * Returns false both when attachments is null and when it is an empty list.
     */
    fun hasAttachments(): Boolean {
        return attachments?.isNotEmpty() ?: false
    }

    /**
     * True only when outgoing is explicitly false; a missing outgoing value makes this false as
     * well.
     */
    val isDirectionIn
        get() = isDirectionOut == false
}
