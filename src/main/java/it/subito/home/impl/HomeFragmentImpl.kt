/*
 * Runs the home screen as an MVI view. Clicks and pull-to-refresh become HomeViewIntent values
 * sent through the delegate, and MviBinder connects the model to this fragment's observers for the
 * view's lifetime. Each state fills the widget list and the refresh control. Each one-shot side
 * effect either opens an activity, the behaviour ToS sheet or a survey prompt, and their results
 * come back as new intents or through callback objects. Injection has to happen in onAttach, and
 * the app bar listener is only attached between onStart and onStop.
 */
package it.subito.home.impl

import app.ads.adapter.RelatedAdsAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui3.getArgumentOrDefault
import it.subito.common.ui.viewBinding
import com.google.android.material.appbar.AppBarLayout
import app.decor.SpacingItemDecoration
import app.event.OneShotValue
import app.feed.item.SearchIntentProvider
import injection.FragmentInjector
import it.subito.home.api.HomeFragment
import it.subito.home.impl.databinding.FragmentHomeBinding
import it.subito.search.impl.SearchSuggestionsRouterImpl
import it.subito.survey.api.SurveyEntryPoint
import it.subito.tos.impl.ToSBottomSheetFactory
import javax.inject.Inject
import kotlin.math.abs
import app.mvi.MviBinder
import app.mvi.MviHost
import app.mvi.MviView
import app.mvi.MviViewModel2
import delegate.AdapterDelegatesManager
import search3.AdSearch
import app.launch.IntentFactory
import app.items.ScreenNavigator
import cactus.tokens.toSpacings
import survey.SurveyPromptFactory
import app.outcome.TosType

/**
 * Home screen: shows the home widgets and forwards the user's intents to the model.
 */
