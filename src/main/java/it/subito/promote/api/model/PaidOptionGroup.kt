/*
 * A parcelable data model for a group of paid options that writes its fields to a Parcel by hand
 * and reads them back through its creator in the same fixed order. The list and set fields are
 * written as a count followed by each element. Nested PaidOption and Perk entries are written by
 * their own writeToParcel and read by their own CREATOR.
 */
package it.subito.promote.api.model

import android.os.Parcel
import android.os.Parcelable

data class PaidOptionGroup(
    val type: String,
    val title: String,
    val name: String,
    val urn: String,
    val description: String,
    val fullDescription: String,
    val talviTec: List<PaidOption>,
    val excludeGroups: Set<String>,
    val score: Int,
    val tag: String,
    val position: Int,
    val perks: List<Perk>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel field for field;
     * reordering either side makes every later read pick up the wrong value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(type)
            writeString(title)
            writeString(name)
            writeString(urn)
            writeString(description)
            writeString(fullDescription)
            // The size prefix tells the reader how many entries follow; an empty list writes 0,
            // and the reader then maps over an empty range.
            writeInt(talviTec.size)
            talviTec.forEach {
                it.writeToParcel(dest, flags)
            }

            writeInt(excludeGroups.size)
            excludeGroups.forEach {
                writeString(it)
            }
            writeInt(score)
            writeString(tag)
            writeInt(position)
            writeInt(perks.size)
            perks.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    class PaidOptionGroupCreator : Parcelable.Creator<PaidOptionGroup> {
        override fun createFromParcel(parcel: Parcel): PaidOptionGroup {
            with(parcel) {
                // Kotlin evaluates constructor arguments left to right, so the reads happen in
                // write order; each !! throws if a null string comes back.
                return PaidOptionGroup(
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    (0 until readInt()).map { PaidOption.CREATOR.createFromParcel(this) },
                    (0 until readInt()).map { readString()!! }.toSet(),
                    readInt(),
                    readString()!!,
                    readInt(),
                    (0 until readInt()).map { Perk.CREATOR.createFromParcel(this) }
                )
            }
        }

        override fun newArray(size: Int): Array<PaidOptionGroup?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaidOptionGroup> = PaidOptionGroupCreator()
    }
}
