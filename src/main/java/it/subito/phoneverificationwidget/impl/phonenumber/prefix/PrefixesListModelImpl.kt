/*
 * Holds the prefix sheet's selection state, starting Idle, and reacts to intents consumed from its
 * observer. OnSetup turns the list and current prefix into a SelectionState. OnValueSelected
 * stores the chosen index and emits ClosePageWithResult with that entry.
 */
package it.subito.phoneverificationwidget.impl.phonenumber.prefix

import app.mvi.viewState
import app.mvi.setViewState
import app.mvi.emitSideEffect
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.event.OneShotValue
import app.mvi.MviViewModel as MviModel
import app.mvi.MviModelImpl

internal class PrefixesListModelImpl :
    ViewModel(),
    PrefixesListViewModel,
    MviModel<PrefixesListState, PrefixSideEffect, PrefixesListViewIntents> by MviModelImpl(
        PrefixesListState.Idle,
        false,
    ) {

    override val viewIntentObserver: Observer<OneShotValue<PrefixesListViewIntents>> = Observer { intent ->
        handleIntent(intent)
    }

    private fun handleIntent(intent: OneShotValue<PrefixesListViewIntents>) {
        // Each intent is consumed once; an already consumed one arrives as null and is ignored.
        when (val i = intent.consume()) {
            is PrefixesListViewIntents.OnSetup -> handleOnSetup(i)
            is PrefixesListViewIntents.OnValueSelected -> handleOnValueSelected(i)
            null -> Unit
        }
    }

    private fun handleOnSetup(viewIntent: PrefixesListViewIntents.OnSetup) {
        // Yields -1 when no label matches, for example "+39" absent from the list, and then no row
        // is marked selected.
        val selectedIndex = viewIntent.values.indexOfFirst {
            it.prefixLabel == viewIntent.currentSelectedPrefix
        }

        setViewState(
            PrefixesListState.SelectionState(
                values = viewIntent.values,
                selectedValueIndex = selectedIndex,
            )
        )
    }

    private fun handleOnValueSelected(viewIntent: PrefixesListViewIntents.OnValueSelected) {
        val selectedIndex = viewIntent.index

        // Selection is acted on only after setup has produced a SelectionState; while Idle it is
        // ignored.
        when (val currentState = viewState) {
            is PrefixesListState.SelectionState -> {
                val value = currentState.values.get(index = selectedIndex)
                // The state is updated before the side effect, so the tapped row shows as selected
                // during the short delay before the sheet closes.
                setViewState(currentState.copy(selectedValueIndex = selectedIndex))
                emitSideEffect(PrefixSideEffect.ClosePageWithResult(value))
            }

            else -> {}
        }
    }
}