class HomeFragmentImpl : HomeFragment(R.layout.fragment_home), MviHost,
    MviView<HomeViewState, HomeSideEffect, HomeViewIntent> {

    @Inject
    lateinit var delegates: AdapterDelegatesManager

    @Inject
    lateinit var model: HomeViewContract

    @Inject
    lateinit var searchSuggestionsRouter: SearchSuggestionsRouterImpl

    @Inject
    lateinit var navigator: SearchIntentProvider

    @Inject
    lateinit var tosRouter: ToSBottomSheetFactory

    @Inject
    lateinit var mainRouter: IntentFactory

    @Inject
    lateinit var surveyPromptFactory: SurveyPromptFactory

    /**
     * Intents sent from this view go through this object, and the MviHost overrides expose its
     * viewIntentLiveData.
     */
    private val delegate = MviViewModel2<HomeViewState, HomeSideEffect, HomeViewIntent>()

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment reaches CREATED. BehaviourToSDisclaimerResultCallback handles the
     * result.
     */
    private val tosLauncher = registerForActivityResult(StartActivityForResult(), BehaviourToSDisclaimerResultCallback(this))

    private val binding by viewBinding(FragmentHomeBinding::bind)

    /**
     * Lazy, so the injected delegates already exist when the list first touches the adapter in
     * onViewCreated.
     */
    private val adapter by lazy { RelatedAdsAdapter(this.delegates) }

    /**
     * Read on first use in onViewCreated, once resources are available. There is no thread
     * synchronization.
     */
    private val itemSpacing by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimensionPixelSize(app.designsystem.R.dimen.spacing_7)
    }

    // Fades the header and the button out while the app bar collapses.
    private val offsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        val collapsedFraction = abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
        // For example, with totalScrollRange 200 and offset -50 the fraction is 0.25 and alpha is
        // 0.75. When fully collapsed (offset -200) alpha is 0.
        val alpha = 1 - collapsedFraction
        binding.header.alpha = alpha
        binding.button.alpha = alpha
    }

    private val searchLauncher =
        registerForActivityResult(StartActivityForResult(), SearchResultCallback(this))

    /**
     * Observers
     */
    private val viewStateObserverImpl = Observer<HomeViewState> { currentState ->
        adapter.setItems(currentState.widgets)
        // Each new state stops the refresh spinner, so a pull-to-refresh ends as soon as the model
        // emits. enableRefresh turns the gesture on or off.
        currentState.refreshViewState.also {
            binding.refreshLayout.isEnabled = it.enableRefresh
            binding.refreshLayout.isRefreshing = false
        }
    }

    private val surveyObserver = Observer<OneShotValue<HomeSideEffect>> { event ->
        when (val effect = event.getContentIfNotHandled()) {
            is HomeSideEffect.OpenAdInSideEffect ->
                startActivity(
                    mainRouter.toIntent(IntentFactory.LaunchRequest.ExternalLaunch.ExternalDefault)
                        .apply { flags = Intent.FLAG_ACTIVITY_SINGLE_TOP }
                )
            is HomeSideEffect.ShowBehaviourToSDialogSideEffect -> showBehaviourTosDialog()
            is HomeSideEffect.OpenSearchSideEffect -> navigateTo(effect.search)
            is HomeSideEffect.ShowSurveyPromptSideEffect -> {
                // The listener is registered before the prompt is shown, so the
                // "request_survey_prompt" result reaches SurveyCallback for this survey. Because
                // it is tied to viewLifecycleOwner, it goes away with the view.
                childFragmentManager.setFragmentResultListener(
                    "request_survey_prompt",
                    viewLifecycleOwner,
                    SurveyCallback(this, effect.survey)
                )
                surveyPromptFactory.createPrompt(effect.survey, SurveyEntryPoint.HOMEPAGE).show(
                    childFragmentManager,
                    "survey-prompt-dialog-fragment"
                )
            }
            is HomeSideEffect.OpenBehaviourToSDisclaimerSideEffect -> launchBehaviourToSActivity()
            is HomeSideEffect.ShowSurveyToSSideEffect -> startActivity(effect.intent)
            // getContentIfNotHandled gives null for an effect that was already consumed, so each
            // effect is acted on at most once.
            null -> Unit
        }
    }

    /**
     * Called when the fragment is first attached to its context.
     */
    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so every lateinit field is set before
        // onViewCreated and onResume read it.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    /**
     * These overrides let MviBinder read intents from this view and push states and side effects
     * into the observers above.
     */
    override val viewIntentLiveData get() = delegate.viewIntentLiveData
    override fun dispatchViewIntent(viewIntent: HomeViewIntent) = delegate.dispatchViewIntent(viewIntent)
    override val viewStateObserver: Observer<HomeViewState> get() = viewStateObserverImpl
    override val sideEffectObserver: Observer<OneShotValue<HomeSideEffect>> get() = surveyObserver

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the search or ToS activities launched
        // here.
        model.onViewVisible()
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so the listener only changes the binding while the fragment is
        // started.
        binding.appBar.addOnOffsetChangedListener(offsetListener)
    }

    override fun onStop() {
        super.onStop()
        binding.appBar.removeOnOffsetChangedListener(offsetListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both views send the same intent. Navigation happens only when the model answers with
        // OpenSearchSideEffect.
        binding.textView.setOnClickListener { dispatchViewIntent(HomeViewIntent.OpenSearchIntent) }
        binding.button.setOnClickListener { dispatchViewIntent(HomeViewIntent.OpenSearchIntent) }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = this.adapter
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(resources.toSpacings.edgeSpacing, itemSpacing, false)
        )

        binding.refreshLayout.apply {
            setColorSchemeResources(R.color.refresh_layout_color)
            setOnRefreshListener { dispatchViewIntent(HomeViewIntent.PullToRefresh) }
        }

        // Bound to viewLifecycleOwner, so the observers stop when the view is destroyed and rebind
        // when it is recreated.
        MviBinder.bind(this, model, viewLifecycleOwner)

        // When the deep_link_uri argument is absent the default is null and no message is sent.
        val deepLinkUrl = getArgumentOrDefault<String?>("deep_link_uri", null)
        if (deepLinkUrl != null) {
            model.showMessage(deepLinkUrl)
        }
    }

    private fun navigateTo(search: AdSearch) {
        // The chosen search comes back through SearchResultCallback.
        val searchIntent = searchSuggestionsRouter.createIntent(search, ScreenNavigator.Screen.HOME)
        searchLauncher.launch(searchIntent)
    }

    private fun showBehaviourTosDialog() {
        // Each request key maps to one DialogResult. The listeners are set again every time the
        // sheet is shown, and setting a key again replaces its earlier listener.
        childFragmentManager.setFragmentResultListener("positive_button_request",
            this) { _, _ -> dispatchViewIntent(HomeViewIntent.BehaviourToSDialogClosed(HomeViewIntent.BehaviourToSDialogClosed.DialogResult.ACCEPTED)) }
        childFragmentManager.setFragmentResultListener("negative_button_request",
            this) { _, _ -> dispatchViewIntent(HomeViewIntent.BehaviourToSDialogClosed(HomeViewIntent.BehaviourToSDialogClosed.DialogResult.DENIED)) }
        childFragmentManager.setFragmentResultListener("cancel_request",
            this) { _, _ -> dispatchViewIntent(HomeViewIntent.BehaviourToSDialogClosed(HomeViewIntent.BehaviourToSDialogClosed.DialogResult.CANCELED)) }
        tosRouter.createBottomSheet(TosType.BEHAVIOUR).show(childFragmentManager, TAG)
    }

    private fun launchBehaviourToSActivity() {
        // The disclaimer's result is delivered to BehaviourToSDisclaimerResultCallback via
        // tosLauncher.
        tosLauncher.launch(tosRouter.createDisclaimerIntent())
    }

    companion object {
        private const val TAG = "tosBehaviourDialog"
    }
}
