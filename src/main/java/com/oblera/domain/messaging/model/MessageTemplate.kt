/*
 * Holds a suggested message template that can be parcelled and compared for list diffing, both by
 * identity and by full content.
 */
package com.oblera.domain.messaging.model

import android.os.Parcelable
import com.oblera.domain.messaging.ui.utils.Diff
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MessageTemplate(val id: String,
                           val text: String,
                           val type: String,
                           val trackingData: Map<String, String>?,
                           val analyzedMessageId: String,
                           val position: Int?) : Parcelable, Diff<MessageTemplate> {
    /**
     * Identity rests on id alone, so a null newItem gives false.
     */
    override fun areItemsTheSame(newItem: MessageTemplate?) = newItem?.id == id
    /**
     * Every field is compared. The tracking maps match by their entries, two null positions count
     * as equal, and a null newItem gives false.
     */
    override fun areContentsTheSame(newItem: MessageTemplate?) =
            newItem?.id == id && newItem?.text == text && newItem?.type == type && newItem?.trackingData == trackingData
                    && newItem?.analyzedMessageId == analyzedMessageId && newItem?.position == position
}
