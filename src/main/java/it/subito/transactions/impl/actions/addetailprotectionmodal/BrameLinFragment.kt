/*
 * Shows a buyer protection modal in Compose and turns the model's side effects into navigation.
 * Injection and a back-press callback are set up in onAttach, the composed content draws whatever
 * state the model's LiveData holds, and onViewCreated hands this fragment, the model and the view
 * lifecycle owner to MviBinder.bind. User actions leave as view intents through dispatchViewIntent
 * or rememberInputAction. The model answers with one-shot effects that sideEffectObserver handles:
 * open a URL, navigate up, or finish the activity.
 */
package it.subito.transactions.impl.actions.addetailprotectionmodal

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.ui.navigation2.AppNavigation
import app.bramelin.BrameLinView
import app.bramelin.BrameLinViewState
import app.compose.actions.rememberInputAction
import injection.FragmentInjector
import app.event.OneShotValue
import it.subito.transactions.impl.R
import javax.inject.Inject
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.campaigns.UrlLauncher
import app.ui.theme.CorporateTheme
import bramelin.ui.BrameLinScaffold

public class BrameLinFragment :
    Fragment(),
    MviView2<BrameLinViewState, BrameLinSideEffect, BrameLinViewIntent> by MviViewModel2() {

    @Inject
    internal lateinit var tracker: UrlLauncher

    /**
     * Each effect is consumed once; a Compose recomposition or a repeated delivery cannot run the
     * same navigation twice.
     */
    override val sideEffectObserver: Observer<OneShotValue<BrameLinSideEffect>> = Observer {
        when (val effect = it.consume()) {
            is BrameLinSideEffect.OpenLandingPage -> tracker.launch(requireContext(), effect.url)
            // With nothing to pop in the fragment's back stack, the app's navigation goes up.
            BrameLinSideEffect.NavigateBack -> if (!findNavController().navigateUp()) AppNavigation.navigateUp(requireActivity())
            BrameLinSideEffect.Close -> activity?.finish()
            // A null from consume() is ignored, so the observer does nothing for it.
            null -> Unit
        }
    }

    @Inject
    public lateinit var model: BrameLinView

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that model and tracker are set before any later
        // lifecycle step reads them.
        FragmentInjector.inject(this)
        super.onAttach(context)

        // Registered with this fragment as lifecycle owner, so the callback is only active while
        // the fragment is started and is dropped when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(enabled = true) {
                override fun handleOnBackPressed() {
                    // System back is not handled here; it becomes an intent that the model maps to
                    // NavigateBack.
                    dispatchViewIntent(BrameLinViewIntent.SystemBackPressed)
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = content {
        // An empty BrameLinViewState is drawn until the model's LiveData emits its first
        // value.
        val viewState by model.viewStateSource.observeAsState(BrameLinViewState())

        CorporateTheme {
            BrameLinScaffold(
                topBarLabel = stringResource(R.string.buyer_protection_modal_title),
                title = viewState.title,
                paragraphs = viewState.paragraphs,
                footerFullText = viewState.infoLabel,
                footerSpans = viewState.spans,
                showBottomBar = viewState.isBackButtonVisible,
                onToolbarButtonClick = rememberInputAction(model, BrameLinViewIntent.ToolbarButtonClicked),
                onBackButtonClick = rememberInputAction(model, BrameLinViewIntent.SystemBackPressed)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MviBinder.bind(this, model, viewLifecycleOwner)
    }
}
