/*
 * Abstract Parcelable base for a page of a larger result: total count, start offset, line count
 * and an optional pin. Each field is marked transient, so Java serialization and Gson's default
 * settings skip it, and subclasses supply the stored values by overriding.
 */
package it.subito.networking.model

import android.os.Parcelable

/**
 * class used to represent a query for list of elements with a total range.
 */
abstract class BaseListing(
        @field:Transient open val totalCount: Int,
        @field:Transient open val start: Int,
        @field:Transient open val lines: Int,
        @field:Transient open val pin: String?) : Parcelable {

    /**
     * Compares only the four base values, so instances of two different subclasses holding equal
     * values count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseListing) return false

        if (lines != other.lines) return false
        if (start != other.start) return false
        if (totalCount != other.totalCount) return false
        if (pin != other.pin) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes the same four values as equals, keeping equal listings at equal hash codes.
        var result = lines
        result = 31 * result + (pin?.hashCode() ?: 0)
        result = 31 * result + start
        result = 31 * result + totalCount
        return result
    }

}
