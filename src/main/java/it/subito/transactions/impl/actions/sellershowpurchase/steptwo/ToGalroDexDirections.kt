/*
 * Navigation direction for the toGalroDex action that hands over an error code, rebuilding the
 * argument bundle on every read.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.steptwo

import android.os.Bundle
import androidx.navigation.NavDirections
import it.subito.transactions.impl.R

internal data class ToGalroDex(private val errorCode: String) : NavDirections {
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("errorCode", errorCode)
            return bundle
        }

    override val actionId: Int
        get() = R.id.toGalroDex
}
