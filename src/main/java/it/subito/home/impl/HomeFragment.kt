/*
 * Hosts the home screen as an MVI view: clicks and deep-link arguments become HomeViewIntent
 * values sent through mviDelegate, and HomeViewModel answers with view states and one-shot
 * effects. Each view state replaces the items of the RecyclerView adapter. Each effect either
 * launches another screen through an injected router or shows a dialog whose fragment results are
 * turned back into intents. The injected fields are set in onAttach, and every later callback and
 * lazy property relies on that. The app-bar listener is tied to onStart and onStop, and the result
 * launchers are registered when the fragment is constructed.
 */
package it.subito.home.impl

import adapterdelegates.AdapterDelegatesManager
import adapters.DelegatesAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import decoration.SpacingItemDecoration
import dimens.layoutPaddings
import events.Event
import injection.FragmentInjector
import it.subito.common.ui.extensions.argumentOrDefault
import it.subito.common.ui.extensions.lazySpacing
import it.subito.common.ui.viewBinding
import it.subito.home.impl.databinding.FragmentHomeBinding
import it.subito.presentation.api.observe
import it.subito.survey.api.Survey
import it.subito.survey.api.SurveyEntryPoint
import javax.inject.Inject
import kotlin.math.abs
import mainrouter.MainRouter
import mvi.MviDelegate
import mvi.MviView
import navigation.TabNavigator
import searchsuggestions.SearchSuggestionsRouter
import surveyprompt.SurveyPromptFactory
import tos.TosDialogType
import tos.TosRouter

