/*
 * Describes one priced line of a purchase: its type, labels, amount, an optional struck-through
 * amount, an optional Promo and an ad flag. It is parcelled in a fixed field order that
 * PurchaseItemCreator mirrors. PricesData writes and reads these items inline, so any layout
 * change here shifts every field that follows in a PricesData parcel.
 */
package it.subito.transactions.impl.payment.domain

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class PurchaseItem(
    val type: String,
    val label: String,
    val prefixLabel: String?,
    val amount: Int,
    val strikeThroughAmount: Int?,
    val promo: Promo?,
    val isAd: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(this.type)
        dest.writeString(this.label)
        // prefixLabel may be null. writeString stores a null directly, so unlike the nullable Int
        // below, no marker is needed.
        dest.writeString(this.prefixLabel)
        dest.writeInt(this.amount)
        // A nullable Int takes two slots when present. An amount of 500 struck from 700 writes
        // 500, then 1, then 700; without a strike-through, it writes 500, then 0.
        if (this.strikeThroughAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.strikeThroughAmount)
        }
        if (this.promo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.promo.writeToParcel(dest, flags)
        }
        dest.writeInt(if (this.isAd) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PurchaseItem> = PurchaseItemCreator()
    }

    class PurchaseItemCreator : Parcelable.Creator<PurchaseItem> {
        override fun createFromParcel(parcel: Parcel): PurchaseItem {
            val parcelType = parcel.readString()!!
            val parcelLabel = parcel.readString()!!
            val parcelPrefixLabel = parcel.readString()
            val parcelAmount = parcel.readInt()
            val parcelStrikeThroughAmount = if (parcel.readInt() == 0) null else parcel.readInt()
            val parcelPromo = if (parcel.readInt() == 0) null else Promo.CREATOR.createFromParcel(parcel)
            val parcelIsAd = parcel.readInt() != 0
            return PurchaseItem(parcelType, parcelLabel, parcelPrefixLabel, parcelAmount,
                parcelStrikeThroughAmount, parcelPromo, parcelIsAd)
        }

        override fun newArray(size: Int): Array<PurchaseItem?> {
            return arrayOfNulls(size)
        }
    }
}
