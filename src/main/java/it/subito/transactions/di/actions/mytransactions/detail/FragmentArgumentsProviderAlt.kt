/*
 * Returns the fragment's arguments each time it is invoked, and throws an IllegalStateException
 * naming the fragment when they are null.
 */
package it.subito.transactions.di.actions.mytransactions.detail

import android.os.Bundle
import it.subito.transactions.impl.actions.managemytransactions.detail.ManageMyTransactionsDetailFragment

internal class FragmentArgumentsProviderAlt(
    private val fragment: ManageMyTransactionsDetailFragment,
) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments ?: error("Fragment $fragment has null arguments")
    }
}
