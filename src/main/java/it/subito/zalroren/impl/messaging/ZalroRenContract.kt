package it.subito.zalroren.impl.messaging

import ads2.ListingAd
import ads2.decodePayload
import ads2.encodePayload
import android.os.Parcel
import android.os.Parcelable
import it.subito.addetail.api.router.TrackingData
import it.subito.vertical.api.Vertical
import it.subito.zalroren.api.ZalroRenAttachment
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith

/**
 * The reply screen's state, kept across recreation under the "state" key.
 */
object ZalroRenContract {

    /** The reply form, the sending progress and the sent stage: the children of the screen's flipper. */
    const val FORM = 0
    const val SENDING = 1
    const val SENT = 2

    /**
     * [age] is the flipper's shown child; [isMessagePrefilled] tells whether the default message was already
     * written into the body field (a recreated field keeps its own text).
     */
    @Parcelize
    data class State(
        val ad: @WriteWith<AdParceler> ListingAd,
        val age: Int = FORM,
        val vertical: Vertical = Vertical.Subito,
        val attachment: ZalroRenAttachment? = null,
        val isMessagePrefilled: Boolean = false,
    ) : Parcelable {
        /** Where the reply was started from, for tracking only. */
        @IgnoredOnParcel
        var trackingData: TrackingData? = null
    }

    /** The ad travels as its payload bytes, as in the screen's intent. */
    object AdParceler : Parceler<ListingAd> {
        override fun create(parcel: Parcel): ListingAd = parcel.createByteArray()!!.decodePayload()

        override fun ListingAd.write(parcel: Parcel, flags: Int) = parcel.writeByteArray(encodePayload())
    }
}
