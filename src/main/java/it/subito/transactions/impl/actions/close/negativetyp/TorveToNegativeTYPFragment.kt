/*
 * Shows the negative closing page as a Compose scaffold hosted in a view-binding layout, with each
 * of its two buttons sending its own view intent to the model. The fragment meets the MVI view
 * contract by forwarding the intent live data, the state observer and dispatch to a view delegate.
 * Side effects go to an ActivityFinishObserver, which finishes the activity. Injection runs in
 * onAttach, and onViewCreated later reads the lateinit model.
 */
package it.subito.transactions.impl.actions.close.negativetyp

import app.compose.actions.rememberInputAction
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import torveto.ui.TorveToNegativeTYPScaffold
import app.event.OneShotValue
import injection.FragmentInjector
import it.subito.transactions.impl.R
import it.subito.transactions.impl.databinding.FragmentTorveToNegativeTypBinding
import app.mvi.MviView
import app.mvi.MviViewModel2 as MviViewDelegate
import mvi.MviViewIntentSource
import app.mvi.bind
import ui.observers.TorveToNegativeTYPModel
import ui.observers.TorveToNegativeTYPState
import app.ui.theme.CorporateTheme
import it.subito.common.ui.viewBinding

class TorveToNegativeTYPFragment :
    Fragment(R.layout.fragment_close_dispute_negative_typ),
    MviView<TorveToNegativeTYPState, NegativeType, TorveToNegativeTYPViewIntent>,
    MviViewIntentSource {

    /**
     * The binding is created from the layout given to the Fragment constructor, so the two must
     * stay matched.
     */
    private val binding by viewBinding(FragmentTorveToNegativeTypBinding::bind)

    private val viewDelegate =
        MviViewDelegate<TorveToNegativeTYPState, NegativeType, TorveToNegativeTYPViewIntent>()

    /**
     * There is one observer per fragment, and it keeps a reference to this fragment so that it can
     * reach its activity.
     */
    private val viewObserver = ActivityFinishObserver(this)

    override fun onAttach(context: Context) {
        // This runs before super.onAttach, so dependencies are in place before any later lifecycle
        // step uses them.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view's lifecycle owner is passed here, not the fragment itself, because the view
        // lives for a shorter time than the fragment.
        bind(model, viewLifecycleOwner)
        binding.composeView.setContent {
            CorporateTheme {
                TorveToNegativeTYPScaffold(
                    onButtonClick = rememberInputAction(
                        model,
                        TorveToNegativeTYPViewIntent.OnButtonClick,
                    ),
                    onToolbarButtonClick = rememberInputAction(
                        model,
                        TorveToNegativeTYPViewIntent.OnToolbarButtonClick,
                    ),
                )
            }
        }
    }

    override val viewIntentLiveData: MutableLiveData<OneShotValue<TorveToNegativeTYPViewIntent>> by viewDelegate::viewIntentLiveData
    /**
     * The getter returns the same ActivityFinishObserver instance on every read.
     */
    override val sideEffectObserver: Observer<OneShotValue<NegativeType>>
        get() = viewObserver
    override val viewStateObserver: Observer<TorveToNegativeTYPState> by viewDelegate::viewStateObserver
    override fun dispatchViewIntent(viewIntent: TorveToNegativeTYPViewIntent) =
        viewDelegate.dispatchViewIntent(viewIntent)

    /**
     * If this is still unassigned when onViewCreated runs, reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var model: TorveToNegativeTYPModel
}
