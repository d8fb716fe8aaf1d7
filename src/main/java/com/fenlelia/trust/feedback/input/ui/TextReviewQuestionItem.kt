/*
 * Parcelable question item for a text review, holding its index, texts, a mandatory flag and two
 * optional float thresholds. writeToParcel and CREATOR share one field order, and each nullable
 * float is written after a presence flag.
 */
package com.fenlelia.trust.feedback.input.ui

import android.os.Parcel
import android.os.Parcelable

internal data class TextReviewQuestionItem @JvmOverloads constructor(
    override val index: Int,
    val title: String?,
    val subtitle: String?,
    val mandatory: Boolean,
    val mandatoryThreshold: Float? = null,
    val enabledMinThreshold: Float? = null
) : QuestionItem(index), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(index)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeInt(if (mandatory) 1 else 0)
        // Example: with mandatoryThreshold null and enabledMinThreshold 2.5, this writes 0, then 1
        // and 2.5. The reader takes the 0 as null and moves on to the next flag.
        if (mandatoryThreshold != null) {
            dest.writeInt(1)
            dest.writeFloat(mandatoryThreshold)
        } else {
            dest.writeInt(0)
        }
        if (enabledMinThreshold != null) {
            dest.writeInt(1)
            dest.writeFloat(enabledMinThreshold)
        } else {
            dest.writeInt(0)
        }
    }

    /**
     * Naming the companion CREATOR makes Kotlin expose it as the static CREATOR field that Android
     * looks up when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<TextReviewQuestionItem> {
        override fun createFromParcel(parcel: Parcel): TextReviewQuestionItem {
            // Named arguments are evaluated in the order written, so the reads follow the write
            // order exactly. Reordering them would misread the parcel.
            return TextReviewQuestionItem(
                index = parcel.readInt(),
                title = parcel.readString(),
                subtitle = parcel.readString(),
                mandatory = parcel.readInt() != 0,
                mandatoryThreshold = if (parcel.readInt() == 0) null else parcel.readFloat(),
                enabledMinThreshold = if (parcel.readInt() == 0) null else parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<TextReviewQuestionItem?> {
            return arrayOfNulls(size)
        }
    }
}
