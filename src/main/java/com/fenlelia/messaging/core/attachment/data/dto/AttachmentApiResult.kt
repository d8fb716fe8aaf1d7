package com.fenlelia.messaging.core.attachment.data.dto

import com.google.gson.annotations.SerializedName

/** An attachment of a message as the messaging API returns it: where the file is and its type. */
class AttachmentApiResult(
    @SerializedName("path") val path: String?,
    @SerializedName("contentType") val contentType: String?,
)
