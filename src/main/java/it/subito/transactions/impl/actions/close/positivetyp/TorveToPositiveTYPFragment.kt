/*
 * Shows the positive closing page as a Compose scaffold hosted in a view-binding layout, with each
 * of its two buttons sending its own view intent to the model. The fragment meets the MVI view
 * contract by forwarding the intent live data, the state observer and dispatch to a view delegate.
 * Side effects go to an ActivityFinishObserver, which finishes the activity. Injection runs in
 * onAttach, and onViewCreated then binds the model and tracks the screen view.
 */
package it.subito.transactions.impl.actions.close.positivetyp

import app.compose.actions.rememberInputAction
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import torveto.ui.TorveToPositiveTYPScaffold
import app.event.OneShotValue
import injection.FragmentInjector
import it.subito.transactions.impl.R
import it.subito.transactions.impl.databinding.FragmentTorveToPositiveTypBinding
import app.mvi.MviView
import app.mvi.MviViewModel2 as MviViewDelegate
import mvi.MviViewIntentSource
import app.mvi.bind
import observers2.TorveToPositiveTYPModel
import observers2.TorveToPositiveTYPState
import app.ui.theme.CorporateTheme
import it.subito.common.ui.viewBinding

class TorveToPositiveTYPFragment :
    Fragment(R.layout.fragment_close_dispute_positive_typ),
    MviView<TorveToPositiveTYPState, PositiveType, TorveToPositiveTYPViewIntent>,
    MviViewIntentSource {

    /**
     * The binding is created from the layout given to the Fragment constructor, so the two must
     * stay matched.
     */
    private val binding by viewBinding(FragmentTorveToPositiveTypBinding::bind)

    private val viewDelegate =
        MviViewDelegate<TorveToPositiveTYPState, PositiveType, TorveToPositiveTYPViewIntent>()

    private val viewObserver = ActivityFinishObserver(this)

    override fun onAttach(context: Context) {
        // This runs before super.onAttach, so dependencies are in place before any later lifecycle
        // step uses them.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind(model, viewLifecycleOwner)
        // savedInstanceState is null only on first creation, so the screen view is not tracked
        // again when the fragment is rebuilt from saved state, for example after rotation.
        if (savedInstanceState == null) model.trackScreenView()
        binding.composeView.setContent {
            CorporateTheme {
                TorveToPositiveTYPScaffold(
                    onButtonClick = rememberInputAction(
                        model,
                        TorveToPositiveTYPViewIntent.OnButtonClick,
                    ),
                    onToolbarButtonClick = rememberInputAction(
                        model,
                        TorveToPositiveTYPViewIntent.OnToolbarButtonClick,
                    ),
                )
            }
        }
    }

    override val viewIntentLiveData: MutableLiveData<OneShotValue<TorveToPositiveTYPViewIntent>> by viewDelegate::viewIntentLiveData
    /**
     * The getter returns the same ActivityFinishObserver instance on every read.
     */
    override val sideEffectObserver: Observer<OneShotValue<PositiveType>>
        get() = viewObserver
    override val viewStateObserver: Observer<TorveToPositiveTYPState> by viewDelegate::viewStateObserver
    override fun dispatchViewIntent(viewIntent: TorveToPositiveTYPViewIntent) =
        viewDelegate.dispatchViewIntent(viewIntent)

    /**
     * If this is still unassigned when onViewCreated runs, reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var model: TorveToPositiveTYPModel
}
