/*
 * Navigation directions to the GalroDex destination, carrying one error code string under the key
 * errorCode; equality and hashing depend only on that code.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.stepone

import android.os.Bundle
import androidx.navigation.NavDirections

internal class ToGalroDexDirections(
    private val errorCode: String
) : NavDirections {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToGalroDexDirections) return false
        if (errorCode != other.errorCode) return false
        return true
    }

    override val actionId: Int
        get() = 2131364523

    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read of arguments, so each caller gets its own copy.
            val result = Bundle()
            result.putString("errorCode", errorCode)
            return result
        }

    override fun hashCode(): Int {
        return errorCode.hashCode()
    }

    override fun toString(): String {
        return "ToGalroDex(errorCode=$errorCode)"
    }
}
