/*
 * Intents the prefix sheet sends: setup with the current prefix label and full list, and a row
 * selection by index.
 */
package it.subito.phoneverificationwidget.impl.phonenumber.prefix

import app.mvi.ViewIntent

internal sealed class PrefixesListViewIntents : ViewIntent {

    /**
     * The index is a position in the list sent with OnSetup.
     */
    data class OnValueSelected(val index: Int) : PrefixesListViewIntents()

    internal data class OnSetup(
        val currentSelectedPrefix: String,
        val values: ArrayList<PrefixItemValue>,
    ) : PrefixesListViewIntents()
}
