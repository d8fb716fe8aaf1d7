/*
 * Holds the detail screen's navigation arguments: a required isBuyerTab flag and an optional
 * transaction element. fromBundle rebuilds them from a Bundle, reading the optional element first
 * and then failing if the flag is absent.
 */
package it.subito.transactions.impl.actions.managemytransactions.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import it.subito.transactions.impl.common.domain.MMTTransactionElement
import java.io.Serializable

data class ManageMyTransactionsDetailFragmentArgs(
    val isBuyerTab: Boolean,
    val mmtTransactionElement: MMTTransactionElement?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ManageMyTransactionsDetailFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any read, so that a
            // parcelled MMTTransactionElement can be unmarshalled.
            bundle.classLoader = ManageMyTransactionsDetailFragmentArgs::class.java.classLoader
            val __mmtTransactionElement : MMTTransactionElement?
            if (bundle.containsKey("mmtTransactionElement")) {
                // A present key is cast only if the element type is Parcelable or Serializable,
                // and otherwise reading throws UnsupportedOperationException. An absent key yields
                // null.
                if (Parcelable::class.java.isAssignableFrom(MMTTransactionElement::class.java) ||
                    Serializable::class.java.isAssignableFrom(MMTTransactionElement::class.java))
                {
                    __mmtTransactionElement = bundle.get("mmtTransactionElement") as MMTTransactionElement?
                } else {
                    throw UnsupportedOperationException(MMTTransactionElement::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }

            else {

                __mmtTransactionElement = null
            }

            // A missing isBuyerTab throws IllegalArgumentException because it has no default,
            // whereas getBoolean alone would quietly return false.
            if (!bundle.containsKey("isBuyerTab")) {
                throw IllegalArgumentException("Required argument \"isBuyerTab\" is missing and does not have an android:defaultValue")
            }

            val __isBuyerTab = bundle.getBoolean("isBuyerTab")

            return ManageMyTransactionsDetailFragmentArgs(__isBuyerTab, __mmtTransactionElement)
        }

    }
}
