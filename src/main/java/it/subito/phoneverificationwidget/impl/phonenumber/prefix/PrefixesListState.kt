/*
 * Prefix list state is either Idle or a selection of items with a chosen index, which defaults to
 * an empty list and index 0.
 */
package it.subito.phoneverificationwidget.impl.phonenumber.prefix

import app.mvi.ViewState2

sealed class PrefixesListState : ViewState2 {

    data object Idle : PrefixesListState()

    data class SelectionState(
        val values: List<PrefixItemValue> = emptyList(),
        val selectedValueIndex: Int = 0,
    ) : PrefixesListState()
}
