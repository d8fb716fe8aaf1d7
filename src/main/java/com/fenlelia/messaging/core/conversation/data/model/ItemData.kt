package com.fenlelia.messaging.core.conversation.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The item a conversation is about, as handed to the conversation screen in its extras. */
@Parcelize
data class ItemData(
    val id: String? = null,
    val name: String? = null,
    val image: String? = null,
    val price: String? = null,
    val type: String? = null,
) : Parcelable
