/*
 * Exposes a fragment's arguments as a function returning a Bundle, reading them again on each
 * call.
 */
package it.subito.transactions.di.actions.mytransactions.detail

import android.os.Bundle
import it.subito.transactions.impl.actions.managemytransactions.detail.ManageMyTransactionsDetailFragment

/**
 * Provides the fragment's arguments, failing if they are null.
 */
internal class FragmentArgumentsProvider(private val fragment: ManageMyTransactionsDetailFragment) : () -> Bundle {
    override fun invoke(): Bundle {
        // When the arguments are null, error throws an IllegalStateException whose message names
        // the fragment.
        return fragment.arguments ?: error("Fragment $fragment has null arguments")
    }
}
