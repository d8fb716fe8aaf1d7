/*
 * Describes an alert that was shown inside a conversation, as a tracking event that can be passed
 * through an Android Parcel. The mutable Builder collects values through chained setters, and
 * build() copies them into an immutable instance. writeToParcel and Creator.createFromParcel must
 * handle the fields in exactly the same order, because a Parcel holds no field names. Nullable
 * fields that are not strings are written behind an int presence marker, while strings rely on
 * writeString accepting null. The ints from and status default to -1 when no value is given.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData

data class ConversationAlertShownEvent(
    override val messageId: String? = null,
    override val itemType: String? = null,
    override val itemId: String? = null,
    override val partnerId: String? = null,
    override val conversationId: String? = null,
    override val from: Int = -1,
    override val status: Int = -1,
    val alertId: String? = null,
    val alertType: String? = null,
    val alertTitle: String? = null,
    val extraTrackingData: ExtraTrackingData? = null,
    val isNewConversation: Boolean? = null,
    val subject: String? = null,
) : MessagingBaseEvent, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in declaration order, which createFromParcel reads back one by one;
     * reordering, adding or removing a write without the matching read shifts every value after
     * it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageId)
        out.writeString(itemType)
        out.writeString(itemId)
        out.writeString(partnerId)
        out.writeString(conversationId)
        out.writeInt(from)
        out.writeInt(status)
        out.writeString(alertId)
        out.writeString(alertType)
        out.writeString(alertTitle)
        // A 0 marker alone means null, so nothing else is written; a 1 is followed by the nested
        // object's own data, which ExtraTrackingData.CREATOR reads on the other side.
        if (extraTrackingData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            extraTrackingData.writeToParcel(out, flags)
        }
        // Three cases are encoded: null writes the single int 0, true writes 1 then 1, and false
        // writes 1 then 0, so a false value stays distinct from a missing one.
        if (isNewConversation == null) {
            out.writeInt(0)
        } else {
            // Presence marker followed by the boolean value as an int
            out.writeInt(1)
            out.writeInt(if (isNewConversation) 1 else 0)
        }
        out.writeString(subject)
    }

    /**
     * Its fields start with the same defaults as the constructor, so any field left unset ends up
     * as null or -1. Each setter returns this, which lets calls be chained.
     */
    class Builder : MessagingBaseEventBuilder {

        var messageId: String? = null

        var itemType: String? = null

        var itemId: String? = null

        var partnerId: String? = null

        var conversationId: String? = null

        var from: Int = -1

        var status: Int = -1

        var alertId: String? = null

        var alertType: String? = null

        var alertTitle: String? = null

        var extraTrackingData: ExtraTrackingData? = null

        var isNewConversation: Boolean? = null

        var subject: String? = null


        /**
         * Creates a new event from the builder's current values on every call, without any
         * validation, so calling it twice returns two separate but equal events.
         */
        override fun build(): ConversationAlertShownEvent {
            return ConversationAlertShownEvent(
                messageId = messageId,
                itemType = itemType,
                itemId = itemId,
                partnerId = partnerId,
                conversationId = conversationId,
                from = from,
                status = status,
                alertId = alertId,
                alertType = alertType,
                alertTitle = alertTitle,
                extraTrackingData = extraTrackingData,
                isNewConversation = isNewConversation,
                subject = subject
            )
        }

        override fun conversationId(conversationId: String?): Builder {
            this.conversationId = conversationId
            return this
        }

        override fun extraTrackingData(extraTrackingData: ExtraTrackingData?): Builder {
            this.extraTrackingData = extraTrackingData
            return this
        }

        override fun from(from: Int): Builder {
            this.from = from
            return this
        }

        override fun itemId(itemId: String?): Builder {
            this.itemId = itemId
            return this
        }

        override fun itemType(itemType: String?): Builder {
            this.itemType = itemType
            return this
        }

        override fun partnerId(partnerId: String?): Builder {
            this.partnerId = partnerId
            return this
        }

        override fun subject(subject: String?): Builder {
            this.subject = subject
            return this
        }

        override fun isNewConversation(isNewConversation: Boolean?): Builder {
            this.isNewConversation = isNewConversation
            return this
        }

        /**
         * This setter, like the others that follow, has no override modifier and belongs to this
         * builder only, since it sets a field that the base builder does not declare.
         */
        fun alertId(alertId: String?): Builder {
            this.alertId = alertId
            return this
        }

        fun alertTitle(alertTitle: String?): Builder {
            this.alertTitle = alertTitle
            return this
        }

        fun alertType(alertType: String?): Builder {
            this.alertType = alertType
            return this
        }

        fun messageId(messageId: String?): Builder {
            this.messageId = messageId
            return this
        }

        fun status(status: Int): Builder {
            this.status = status
            return this
        }
    }

    class Creator : Parcelable.Creator<ConversationAlertShownEvent> {
        override fun createFromParcel(parcel: Parcel): ConversationAlertShownEvent {
            // Consumes the values in the order writeToParcel produced them; for each nullable
            // object or boolean field it first reads the presence int and reads the value only if
            // that int is not 0.
            return ConversationAlertShownEvent(
                messageId = parcel.readString(),
                itemType = parcel.readString(),
                itemId = parcel.readString(),
                partnerId = parcel.readString(),
                conversationId = parcel.readString(),
                from = parcel.readInt(),
                status = parcel.readInt(),
                alertId = parcel.readString(),
                alertType = parcel.readString(),
                alertTitle = parcel.readString(),
                extraTrackingData = if (parcel.readInt() == 0) null else ExtraTrackingData.CREATOR.createFromParcel(
                    parcel
                ),
                isNewConversation = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                subject = parcel.readString(),
            )
        }

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<ConversationAlertShownEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConversationAlertShownEvent> = Creator()
    }
}
