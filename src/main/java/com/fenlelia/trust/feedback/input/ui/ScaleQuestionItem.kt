/*
 * Holds one scale question and makes it Parcelable by hand. writeToParcel and createFromParcel use
 * one field order (index, link, text, hint, skippable, key), and hashCode and toString follow that
 * order too. The nullable skippable flag becomes a presence int and then, only if present, a value
 * int. Reading must consume exactly the ints that writing produced.
 */
package com.fenlelia.trust.feedback.input.ui

import android.os.Parcel
import android.os.Parcelable

data class ScaleQuestionItem(
    override val index: Int,
    val skippable: Boolean?,
    val questionLink: String,
    val questionText: String?,
    val hintText: String?,
    val feedbackKey: String?
) : QuestionItem(index), Parcelable {

    // Hash and text follow the parcel order of the fields, not the constructor order.
    override fun hashCode(): Int {
        // Each step folds in one field and multiplies by 31, and a null field counts as 0.
        var result = (index.hashCode() * 31 + questionLink.hashCode()) * 31
        result = (result + (questionText?.hashCode() ?: 0)) * 31
        result = (result + (hintText?.hashCode() ?: 0)) * 31
        result = (result + (skippable?.hashCode() ?: 0)) * 31
        return result + (feedbackKey?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "ScaleQuestionItem(index=$index, questionLink=$questionLink, questionText=$questionText, " +
            "hintText=$hintText, skippable=$skippable, feedbackKey=$feedbackKey)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeString(questionLink)
        parcel.writeString(questionText)
        parcel.writeString(hintText)
        // null writes only 0; true writes 1 then 1; false writes 1 then 0.
        if (skippable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (skippable) 1 else 0)
        }
        feedbackKey.let {
            parcel.writeString(it)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScaleQuestionItem> {
        override fun createFromParcel(parcel: Parcel): ScaleQuestionItem {
            val index = parcel.readInt()
            // The !! throws if the parcel holds a null string at this position.
            val questionLink = parcel.readString()!!
            val questionText = parcel.readString()
            val hintText = parcel.readString()
            // The presence int is read first. The value int is read only when presence is
            // non-zero, matching what writeToParcel wrote.
            val skippable: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val feedbackKey = parcel.readString()
            return ScaleQuestionItem(
                index,
                skippable,
                questionLink,
                questionText,
                hintText,
                feedbackKey
            )
        }

        override fun newArray(size: Int): Array<ScaleQuestionItem?> {
            return arrayOfNulls(size)
        }
    }
}
