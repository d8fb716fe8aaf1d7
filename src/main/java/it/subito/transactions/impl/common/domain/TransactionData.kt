/*
 * Holds one transaction's parties, state, item, price, ad and shipping details and moves them
 * through an Android Parcel by hand. writeToParcel writes each field in a fixed order, and the
 * CREATOR reads them back in exactly that order, so the two must always change together. Nested
 * values (actions, state info, ad info, shipping info) are written with their own writeToParcel
 * and read back with their own CREATOR. The nullable integers and the shipping info are preceded
 * by an int presence flag.
 */
package it.subito.transactions.impl.common.domain

import android.os.Parcel
import android.os.Parcelable
import it.subito.transactions.api.common.domain.RetailType
import it.subito.transactions.api.common.domain.TrxState
import it.subito.transactions.impl.shipment.domain.ShippingInfo

data class TransactionData(
    val id: String,
    val type: String,
    val actions: List<Action>,
    val buyerId: String,
    val buyerName: String?,
    val sellerId: String,
    val sellerName: String?,
    val state: TrxState,
    val stateInfo: StateInfo,
    val itemId: String,
    val itemPrice: Int?,
    val adInfo: AdInfo,
    val sellerRevenue: Int?,
    val shippingInfo: ShippingInfo?,
    val updatedAt: String?,
    val retailType: RetailType,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionData> = object : Parcelable.Creator<TransactionData> {
                override fun createFromParcel(source: Parcel): TransactionData {
                    val id = source.readString()!!
                    val type = source.readString()!!
                    // Actions are stored as a count followed by each action, without per-item markers.
                    val actionsSize = source.readInt()
                    val actions = ArrayList<Action>(actionsSize)
                    repeat(actionsSize) { actions.add(Action.CREATOR.createFromParcel(source)) }
                    // Constructor arguments are read by position, so the reads below follow the
                    // write order from buyerId through retailType; reordering either side shifts
                    // every later field.
                    return TransactionData(
                        id,
                        type,
                        actions,
                        source.readString()!!,
                        source.readString(),
                        source.readString()!!,
                        source.readString(),
                        source.readParcelable<TrxState>(TransactionData::class.java.classLoader)!!,
                        StateInfo.CREATOR.createFromParcel(source)!!,
                        source.readString()!!,
                        if (source.readInt() == 0) null else source.readInt(),
                        AdInfo.CREATOR.createFromParcel(source)!!,
                        if (source.readInt() == 0) null else source.readInt(),
                        if (source.readInt() == 0) null else ShippingInfo.CREATOR.createFromParcel(source),
                        source.readString(),
                        source.readParcelable<RetailType>(TransactionData::class.java.classLoader)!!,
                    )
                }
                override fun newArray(size: Int): Array<out TransactionData?> = arrayOfNulls(size)
            }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(type)
        writeInt(actions.size)
        for (action in actions) {
            action.writeToParcel(dest, flags)
        }
        writeString(buyerId)
        writeString(buyerName)
        writeString(sellerId)
        writeString(sellerName)
        writeParcelable(state, flags)
        stateInfo.writeToParcel(dest, flags)
        writeString(itemId)
        // An optional price takes one int when absent (flag 0) and two ints when present (flag 1,
        // then the price).
        if (itemPrice == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(itemPrice)
        }
        adInfo.writeToParcel(dest, flags)
        if (sellerRevenue == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(sellerRevenue)
        }
        if (shippingInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Shipping info is written only when present, which matches the flag check in
            // createFromParcel.
            shippingInfo.writeToParcel(dest, flags)
        }
        writeString(updatedAt)
        writeParcelable(retailType, flags)
    }
}
