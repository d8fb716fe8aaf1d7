/*
 * Holds a multiselect feedback question and its chips as a Parcelable value, so it can be written
 * to and rebuilt from an Android Parcel. writeToParcel and CREATOR must keep the same field order:
 * index, link, text, hint, the optional skippable flag, feedback key, then the chip count followed
 * by each chip. This order differs from the constructor's, so the two sides must change together.
 * Every field is a val, so a changed chip list or chip selection comes from the companion copy
 * helpers.
 */
package com.fenlelia.trust.feedback.input.ui

import android.os.Parcel
import android.os.Parcelable

internal class MultiselectQuestionItem(
    override val index: Int,
    internal val skippable: Boolean?,
    internal val questionLink: String,
    internal val questionText: String?,
    internal val hintText: String?,
    internal val feedbackKey: String?,
    internal val chips: List<MultiselectChip>
) : QuestionItem(index), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Builds a copy that keeps every other field and swaps in the given chips list; the
         * original item is left unchanged.
         */
        @JvmStatic
        internal fun withChips(
            item: MultiselectQuestionItem,
            chips: ArrayList<MultiselectChip>
        ): MultiselectQuestionItem {
            return MultiselectQuestionItem(
                item.index,
                item.skippable,
                item.questionLink,
                item.questionText,
                item.hintText,
                item.feedbackKey,
                chips
            )
        }
        @JvmField
        val CREATOR: Parcelable.Creator<MultiselectQuestionItem> = object : Parcelable.Creator<MultiselectQuestionItem> {
            override fun createFromParcel(input: Parcel): MultiselectQuestionItem {
                val index = input.readInt()
                // The link is always written from a non-null field, so the assertion holds for
                // parcels written by writeToParcel.
                val questionLink = input.readString()!!
                val questionText = input.readString()
                val hintText = input.readString()
                // Reads the presence flag first and reads a second int as the value only when the
                // flag is non-zero. For example, ints 1 then 0 give false, and a lone 0 gives
                // null.
                val skippable = if (input.readInt() == 0) null else input.readInt() != 0
                val feedbackKey = input.readString()
                // The count decides how many chips are read next, each in the layout that
                // MultiselectChip.writeToParcel uses.
                val size = input.readInt()
                val chips = ArrayList<MultiselectChip>(size).also { result ->
                    repeat(size) { result.add(MultiselectChip.CREATOR.createFromParcel(input)) }
                }
                return MultiselectQuestionItem(index, skippable, questionLink, questionText, hintText, feedbackKey, chips)
            }

            override fun newArray(size: Int): Array<MultiselectQuestionItem?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(output: Parcel, flags: Int) {
        output.writeInt(index)
        output.writeString(questionLink)
        output.writeString(questionText)
        output.writeString(hintText)
        // A presence flag precedes the value of the optional boolean
        if (skippable == null) {
            output.writeInt(0)
        } else {
            output.writeInt(1)
            output.writeInt(if (skippable) 1 else 0)
        }
        output.writeString(feedbackKey)
        // The count must come before the chips so that createFromParcel knows how many to read
        // back.
        output.writeInt(chips.size)
        chips.forEach { chip -> chip.writeToParcel(output, flags) }
    }

    internal class MultiselectChip(
        val id: String,
        internal val label: String,
        internal val isSelected: Boolean
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Chips compare by id only, so two chips with the same id but a different label or
         * selection are equal; hashCode uses the id alone to match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false

            other as MultiselectChip

            if (id != other.id) return false

            return true
        }

        override fun hashCode(): Int {
            return id.hashCode()
        }

        override fun toString(): String {
            return "MultiselectChip(id=$id, label=$label, isSelected=$isSelected)"
        }

        companion object {
            @JvmStatic
            internal fun withSelected(chip: MultiselectChip, selected: Boolean): MultiselectChip {
                return MultiselectChip(chip.id, chip.label, selected)
            }
            @JvmField
            val CREATOR: Parcelable.Creator<MultiselectChip> = object : Parcelable.Creator<MultiselectChip> {
                // Reads the id, label and selection int in the order writeToParcel writes them;
                // any non-zero int counts as selected.
                override fun createFromParcel(input: Parcel): MultiselectChip = MultiselectChip(
                    input.readString()!!,
                    input.readString()!!,
                    input.readInt() != 0
                )

                override fun newArray(size: Int): Array<MultiselectChip?> = arrayOfNulls(size)
            }
        }

        override fun writeToParcel(output: Parcel, flags: Int) {
            output.writeString(id)
            output.writeString(label)
            output.writeInt(if (isSelected) 1 else 0)
        }
    }

    /**
     * Compares every field. The chip lists compare element by element through
     * MultiselectChip.equals, so only chip ids and their order matter there.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MultiselectQuestionItem) return false
        if (this.index != other.index) return false
        if (this.questionLink != other.questionLink) return false
        if (this.questionText != other.questionText) return false
        if (this.hintText != other.hintText) return false
        if (this.skippable != other.skippable) return false
        if (this.feedbackKey != other.feedbackKey) return false
        if (this.chips != other.chips) return false
        return true
    }

    /**
     * Combines the same fields that equals uses, with 31 as the multiplier and 0 for nulls, so
     * equal items hash alike.
     */
    override fun hashCode(): Int {
        var result = index.hashCode()
        result = 31 * result + questionLink.hashCode()
        result = 31 * result + (questionText?.hashCode() ?: 0)
        result = 31 * result + (hintText?.hashCode() ?: 0)
        result = 31 * result + (skippable?.hashCode() ?: 0)
        result = 31 * result + (feedbackKey?.hashCode() ?: 0)
        result = 31 * result + chips.hashCode()
        return result
    }

    override fun toString(): String {
        return "MultiselectQuestionItem(index=$index, questionLink=$questionLink, questionText=$questionText, " +
            "hintText=$hintText, skippable=$skippable, feedbackKey=$feedbackKey, chips=$chips)"
    }
}
