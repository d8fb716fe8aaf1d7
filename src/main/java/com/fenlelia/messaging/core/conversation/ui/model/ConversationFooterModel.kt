/*
 * Wraps a ConversationRequest as a footer item that can be diffed and parceled. Both diff checks
 * compare only the request, and parceling hands off entirely to the request's own writeToParcel
 * and CREATOR.
 */
package com.fenlelia.messaging.core.conversation.ui.model

import android.os.Parcel
import android.os.Parcelable

import com.fenlelia.messaging.core.common.ui.utils.Diff
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest

data class ConversationFooterModel(
    val request: ConversationRequest,
) : Diff<ConversationFooterModel>, Parcelable {

    /**
     * Identity and content checks give the same answer, so a changed request counts as a different
     * item rather than an update of the same one.
     */
    override fun areContentsTheSame(newItem: ConversationFooterModel): Boolean {
        return newItem.request == request
    }

    override fun areItemsTheSame(newItem: ConversationFooterModel): Boolean {
        return newItem.request == request
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No other fields are written, so what createFromParcel reads through
        // ConversationRequest.CREATOR is only the request's data.
        request.writeToParcel(parcel, flags)
    }

    class Creator : Parcelable.Creator<ConversationFooterModel> {
        override fun createFromParcel(parcel: Parcel): ConversationFooterModel =
            ConversationFooterModel(ConversationRequest.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<ConversationFooterModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConversationFooterModel> = Creator()
    }
}
