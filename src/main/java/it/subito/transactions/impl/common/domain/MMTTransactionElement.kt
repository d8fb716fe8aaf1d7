/*
 * Parcelable pairing of a TransactionData with its MMTState: the transaction is written inline
 * through its own writeToParcel, then the state as a typed Parcelable, and createFromParcel reads
 * them back in the same order.
 */
package it.subito.transactions.impl.common.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import it.subito.transactions.api.common.domain.MMTState

@StabilityInferred(parameters = 0)
data class MMTTransactionElement(
    val transaction: TransactionData,
    val state: MMTState
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        transaction.writeToParcel(parcel, flags)
        parcel.writeParcelable(state, flags)
    }

    companion object CREATOR : Parcelable.Creator<MMTTransactionElement> {
        override fun createFromParcel(parcel: Parcel): MMTTransactionElement {
            // The state is read with this class's class loader and asserted non-null, so a parcel
            // holding a null state throws.
            return MMTTransactionElement(
                transaction = TransactionData.CREATOR.createFromParcel(parcel),
                state = parcel.readParcelable<MMTState>(MMTTransactionElement::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<MMTTransactionElement?> {
            return arrayOfNulls(size)
        }
    }
}
