/*
 * Pairs a promotion name with an optional Discount. It writes the name first, then a 0/1 presence
 * marker, then the discount's own layout when one is present. PromoCreator reads the same order
 * back.
 */
package it.subito.transactions.impl.payment.domain

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class Promo(
    val name: String,
    val discount: Discount?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(this.name)
        if (this.discount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.discount.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Promo> = PromoCreator()
    }

    class PromoCreator : Parcelable.Creator<Promo> {
        override fun createFromParcel(parcel: Parcel): Promo {
            // The !! throws if the name was written as null, which the non-null name property
            // rules out.
            val parcelName = parcel.readString()!!
            val parcelDiscount = if (parcel.readInt() == 0) null else parcelableCreator<Discount>().createFromParcel(parcel)
            return Promo(parcelName, parcelDiscount)
        }

        override fun newArray(size: Int): Array<Promo?> {
            return arrayOfNulls(size)
        }
    }
}
