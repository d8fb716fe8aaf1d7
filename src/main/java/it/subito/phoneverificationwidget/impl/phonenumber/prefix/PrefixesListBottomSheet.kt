/*
 * Bottom sheet that lists dialling prefixes read from its fragment arguments and lets the user
 * pick one through an MVI model. After injection and binding, it sends OnSetup with the current
 * prefix and the list, and the model answers with a SelectionState marking the matching row.
 * Tapping a row sends its index to the model, which emits ClosePageWithResult. The sheet then
 * posts the chosen prefix label as a fragment result and closes itself.
 */
package it.subito.phoneverificationwidget.impl.phonenumber.prefix

import injection.FragmentInjector
import app.event.OneShotValue
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviViewModel2 as MviViewImpl
import app.ui.theme.CorporateTheme
import app.ui.theme.Dimensions
import app.ui3.argumentLazyWithDefault
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import it.subito.common.ui.compose.composables.bottomsheet.BottomSheetContainer
import it.subito.common.ui.compose.composables.bottomsheet.HybridCactusBottomSheet
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class PrefixesListBottomSheet :
    HybridCactusBottomSheet(),
    MviView<PrefixesListState, PrefixSideEffect, PrefixesListViewIntents> by MviViewImpl() {

    /**
     * Injected in onAttach, so it is set before onViewCreated binds it.
     */
    @Inject
    lateinit var model: PrefixesListViewModel

    /**
     * Set from the composable BottomSheet on each composition, so it stays uninitialised until the
     * sheet has first been composed.
     */
    lateinit var hideAndDismiss: () -> Unit

    /**
     * Entries passed in the arguments; an empty list is used when the key is absent.
     */
    private val values: ArrayList<PrefixItemValue> by argumentLazyWithDefault(VALUES_KEY, ArrayList())
    /**
     * Prefix label currently chosen; the empty default matches no entry, so no row starts
     * selected.
     */
    private val currentValue: String by argumentLazyWithDefault(CURRENT_VALUE_KEY, "")

    override val sideEffectObserver: Observer<OneShotValue<PrefixSideEffect>> = Observer {
        // consume() yields null once the value has already been handled, so a re-delivered side
        // effect does nothing.
        when (val sideEffect = it.consume()) {
            is PrefixSideEffect.ClosePageWithResult -> lifecycleScope.launch {
                // Brief delay before delivering the result
                delay(timeMillis = 100)

                // The bundle carries only the prefix label, for example "+39", not the country
                // label.
                val bundle = Bundle().apply {
                    putString(
                        "EXTRA_PREFIX_SELECTED_RESULT",
                        sideEffect.value.prefixLabel,
                    )
                }

                setFragmentResult("REQUEST_KEY", bundle)

                // Closing uses the sheet's hide-and-dismiss callback when composition has supplied
                // it, and falls back to a plain dismiss otherwise.
                if (::hideAndDismiss.isInitialized) hideAndDismiss() else dismiss()
            }

            null -> Unit
        }
    }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach so the model exists before any lifecycle
        // callback uses it.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binding comes before the OnSetup dispatch so the model is already listening when the
        // intent arrives.
        MviBinder.bind(this, model, this)
        super.onViewCreated(view, savedInstanceState)

        // Sent on every view creation, so the state is rebuilt from the arguments each time, for
        // example after recreation.
        dispatchViewIntent(PrefixesListViewIntents.OnSetup(currentValue, values))
    }

    @Composable
    override fun BottomSheet(
        modifier: Modifier,
        hideAndDismiss: () -> Unit,
    ) {
        // Null until the model's LiveData delivers a first state.
        val state by model.viewStateSource.observeAsState()

        Content(
            values = values,
            state = state,
            modifier = modifier,
        )

        this.hideAndDismiss = hideAndDismiss
    }

    @Composable
    override fun GetTheme(content: @Composable () -> Unit) {
        CorporateTheme(content = content)
    }

    @Composable
    fun Content(
        values: ArrayList<PrefixItemValue>,
        state: PrefixesListState?,
        modifier: Modifier,
    ) {
        // Nothing is drawn while the state is null or Idle, that is, before OnSetup has been
        // handled.
        when (state) {
            PrefixesListState.Idle -> Unit
            is PrefixesListState.SelectionState -> {
                val selectedIndex = state.selectedValueIndex
                BottomSheetContainer(modifier, Arrangement.spacedBy(Dimensions.spacingSm)) {
                    // Rows iterate the fragment's own list, the same one sent in OnSetup, so a
                    // row's index points to the same entry in the model's state.values.
                    values.forEachIndexed { index, value ->
                        Row(
                            modifier = Modifier.selectable(
                                selected = index == selectedIndex,
                                onClick = { dispatchViewIntent(PrefixesListViewIntents.OnValueSelected(index)) },
                            ),
                        ) {
                            BasicText(text = value.countryLabel)
                            BasicText(text = value.prefixLabel)
                        }
                    }
                }
            }

            null -> Unit
        }
    }
}

/**
 * Argument keys under which the list and the current prefix label are read.
 */
private const val VALUES_KEY = "VALUES_KEY"
private const val CURRENT_VALUE_KEY = "CURRENT_VALUE_KEY"
