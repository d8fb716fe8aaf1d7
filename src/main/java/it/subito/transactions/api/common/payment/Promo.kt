package it.subito.transactions.api.common.payment

import android.os.Parcel
import android.os.Parcelable
import it.subito.galdarix.api.domain.Discount

/**
 * A promo that can be attached to a [PurchaseItem].
 *
 * @property name The name of the promo.
 * @property discount Optional discount details.
 */
data class Promo(
    val name: String,
    val discount: Discount?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes name, then discount. The creator reads them back in this order, and PurchaseItem
     * embeds this layout inline, so a change here also shifts its fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeParcelable(discount, flags)
    }

    class PromoCreator : Parcelable.Creator<Promo> {
        override fun createFromParcel(source: Parcel): Promo {
            return Promo(
                name = source.readString()!!,
                discount = source.readParcelable(Promo::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<Promo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Promo> = PromoCreator()
    }
}
