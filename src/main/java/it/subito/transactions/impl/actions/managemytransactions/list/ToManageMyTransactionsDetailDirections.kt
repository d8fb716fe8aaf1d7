/*
 * Navigation directions to the transaction detail destination: packs the selected element and the
 * tab role into an argument bundle and gives the directions value equality over those two fields.
 */
package it.subito.transactions.impl.actions.managemytransactions.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import it.subito.transactions.impl.common.domain.MMTTransactionElement
import java.io.Serializable

class ToManageMyTransactionsDetailDirections(
    private val mmtTransactionElement: MMTTransactionElement?,
    private val isBuyerTab: Boolean,
) : NavDirections {
    override val actionId: Int get() = R.id.toManageMyTransactionDetail

    @Suppress("CyclomaticComplexMethod")
    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read of arguments.
            val result = Bundle()
            // The element's class decides the storage method at runtime; if it is neither
            // Parcelable nor Serializable, no element key is written and only isBuyerTab is
            // present. A null element is stored under the key as null.
            if (Parcelable::class.java.isAssignableFrom(MMTTransactionElement::class.java)) {
                result.putParcelable("mmtTransactionElement", this.mmtTransactionElement)
            } else if (Serializable::class.java.isAssignableFrom(MMTTransactionElement::class.java)) {
                result.putSerializable("mmtTransactionElement", this.mmtTransactionElement as Serializable?)
            }
            result.putBoolean("isBuyerTab", this.isBuyerTab)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class.java != other::class.java) return false

        other as ToManageMyTransactionsDetailDirections

        // Equality requires the same runtime class and equal isBuyerTab and element values,
        // consistent with hashCode below.
        if (this.isBuyerTab != other.isBuyerTab) return false
        if (this.mmtTransactionElement != other.mmtTransactionElement) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines both fields with the factor 31; a null element contributes 0, e.g. isBuyerTab
        // true (1231) with a null element gives 31 * 1231 = 38161.
        var result = this.isBuyerTab.hashCode()
        result = 31 * result + (this.mmtTransactionElement?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "ToManageMyTransactionsDetail(isBuyerTab=${this.isBuyerTab}, mmtTransactionElement=${this.mmtTransactionElement})"
}
