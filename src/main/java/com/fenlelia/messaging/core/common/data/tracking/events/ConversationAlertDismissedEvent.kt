/*
 * Represents the dismissal of a conversation alert as a tracking event, holding message, item,
 * partner and alert identifiers, conversation state and optional extra tracking data, and lets it
 * travel through Android Parcels. writeToParcel writes the fields in one fixed order, and the
 * nested Creator reads them back in that same order into the positional constructor, so both must
 * change together. The Builder gathers values through chained setters and hands them to the
 * constructor by name. CREATOR exposes one Creator instance where Android's Parcel machinery
 * expects it.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData

/**
 * @param messageId The message id in the conversation.
 * @param itemType The type of item in the conversation.
 * @param itemId The id of the item in the conversation.
 * @param partnerId id of the user's conversation partner. Type String
 * @param conversationId id of the conversation.
 * @param from origin of the event
 * @param status conversation status
 * @param alertId id of the alert
 * @param alertType type of the alert
 * @param alertTitle title of the alert
 * @param extraTrackingData extra tracking data
 * @param isNewConversation whether it is a new conversation
 * @param subject conversation subject
 */
data class ConversationAlertDismissedEvent(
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

    /**
     * Returns 0 because the parcel content holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the read contract for Creator.createFromParcel; from and status go
     * out as plain ints, so their default of -1 is parcelled like any other value.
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
        // A presence flag of 0 or 1 goes before the nested object, because the reader checks this
        // int before deciding whether to call ExtraTrackingData.CREATOR.
        if (extraTrackingData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            extraTrackingData.writeToParcel(out, flags)
        }
        // The nullable Boolean takes up to two ints: a presence flag, then 1 or 0. For example,
        // true writes 1,1, false writes 1,0, and null writes only 0.
        if (isNewConversation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isNewConversation) 1 else 0)
        }
        // subject is written last, so it must also stay the last value read.
        out.writeString(subject)
    }

    class Creator : Parcelable.Creator<ConversationAlertDismissedEvent> {
        /**
         * Arguments are positional and must follow both the constructor parameter order and the
         * write order; swapping two readString calls would silently exchange same-typed fields
         * rather than fail.
         */
        override fun createFromParcel(parcel: Parcel) = ConversationAlertDismissedEvent(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else ExtraTrackingData.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
        )

        /**
         * Supplies a null-filled array for Parcel code that reads arrays of this type.
         */
        override fun newArray(size: Int): Array<ConversationAlertDismissedEvent?> = arrayOfNulls(size)
    }

    /**
     * Field defaults match the constructor's, so an unset field builds the same value as an
     * omitted constructor argument.
     */
    class Builder : MessagingBaseEventBuilder {
        var messageId: String? = null
        var itemId: String? = null
        var itemType: String? = null
        var conversationId: String? = null
        var partnerId: String? = null
        var from: Int = -1
        var status: Int = -1
        var alertId: String? = null
        var alertType: String? = null
        var alertTitle: String? = null
        var extraTrackingData: ExtraTrackingData? = null
        var isNewConversation: Boolean? = null
        var subject: String? = null

        /**
         * Named arguments keep the mapping correct even though the builder lists its fields in a
         * different order than the constructor.
         */
        override fun build() = ConversationAlertDismissedEvent(
            messageId = messageId,
            itemId = itemId,
            itemType = itemType,
            conversationId = conversationId,
            partnerId = partnerId,
            from = from,
            status = status,
            alertId = alertId,
            alertType = alertType,
            alertTitle = alertTitle,
            extraTrackingData = extraTrackingData,
            isNewConversation = isNewConversation,
            subject = subject,
        )

        /**
         * Each setter returns the builder through apply for chaining; those without override are
         * specific to this event rather than the shared builder interface.
         */
        override fun conversationId(conversationId: String?) = apply { this.conversationId = conversationId }
        override fun extraTrackingData(extraTrackingData: ExtraTrackingData?) = apply { this.extraTrackingData = extraTrackingData }
        override fun from(from: Int) = apply { this.from = from }
        override fun itemId(itemId: String?) = apply { this.itemId = itemId }
        override fun itemType(itemType: String?) = apply { this.itemType = itemType }
        override fun partnerId(partnerId: String?) = apply { this.partnerId = partnerId }
        override fun subject(subject: String?) = apply { this.subject = subject }
        override fun isNewConversation(isNewConversation: Boolean?) = apply { this.isNewConversation = isNewConversation }
        fun alertId(alertId: String?) = apply { this.alertId = alertId }
        fun alertTitle(alertTitle: String?) = apply { this.alertTitle = alertTitle }
        fun alertType(alertType: String?) = apply { this.alertType = alertType }
        fun messageId(messageId: String?) = apply { this.messageId = messageId }
        fun status(status: Int) = apply { this.status = status }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ConversationAlertDismissedEvent> = Creator()
    }
}
