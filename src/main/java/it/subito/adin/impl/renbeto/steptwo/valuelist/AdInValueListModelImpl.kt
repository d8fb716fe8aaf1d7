/*
 * Drives a searchable single-choice list. OnSetup loads the values and the preselected id, query
 * intents feed a state flow, and a combined flow of query and values rebuilds the shown list
 * inside SelectionState. Picking a row stores its index and emits a side effect that closes the
 * page with the chosen item. Filtering acts only once the state is SelectionState, so OnSetup must
 * come first.
 */
package it.subito.adin.impl.renbeto.steptwo.valuelist

import app.mvi.viewState
import app.mvi.setViewState
import app.mvi.emitSideEffect
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.OneShotValue
import it.subito.adin.impl.renbeto.datamodel.formconfiguration.remote.FormItemValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.mvi.MviModelImpl
import app.mvi.MviViewModel

class AdInValueListModelImpl : ViewModel(), AdInValueListView,
    MviViewModel<AdinValueListState, AdinValueListSideEffect, AdInValueListViewIntents> by MviModelImpl(
        AdinValueListState.Idle,
        false
    ) {

    private val queryFlow = MutableStateFlow("")
    private val valuesFlow = MutableStateFlow(emptyList<FormItemValue>())
    /**
     * Id set by OnSetup and compared with FormItemValue.value to find the highlighted row, in
     * either the full list or the filtered one.
     */
    private var selectedValueId = ""

    override val viewIntentObserver: Observer<OneShotValue<AdInValueListViewIntents>> =
        Observer { intent -> handleIntent(intent.consume()) }

    init {
        // collect() takes no action; it only keeps the combined flow running for the ViewModel's
        // lifetime.
        viewModelScope.launch {
            // Filtering is a trimmed, case-insensitive substring match on the label. With labels
            // Red, Green and Blue and the query " re ", Red and Green stay. Emissions before
            // OnSetup change nothing, because the state is not yet SelectionState.
            combine(queryFlow, valuesFlow) { query, values ->
                val filtered = values.filterTo(ArrayList()) {
                    it.label.contains(query.trim(), ignoreCase = true)
                }
                val selectedIndex = indexOfSelected(filtered)
                (viewState as? AdinValueListState.SelectionState)?.applyFilter(
                    query,
                    filtered,
                    values,
                    selectedIndex
                )
            }.collect()
        }
    }

    private fun handleIntent(intent: AdInValueListViewIntents?) {
        // A null from consume() falls through to the no-op branch.
        when (intent) {
            is AdInValueListViewIntents.OnSetup -> {
                selectedValueId = intent.currentSelectedValueId
                val title = intent.title
                val values = intent.values
                valuesFlow.value = values
                setViewState(
                    AdinValueListState.SelectionState(
                        sectionTitle = title,
                        values = values,
                        selectedValueIndex = indexOfSelected(values)
                    )
                )
            }

            is AdInValueListViewIntents.OnValueSelected -> {
                val stateUpdated = viewState as? AdinValueListState.SelectionState ?: return
                // The index points into the list now shown, which may be filtered, not into the
                // full list from OnSetup.
                val item = stateUpdated.values[intent.index]
                val newState = stateUpdated.copy(
                    selectedValueIndex = intent.index
                )
                setViewState(newState)
                this.emitSideEffect(
                    AdinValueListSideEffect.ClosePageWithResult(item)
                )
            }

            is AdInValueListViewIntents.OnQueryChange -> {
                queryFlow.value = intent.query
            }

            AdInValueListViewIntents.OnQueryClear -> {
                // The full list is restored at once. The combine in init runs again only if the
                // query really changed, since a StateFlow skips an equal value, and then
                // recomputes the selected index and the no-result flag.
                queryFlow.value = ""
                val stateUpdated = viewState as? AdinValueListState.SelectionState
                val newState = stateUpdated?.copy(
                    currentQuery = "",
                    values = valuesFlow.value
                ) ?: AdinValueListState.Idle
                setViewState(newState)
            }

            null -> Unit
        }
    }

    private fun AdinValueListState.SelectionState.applyFilter(
        query: String,
        filtered: ArrayList<FormItemValue>,
        allValues: List<FormItemValue>,
        selectedIndex: Int
    ) {
        if (filtered.isEmpty()) {
            // No match: keep only the first value and flag the empty result
            val noResultItem = allValues.first()
            // The kept item is highlighted, at index 0, only when it is the preselected value;
            // otherwise the index is -1.
            val stateUpdated = copy(
                currentQuery = query,
                values = listOf(noResultItem),
                selectedValueIndex = if (selectedValueId == noResultItem.value) 0 else -1,
                showNoResult = true
            )
            setViewState(stateUpdated)
        } else {
            val state = copy(
                currentQuery = query,
                values = filtered,
                selectedValueIndex = selectedIndex,
                showNoResult = false
            )
            setViewState(state)
        }
    }

    /**
     * Returns -1 when no item's value equals selectedValueId.
     */
    private fun indexOfSelected(values: ArrayList<FormItemValue>) =
        values.indexOfFirst { it.value == selectedValueId }
}
