/*
 * Two button styles that parcel themselves by enum name and are read back through the CREATOR
 * field.
 */
package it.subito.transactions.impl.common.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
enum class ActionStyle : Parcelable {
    SOLID,
    OUTLINE;

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    class ActionStyleCreator : Parcelable.Creator<ActionStyle> {
        override fun createFromParcel(parcel: Parcel): ActionStyle {
            // valueOf throws IllegalArgumentException for any name other than SOLID or OUTLINE,
            // and a null string fails the non-null assertion.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ActionStyle?> = Array(size) { null }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionStyle> = ActionStyleCreator()
    }
}
