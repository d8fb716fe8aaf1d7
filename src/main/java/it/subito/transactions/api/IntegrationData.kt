/*
 * Moves one transaction integration's identifiers and flags between Android components by writing
 * them into a Parcel and reading them back in the same order. writeToParcel and
 * IntegrationDataCreator must stay in step field by field, so adding or reordering a field means
 * changing both.
 */
package it.subito.transactions.api

import android.os.Parcel
import android.os.Parcelable
import transactions.TransactionType

data class IntegrationData(

    val transactionType: TransactionType,

    val transactionId: String,

    val sellerId: String,

    val buyerId: String,

    val itemId: String,

    val canOpenDispute: Boolean,

    val integrationAction: IntegrationAction,

    val fallbackUrl: String,

    val isBuyNowFlow: Boolean,

    val askForShippingPrice: Boolean?,

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(transactionType.name)
        out.writeString(transactionId)
        out.writeString(sellerId)
        out.writeString(buyerId)
        out.writeString(itemId)
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (canOpenDispute) 1 else 0)
        // The action writes its own fields here, so its creator must read exactly those before
        // fallbackUrl is read.
        integrationAction.writeToParcel(out, flags)
        out.writeString(fallbackUrl)
        out.writeInt(if (isBuyNowFlow) 1 else 0)
        // A leading 1/0 marks whether the nullable flag is present
        askForShippingPrice?.let { value ->
            out.writeInt(1)
            out.writeInt(if (value) 1 else 0)
        } ?: run {
            out.writeInt(0)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<IntegrationData> = IntegrationDataCreator()

    }

    class IntegrationDataCreator : Parcelable.Creator<IntegrationData> {
        override fun createFromParcel(parcel: Parcel): IntegrationData {
            return IntegrationData(
                transactionType = TransactionType.valueOf(parcel.readString()!!),
                transactionId = parcel.readString()!!,
                sellerId = parcel.readString()!!,
                buyerId = parcel.readString()!!,
                itemId = parcel.readString()!!,
                canOpenDispute = parcel.readInt() != 0,
                integrationAction = IntegrationAction.CREATOR.createFromParcel(parcel),
                fallbackUrl = parcel.readString()!!,
                isBuyNowFlow = parcel.readInt() != 0,
                askForShippingPrice = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            )
        }

        override fun newArray(size: Int): Array<IntegrationData?> {
            return arrayOfNulls(size)
        }
    }
}
