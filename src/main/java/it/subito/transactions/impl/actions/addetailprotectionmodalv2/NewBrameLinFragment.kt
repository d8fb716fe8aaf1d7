/*
 * Shows a Compose screen listing the model's onboarding items and turns user actions into view
 * intents for the injected model. Toolbar clicks, the discover button and system back presses all
 * become intents sent through the local MVI delegate. Screen content comes from the model's view
 * state source, observed as Compose state. Side effects from the model come back through the side
 * effect observer, which either finishes the host activity or opens a URL. Injection must happen
 * in onAttach, before the view is created, because onCreateView reads the model.
 */
package it.subito.transactions.impl.actions.addetailprotectionmodalv2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.dalnedor.NewBrameLinScaffold
import app.campaigns.UrlLauncher
import injection.FragmentInjector
import app.event.OneShotValue
import javax.inject.Inject
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.mvi.compose.rememberIntentCallback
import app.ui.theme.CorporateTheme
import app.transactions.wiring.BrameLinViewState
import app.transactions.wiring.NewBrameLinModel

class NewBrameLinFragment :
    Fragment(),
    MviView2<
            BrameLinViewState,
            SideEffect,
            NewBrameLinViewIntent
            > {

    @Inject
    lateinit var model: NewBrameLinModel

    @Inject
    lateinit var urlLauncher: UrlLauncher

    // Enabled from construction, so it always intercepts back presses while registered; the press
    // is sent as the same intent as the toolbar button, leaving the model to decide what happens.
    private val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                dispatchViewIntent(NewBrameLinViewIntent.OnToolbarButtonClick)
            }
        }

    private val mviDelegate = MviViewModel2<
            BrameLinViewState,
            SideEffect,
            NewBrameLinViewIntent
            >()

    override fun onAttach(context: Context) {
        // Runs before super.onAttach so both injected fields are set before any later lifecycle
        // callback reads them.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = content {
        // An empty BrameLinViewState is drawn until the model's live data delivers its first
        // value.
        val screenState = model.viewStateSource.observeAsState(BrameLinViewState())

        CorporateTheme {
            NewBrameLinScaffold(
                items = screenState.value.items,
                onToolbarButtonClick = rememberIntentCallback(
                    this@NewBrameLinFragment,
                    model,
                    NewBrameLinViewIntent.OnToolbarButtonClick
                ),
                onDiscoverTuttoSubito = rememberIntentCallback(
                    this@NewBrameLinFragment,
                    model,
                    NewBrameLinViewIntent.OnDiscoverTuttoSubitoClick
                ),
                Modifier
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding uses viewLifecycleOwner rather than the fragment, so it ends when the view is
        // destroyed even if the fragment instance stays.
        MviBinder.bind(view = this, model = model, lifecycleOwner = viewLifecycleOwner)

        // Registered with viewLifecycleOwner, so the callback is removed with the view and is not
        // added twice when the view is recreated.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, backPressedCallback)
    }

    override val viewIntentLiveData: MutableLiveData<OneShotValue<NewBrameLinViewIntent>>
        get() = mviDelegate.viewIntentLiveData

    override val viewStateObserver: Observer<BrameLinViewState>
        get() = mviDelegate.viewStateObserver

    // Each effect is consumed once; a null from consume is ignored, so a value that was already
    // handled does not navigate or open a page again.
    override val sideEffectObserver: Observer<OneShotValue<SideEffect>> =
        Observer { oneshot ->
            when (val sideEffect = oneshot.consume()) {
                // Finishes the whole host activity rather than popping only this fragment.
                SideEffect.NavigateBack -> requireActivity().finish()
                is SideEffect.OpenLandingPage -> urlLauncher.launch(requireContext(), sideEffect.url)
                null -> Unit
            }
        }

    override fun dispatchViewIntent(viewIntent: NewBrameLinViewIntent) {
        mviDelegate.dispatchViewIntent(viewIntent)
    }
}
