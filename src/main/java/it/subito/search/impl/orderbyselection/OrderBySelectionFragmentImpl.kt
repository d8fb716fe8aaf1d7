/*
 * Bottom sheet that lists sort orders from the model's view state, themed by the vertical of the
 * current category argument. Clicks become view intents that the sheet's actions send to the
 * model. The model's effects come back through sideEffectObserver. A selection is published as a
 * fragment result before the sheet closes, and the help link launches its URL. MviBinder wires the
 * view and the model in onViewCreated against the view lifecycle.
 */
package it.subito.search.impl.orderbyselection

import ads2.Category2
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.compose.actions.rememberBlockAction
import app.compose.actions.rememberInputAction
import app.event.OneShotValue
import app.ui3.argumentLazyWithDefault
import injection.FragmentInjector
import it.subito.common.ui.compose.composables.bottomsheet.HybridCactusBottomSheet
import it.subito.search.impl.orderbyselection.composable.OrderBySelectionBottomSheet
import javax.inject.Inject
import app.campaigns.UrlLauncher
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.ordering.OrderBySelectionContract
import app.ordering.OrderBySelectionViewState
import vertical.VerticalInteractor
import obraro.obraRo

class OrderBySelectionFragmentImpl :
    HybridCactusBottomSheet(),
    MviView<OrderBySelectionViewState, OrderBySelectionEffect, OrderBySelectionViewIntent>,
    MviView2<OrderBySelectionViewState, OrderBySelectionEffect, OrderBySelectionViewIntent> {

    @Inject
    lateinit var model: OrderBySelectionContract

    @Inject
    lateinit var tracker: UrlLauncher

    @Inject
    lateinit var verticalInteractor: VerticalInteractor

    /**
     * Holds the intent LiveData and the view-state observer that this view exposes to the binder
     * through the overrides below.
     */
    private val viewStore = MviViewModel2<OrderBySelectionViewState, OrderBySelectionEffect, OrderBySelectionViewIntent>()
    /**
     * Without a "currentCategory" argument the all-categories id is used, which also picks the
     * theme's vertical.
     */
    private val currentCategory by argumentLazyWithDefault("currentCategory", Category2.TUTTE_LE_CATEGORIE.id)
    /**
     * Each OneShotValue is read once with getContentIfNotHandled, and a null result is ignored, so
     * a redelivered effect does not set the result or launch the page twice.
     */
    private val sideEffectObserverImpl = Observer<OneShotValue<OrderBySelectionEffect>> { event ->
        when (val effect = event.getContentIfNotHandled()) {
            is OrderBySelectionEffect.OrderBySelected -> {
                // The listeners (search and shop results) read request key "onOrderBySelection" and
                // bundle key "selectedOrderBy". The result is set before dismiss.
                setFragmentResult(
                    requestKey = "onOrderBySelection",
                    result = bundleOf("selectedOrderBy" to effect.orderByValue)
                )
                dismiss()
            }

            is OrderBySelectionEffect.OpenHelpPage -> {
                // Uses the injected UrlLauncher with the fragment's context to open the effect's
                // fixed help URL.
                tracker.launch(requireContext(), effect.url)
            }

            null -> Unit
        }
    }

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding to viewLifecycleOwner ties observation to the view, so it stops when the view is
        // destroyed and is redone for a new view.
        MviBinder.bind(
            view = this,
            model = model,
            lifecycleOwner = viewLifecycleOwner,
        )
    }

    @Composable
    override fun GetTheme(content: @Composable () -> Unit) {
        obraRo(vertical = verticalInteractor.findVertical(currentCategory), content = content)
    }

    @Composable
    override fun BottomSheet(modifier: Modifier, hideAndDismiss: () -> Unit) {
        // An empty default state is shown until the model's viewStateSource emits.
        val viewState by model.viewStateSource.observeAsState(OrderBySelectionViewState())
        // Item clicks build an ItemClick from the clicked value. The link always dispatches the
        // single LinkClick object.
        OrderBySelectionBottomSheet(
            viewState.sortOrders,
            rememberBlockAction(model, remember { OrderBySelectionViewIntent::ItemClick }),
            rememberInputAction(model, OrderBySelectionViewIntent.LinkClick),
        )
    }

    override fun dispatchViewIntent(viewIntent: OrderBySelectionViewIntent) {
        viewStore.dispatchViewIntent(viewIntent)
    }

    override val viewIntentLiveData: MutableLiveData<OneShotValue<OrderBySelectionViewIntent>> get() = viewStore.viewIntentLiveData

    override val viewStateObserver: Observer<OrderBySelectionViewState> get() = viewStore.viewStateObserver

    /**
     * Unlike the other two properties, side effects go to this fragment's own observer, not to
     * viewStore.
     */
    override val sideEffectObserver: Observer<OneShotValue<OrderBySelectionEffect>> get() = sideEffectObserverImpl
}
