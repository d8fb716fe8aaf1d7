/*
 * Inputs the value-list model reacts to: setup with title, preselected id and values, a row pick,
 * query edits and query clearing.
 */
package it.subito.adin.impl.renbeto.steptwo.valuelist

import it.subito.adin.impl.renbeto.datamodel.formconfiguration.remote.FormItemValue
import app.mvi.ViewIntent

sealed class AdInValueListViewIntents : ViewIntent {
    data class OnSetup(
        val title: String,
        val widgetId: String,
        val currentSelectedValueId: String,
        val values: ArrayList<FormItemValue>
    ) : AdInValueListViewIntents()

    /**
     * index is a position in the currently shown list.
     */
    data class OnValueSelected(val index: Int) : AdInValueListViewIntents()
    data class OnQueryChange(val query: String) : AdInValueListViewIntents()
    data object OnQueryClear : AdInValueListViewIntents()
}
