package it.subito.transactions.api.common.payment

import android.os.Parcel
import android.os.Parcelable

/**
 * A single line item of a purchase.
 *
 * @property type The type identifier for this line item.
 * @property label The label of the item.
 * @property prefixLabel Optional prefix for the label.
 * @property amount The amount for this item.
 * @property strikeThroughAmount Optional amount displayed with a strike-through.
 * @property promo Optional promo associated with this item.
 * @property isAd Whether this item refers to an ad.
 */
data class PurchaseItem(
    val type: String,
    val label: String,
    val prefixLabel: String?,
    val amount: Int,
    val strikeThroughAmount: Int?,
    val promo: Promo?,
    val isAd: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(label)
        dest.writeString(prefixLabel)
        dest.writeInt(amount)
        // Each nullable value is preceded by a 1 or 0 presence flag, because writeInt cannot carry
        // null. The creator reads the flag before deciding whether to read a value.
        strikeThroughAmount?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        promo?.let {
            dest.writeInt(1)
            // The Promo is written inline without a class name, so the creator must call
            // Promo.CREATOR directly rather than readParcelable.
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeInt(if (isAd) 1 else 0)
    }

    class PurchaseItemCreator : Parcelable.Creator<PurchaseItem> {
        override fun createFromParcel(source: Parcel): PurchaseItem {
            // Reads fields in exactly the write order. A null type or label throws on the non-null
            // assertion.
            return PurchaseItem(
                type = source.readString()!!,
                label = source.readString()!!,
                prefixLabel = source.readString(),
                amount = source.readInt(),
                strikeThroughAmount = if (source.readInt() != 0) source.readInt() else null,
                promo = if (source.readInt() != 0) Promo.CREATOR.createFromParcel(source) else null,
                isAd = source.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<PurchaseItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PurchaseItem> = PurchaseItemCreator()
    }
}
