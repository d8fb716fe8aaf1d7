/*
 * Shows a list of form values in a Compose bottom sheet and hands the chosen one back to the
 * caller as a fragment result. Dependencies are injected in onAttach. In onViewCreated the model
 * is bound and then sent an OnSetup intent built from the fragment arguments. Taps and query edits
 * in the sheet become intents to the model. The model's ClosePageWithResult effect posts the
 * value's id and label under REQUEST_KEY and closes the sheet.
 */
package it.subito.adin.impl.renbeto.steptwo.valuelist

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.ui3.argumentLazyOrNull
import app.event.OneShotValue
import injection.FragmentInjector
import it.subito.adin.impl.renbeto.datamodel.formconfiguration.remote.FormItemValue
import it.subito.common.ui.compose.composables.bottomsheet.HybridCactusBottomSheet
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.ui.theme.CorporateTheme

class AdinValueListBottomSheet :
    HybridCactusBottomSheet(),
    MviView2<AdinValueListState, AdinValueListSideEffect, AdInValueListViewIntents>,
    MviView<AdinValueListState, AdinValueListSideEffect, AdInValueListViewIntents>
        by MviViewModel2<AdinValueListState, AdinValueListSideEffect, AdInValueListViewIntents>() {

    /**
     * Set by FragmentInjector in onAttach, so it is ready before onViewCreated binds it and before
     * BottomSheet reads its viewStateSource.
     */
    @Inject
    lateinit var model: AdInValueListView

    /**
     * All arguments are nullable; an absent one reaches OnSetup empty.
     */
    private val values by argumentLazyOrNull<ArrayList<FormItemValue>>(key = VALUES_KEY)

    private val widgetId by argumentLazyOrNull<String>(key = WIDGET_ID_KEY)

    private val title by argumentLazyOrNull<String>(key = TITLE_KEY)

    /**
     * A missing argument counts as false, so filtering is enabled only when the argument is
     * exactly true.
     */
    private val isFilterable by argumentLazyOrNull<Boolean>(key = IS_FILTERABLE_KEY)

    private val currentValueId by argumentLazyOrNull<String>(key = CURRENT_VALUE_ID_KEY)

    /**
     * Assigned only once BottomSheet has composed, which is why the effect handler checks
     * isInitialized before calling it.
     */
    lateinit var parentDismiss: () -> Unit

    /**
     * Acts only when consume() returns non-null.
     */
    override val sideEffectObserver: Observer<OneShotValue<AdinValueListSideEffect>> = Observer {
        it.consume()?.run {
            when (this) {
                is AdinValueListSideEffect.ClosePageWithResult -> {
                    lifecycleScope.launch {
                        // The 100 ms wait runs in lifecycleScope, so the result and the close are
                        // dropped if the fragment's lifecycle is destroyed first.
                        delay(100)
                        val bundle = Bundle()
                        // These bundle keys are literals, not companion constants, so listeners on
                        // REQUEST_KEY must read exactly these two strings.
                        bundle.putString("EXTRA_VALUE_ID", value.value)
                        bundle.putString("EXTRA_LABEL", value.label)
                        setFragmentResult(REQUEST_KEY, bundle)
                        // Without a dismiss callback from the hosting layout, the sheet closes itself
                        if (this@AdinValueListBottomSheet::parentDismiss.isInitialized) {
                            this@AdinValueListBottomSheet.parentDismiss.invoke()
                        } else {
                            this@AdinValueListBottomSheet.dismiss()
                        }
                    }
                }
            }
        }
    }

    @Composable
    override fun GetTheme(content: @Composable () -> Unit) {
        CorporateTheme(content = content)
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so the model is set before any later lifecycle
        // step uses it.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The model is bound to this view and lifecycle before OnSetup is dispatched below.
        MviBinder.bind(
            view = this,
            model = model,
            lifecycleOwner = this
        )
        super.onViewCreated(view, savedInstanceState)
        dispatchViewIntent(
            AdInValueListViewIntents.OnSetup(
                title.orEmpty(),
                widgetId.orEmpty(),
                currentValueId.orEmpty(),
                values ?: ArrayList()
            )
        )
    }

    @Composable
    override fun BottomSheet(modifier: Modifier, hideAndDismiss: () -> Unit) {
        // observeAsState has no initial value here, so state is null until the model first emits.
        val state = model.viewStateSource.observeAsState().value
        ValueListBottomSheet(
            modifier = modifier,
            state = state,
            enabled = isFilterable == true,
            onValueSelectedAtIndex = ::onValueClick,
            onQueryChange = { dispatchViewIntent(AdInValueListViewIntents.OnQueryChange(it)) },
            onBack = {
               dismiss()
            },
        )
        // Reassigned on every composition, keeping the latest hide-and-dismiss callback from the
        // hosting sheet.
        parentDismiss = hideAndDismiss
    }

    companion object {

        const val VALUES_KEY = "VALUES_KEY"

        const val WIDGET_ID_KEY = "WIDGET_ID_KEY"

        const val TITLE_KEY = "TITLE_KEY"

        const val REQUEST_KEY = "REQUEST_KEY"

        const val IS_FILTERABLE_KEY = "IS_FILTERABLE_KEY"

        const val CURRENT_VALUE_ID_KEY = "CURRENT_VALUE_ID_KEY"
    }

    /**
     * The index is a position in the values of the current state, not a value id.
     */
    private fun onValueClick(index: Int) {
        dispatchViewIntent(AdInValueListViewIntents.OnValueSelected(index))
    }

}