class HomeFragment :
    Fragment(R.layout.fragment_home),
    MviView<HomeViewState, HomeViewEffect, HomeViewIntent> {

    @Inject
    lateinit var model: HomeViewModel

    @Inject
    lateinit var tabNavigator: TabNavigator

    @Inject
    lateinit var adapterDelegatesManager: AdapterDelegatesManager

    @Inject
    lateinit var searchSuggestionsRouter: SearchSuggestionsRouter

    @Inject
    lateinit var tosRouter: TosRouter

    @Inject
    lateinit var mainRouter: MainRouter

    @Inject
    lateinit var surveyPromptFactory: SurveyPromptFactory

    private val mviDelegate = MviDelegate<HomeViewState, HomeViewEffect, HomeViewIntent>(lazySetup = true)

    private val binding by viewBinding(FragmentHomeBinding::bind)
    /**
     * Created lazily on first access, which happens in onViewCreated, after onAttach has injected
     * adapterDelegatesManager.
     */
    private val adapter by lazy { DelegatesAdapter(adapterDelegatesManager) }
    private val spacing by lazySpacing()

    // Fades the header views out while the app bar collapses
    private val appBarListener: AppBarLayout.OnOffsetChangedListener =
        AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
            val alpha = abs(verticalOffset).toFloat() / appBar.totalScrollRange
            binding.logoLight.alpha = 1 - alpha
            binding.searchIcon.alpha = 1 - alpha
        }

    /**
     * Registered in a field initializer because activity-result launchers must be registered
     * before the fragment is created, not later from an effect handler.
     */
    private val tosResultLauncher = this.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        HomeResultListener(this, 0)
    )

    private val searchResultLauncher = this.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        HomeResultListener(this, 1)
    )

    fun dispatch(viewIntent: HomeViewIntent) {
        mviDelegate.sendViewIntent(viewIntent)
    }

    override val viewIntents: MutableLiveData<HomeViewIntent>
        get() = mviDelegate.viewIntents

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the lateinit fields exist before any later
        // lifecycle callback or lazy property reads them.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onStart() {
        super.onStart()
        // Added in onStart and removed in onStop, so the listener touches the binding only while
        // the view is on screen and is never registered twice.
        binding.appBar.addOnOffsetChangedListener(appBarListener)
    }

    override fun onStop() {
        super.onStop()
        binding.appBar.removeOnOffsetChangedListener(appBarListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.searchBar.setOnClickListener { dispatch(HomeViewIntent.Open) }

        binding.searchIcon.setOnClickListener { dispatch(HomeViewIntent.Open) }

        // The list gets a vertical layout, the shared adapter and spacing between items that uses
        // the screen's horizontal layout padding and no end padding.
        with(binding.homePageList) {
            layoutManager = LinearLayoutManager(this@HomeFragment.context)
            adapter = this@HomeFragment.adapter
            val decoration = SpacingItemDecoration(
                includeEndPadding = false,
                horizontalPadding = this@HomeFragment.resources.layoutPaddings().horizontal,
                spacing = spacing.toInt()
            )
            addItemDecoration(decoration)
        }

        // Observation is scoped to viewLifecycleOwner, which is the view's lifecycle and not the
        // fragment's.
        observe(model, viewLifecycleOwner)

        // The deep link is optional, and a missing argument falls back to null, so the model is
        // called only when a URI was passed in the arguments.
        argumentOrDefault<String?>(null, DEEP_LINK_URI)?.let {
            model.handleDeepLink(it)
        }
    }

    override val viewStateObserver: Observer<HomeViewState> = Observer(::renderViewState)

    override val effectObserver: Observer<Event<HomeViewEffect>> = Observer(::handleEffect)

    @Suppress("ReturnCount")
    private fun handleEffect(event: Event<HomeViewEffect>) {

        // The handler returns at once when the event gives no content, so an effect that was
        // already consumed never launches a screen a second time.
        val effect = event.getContentIfNotHandled() ?: return
        when (effect) {

            is HomeViewEffect.OpenSearchSuggestions -> {
                val intent = searchSuggestionsRouter.createIntent(
                    effect.search,
                    SearchSuggestionsRouter.Source.HOME
                )
                searchResultLauncher.launch(intent)
            }

            is HomeViewEffect.OpenTos -> {
                val intent = tosRouter.createIntent()
                tosResultLauncher.launch(intent)
            }

            is HomeViewEffect.ShowTosBehaviourDialog -> openTosBehaviour()

            is HomeViewEffect.OpenMain -> {
                val intent = mainRouter.createIntent(MainRouter.Destination.Tab.Home)
                // Assigning the flags replaces any flags the router set, leaving only SINGLE_TOP,
                // so an existing main activity at the top of the stack is reused.
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
            }

            is HomeViewEffect.ShowSurveyPrompt -> openSurveyPrompt(effect.survey)

            is HomeViewEffect.Navigate -> startActivity(effect.intent)
        }
    }

    private fun openTosBehaviour() {
        // The listeners are registered before the dialog is shown. Each request key maps one
        // dialog button, or the cancel action, to an intent. Registering the same key again
        // replaces the earlier listener, so opening the dialog repeatedly does not stack
        // callbacks.
        childFragmentManager.apply {
            setFragmentResultListener(
                "positive_button_request",
                this@HomeFragment
            ) { _, _ -> dispatch(HomeViewIntent.OpenTocs) }
            setFragmentResultListener(
                "negative_button_request",
                this@HomeFragment
            ) { _, _ -> dispatch(HomeViewIntent.OpenPrivacy) }
            setFragmentResultListener(
                "cancel_request",
                this@HomeFragment
            ) { _, _ -> dispatch(HomeViewIntent.OnDialogDismiss) }
        }

        val dialog = tosRouter.createDialog(TosDialogType.BEHAVIOUR)
        dialog.show(childFragmentManager, "tosBehaviourDialog")
    }

    private fun openSurveyPrompt(survey: Survey) {
        // This listener is scoped to viewLifecycleOwner, unlike the TOS listeners, which use the
        // fragment itself. The result bundle is passed to the model together with the survey it
        // answers.
        childFragmentManager.setFragmentResultListener(
            "request_survey_prompt",
            viewLifecycleOwner
        ) { _, bundle -> dispatch(HomeViewIntent.SurveyResponse(survey, bundle)) }
        surveyPromptFactory
            .create(survey, SurveyEntryPoint.HOMEPAGE)
            .show(childFragmentManager, "survey-prompt-dialog-fragment")
    }

    private fun renderViewState(viewState: HomeViewState) {
        adapter.setItems(viewState.items)
    }

    companion object {

        /**
         * The argument key read in onViewCreated to find an optional deep-link URI.
         */
        const val DEEP_LINK_URI = "deep_link_uri"
    }
}
