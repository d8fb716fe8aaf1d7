package com.fenlelia.messaging.core.conversation.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the host app knows of the user or the partner when it opens a new conversation. */
@Parcelize
data class CreateConversationUserData(
    val name: String? = null,
    val profileUrl: String? = null,
    val receiveEmail: Boolean? = null,
) : Parcelable
