/*
 * Value list states: Idle, then SelectionState with the query, title, shown values, selected index
 * (default -1) and whether to show the no-result view.
 */
package it.subito.adin.impl.renbeto.steptwo.valuelist

import it.subito.adin.impl.renbeto.datamodel.formconfiguration.remote.FormItemValue
import app.mvi.ViewState2

sealed class AdinValueListState: ViewState2 {

    data object Idle: AdinValueListState()

    data class SelectionState(
        val currentQuery: String = "",
        val sectionTitle: String = "",
        val values: List<FormItemValue> = emptyList(),
        val selectedValueIndex: Int = -1,
        val showNoResult: Boolean = false
    ) : AdinValueListState()

}
