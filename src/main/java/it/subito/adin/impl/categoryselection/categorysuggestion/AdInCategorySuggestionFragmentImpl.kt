/*
 * Lets the user choose a category for a new ad and routes them into the matching insertion flow. A
 * Compose tree renders the injected model's view state, while MviBinder connects the fragment to
 * that model and side effects arrive as one-shot events that handleSideEffect turns into activity
 * launches, dialogs and bottom sheets. Search results and model-driven OpenCalvoVia actions both
 * end in openCalvoVia, which picks one of three routes and may dispatch a fallback intent back to
 * the model. Injection must happen in onAttach before anything else, and binding happens in
 * onViewCreated. The loader dialog field is brought in line with every new view state.
 */
package it.subito.adin.impl.categoryselection.categorysuggestion

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.core.os.bundleOf
import androidx.fragment.compose.content
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.BaseTransientBottomBar
import app.event.OneShotValue
import app.ui3.getArgumentOrDefault
import injection.FragmentInjector
import it.subito.adin.api.renbeto.AdInTypologyInfo
import it.subito.adin.api.categoryselection.categorysuggestion.AdInCategorySuggestionFragment
import it.subito.adin.impl.R
import it.subito.adin.impl.renbeto.utils.AdInLoaderDialogFragment
import it.subito.adin.impl.categoryselection.search.CategorySuggestionSearchResult
import it.subito.adin.impl.categoryselection.search.SearchResultContract
import it.subito.adin.impl.core.categorymodel.AdInTypologyValue
import it.subito.adin.impl.threshold.ThresholdDialogs
import it.subito.adinweb.impl.WebNavigationDialogFragmentFactory
import it.subito.common.ui.MultiOptionsBottomSheetDialogFragment
import it.subito.common.ui.Option
import it.subito.common.ui.snackbar.CactusNotificationView
import it.subito.common.ui.snackbar.NotificationSnackbar
import it.subito.common.ui.widget.SnackbarProxy
import it.subito.login.api.AuthenticationSource
import it.subito.login.impl.LoginRouterImpl
import it.subito.onboarding.impl.OnBoardingDialogFragment
import it.subito.vertical.api.view.widget.DialogButtonConfiguration
import it.subito.vertical.api.view.widget.VerticalCactusDialogFragment
import java.text.DecimalFormat
import javax.inject.Inject
import app.logging.Logs
import app.mvi.MviBinder
import mvi.MviComponent
import app.mvi.MviView
import app.mvi.MviViewModel2
import app.adin.navigation.AdInNavigator
import onboarding.OnBoardingFactory
import placeholder.PlaceholderResolver
import app.campaigns.UrlLauncher
import app.ui.theme.CorporateTheme
import adin.model.RenbeToRouter

/**
 * MviView is implemented by delegation to a fresh MviViewModel2, and this class overrides only the
 * two observers.
 */
class AdInCategorySuggestionFragmentImpl : AdInCategorySuggestionFragment(), MviComponent,
    MviView<AdInCategorySuggestionViewState, CategorySuggestionAction, AdInCategorySuggestionViewIntent> by MviViewModel2() {
    @Inject
    lateinit var model: CategorySuggestionView

    @Inject
    lateinit var adInRouter: AdInNavigator

    @Inject
    lateinit var renbeToRouter: RenbeToRouter

    @Inject
    lateinit var webFactory: WebNavigationDialogFragmentFactory

    @Inject
    lateinit var onBoardingFactory: OnBoardingFactory

    @Inject
    lateinit var tabsLauncher: UrlLauncher

    @Inject
    lateinit var loginRouter: LoginRouterImpl

    @Inject
    lateinit var thresholdPopupCommand: ThresholdDialogs

    @Inject
    lateinit var snackbarProxy: SnackbarProxy

    /**
     * Launchers are registered as property initializers so that registration happens before the
     * fragment is created, as the Activity Result API requires. A null search result is ignored by
     * handleSearchResult.
     */
    private val searchLauncher = registerForActivityResult(
        SearchResultContract(),
        ActivityResultCallback(::handleSearchResult)
    )

    /**
     * The login result is not read here. Only the launch itself matters.
     */
    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    private val viewStateObserverImpl = Observer<AdInCategorySuggestionViewState>(::updateLoader)
    /**
     * getContentIfNotHandled hands out each event's content once. When an already consumed event
     * is delivered again, it yields null, which handleSideEffect ignores.
     */
    private val sideEffectObserverImpl = Observer<OneShotValue<CategorySuggestionAction>> { event ->
        handleSideEffect(event.getContentIfNotHandled())
    }

    /**
     * Both getters return the same stored instances, so the observer identity stays stable for
     * every caller.
     */
    override val sideEffectObserver: Observer<OneShotValue<CategorySuggestionAction>> get() = sideEffectObserverImpl

    override val viewStateObserver: Observer<AdInCategorySuggestionViewState> get() = viewStateObserverImpl

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so every lateinit field is set before later
        // lifecycle callbacks read it. Reading one earlier would throw
        // UninitializedPropertyAccessException.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = content {
        // observeAsState holds null until the LiveData emits. The State object itself, not its
        // value, is handed to the content, so recomposition follows later emissions.
        val viewState = model.viewStateSource.observeAsState()
        CorporateTheme {
            CategorySuggestionContent(fragment = this@AdInCategorySuggestionFragmentImpl, state = viewState).Content()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding uses viewLifecycleOwner, so it is scoped to the current view rather than to
        // the whole fragment lifetime.
        MviBinder.bind(
            view = this,
            model = model,
            lifecycleOwner = viewLifecycleOwner
        )

        // FirstViewCreated is sent only on a fresh start. After recreation with saved state, it is
        // not dispatched again. The deep link argument defaults to null when it is absent.
        if (savedInstanceState == null) {
            dispatchViewIntent(
                AdInCategorySuggestionViewIntent.FirstViewCreated(
                    getArgumentOrDefault("deep_link_uri", null)
                )
            )
        }
    }

    /**
     * A null result does nothing. shouldBlockOnError becomes the abort-survey flag that
     * openCalvoVia checks on its first route.
     */
    private fun handleSearchResult(result: CategorySuggestionSearchResult?) {
        if (result != null) {
            // Results from search mark the insertion as coming from search, unlike the
            // model-driven OpenCalvoVia path.
            openCalvoVia(
                categoryId = result.categoryId,
                categoryName = result.categoryName,
                typologyInfo = result.typologyInfo,
                adTitle = result.adTitle,
                isFromSearch = true,
                isFromAbortFlowSurvey = result.shouldBlockOnError
            )
        }
    }

    /**
     * Cases: progress visible with no dialog shows a new one under the tag "loaderDialog".
     * Progress visible with a dialog already present leaves it alone. Progress hidden dismisses
     * the dialog and clears the field. Progress hidden with no dialog is a no-op.
     */
    private fun updateLoader(viewState: AdInCategorySuggestionViewState) {
        // A loader restored with a recreated fragment is found again by its tag.
        loaderDialog = loaderDialog ?: childFragmentManager.findFragmentByTag("loaderDialog") as AdInLoaderDialogFragment?
        if (viewState.progressVisible) {
            loaderDialog = loaderDialog ?: AdInLoaderDialogFragment().also {
                it.show(childFragmentManager, "loaderDialog")
            }

        } else {
            loaderDialog?.let { dialog ->
                dialog.dismissAllowingStateLoss()
                loaderDialog = null
            }
        }
    }

    private fun handleSideEffect(sideEffect: CategorySuggestionAction?) {
        when (sideEffect) {
            CategorySuggestionAction.StartCategorySuggestionFlow -> {
                // The search contract takes Unit as input. Its result comes back through
                // handleSearchResult.
                searchLauncher.launch(Unit)
            }
            is CategorySuggestionAction.OpenCalvoVia ->
                openCalvoVia(
                    sideEffect.categoryId,
                    sideEffect.categoryName,
                    sideEffect.typologyInfo,
                    sideEffect.adTitle,
                    false,
                    sideEffect.shouldBlockOnError
                )
            // A single text button closes the info dialog. The "suggestionInfo" tag lets the
            // fragment manager find it again.
            CategorySuggestionAction.ShowSuggestionInfo ->
                VerticalCactusDialogFragment.newInstance(
                    content = getString(R.string.adin_category_placeholder_description),
                    positiveButtonConfiguration = DialogButtonConfiguration(
                        text = getString(R.string.generic_label_understood),
                        type = DialogButtonConfiguration.ButtonType.TEXT
                    )
                ).show(childFragmentManager, "suggestionInfo")

            is CategorySuggestionAction.OpenCategorySelection ->
                MultiOptionsBottomSheetDialogFragment.create(
                    title = sideEffect.macroCategoryName,
                    options = ArrayList(sideEffect.categories.map { subCategory ->
                        val priceLabel = subCategory.price?.takeIf { it > 0 }?.let {
                            // A label is shown only for a positive price, which is divided by 100
                            // and formatted with two decimals using the default locale's symbols.
                            // For example, 1500 gives "15.00" and 5 gives "0.05". A null or
                            // non-positive price leaves the description null.
                            resources.getString(R.string.adin_base_package_label, DecimalFormat("#0.00").format(it / 100.0))
                        }

                        Option(
                            id = subCategory.id,
                            title = subCategory.displayName,
                            description = priceLabel,
                            drawableRes = PlaceholderResolver.getCategoryPlaceholder(requireContext(), subCategory.id),
                            drawableTintRes = R.color.option_icon_tint
                        )
                    })
                ).also { bottomSheetFragment ->
                    childFragmentManager.setFragmentResultListener(
                        "MULTI_OPTIONS_REQUEST_KEY",
                        viewLifecycleOwner,
                        CategoryResultListener(this)
                    )
                }.show(childFragmentManager, null)

            is CategorySuggestionAction.OpenTypologySelection ->
                MultiOptionsBottomSheetDialogFragment.create(
                    title = sideEffect.macroCategoryName,
                    options = ArrayList(sideEffect.categories.map { typology: AdInTypologyValue ->
                        val context = requireContext()
                        // For resource lookup, the option value serves as typologyId and the
                        // action's typology id serves as typologyName. For example, value "a" with
                        // id "b" looks up "category_placeholder_a_b".
                        val typologyId = typology.value
                        val typologyName = sideEffect.typology.id
                        // Placeholder drawable is looked up by name, with a generic one as fallback
                        var placeholderRes = context.resources.getIdentifier(
                            "category_placeholder_%s_%s".format(typologyId, typologyName),
                            "drawable",
                            context.applicationContext.packageName
                        )
                        // getIdentifier returns 0 for a missing resource. The miss is logged and
                        // the default drawable is used, so the option still renders.
                        if (placeholderRes == 0) {
                            Logs.logError(
                                IllegalArgumentException(
                                    "placeholder not found - typologyId: $typologyId - typologyName: $typologyName"
                                )
                            )
                            placeholderRes = R.drawable.category_placeholder_default
                        }
                        // Each option carries both the option value and the shared typology id as
                        // its secondaryId.
                        Option(
                            id = typology.value,
                            secondaryId = sideEffect.typology.id,
                            title = typology.displayName,
                            drawableRes = placeholderRes,
                            drawableTintRes = R.color.option_icon_tint
                        )
                    })
                ).also {
                    // Both bottom sheets report under the same "MULTI_OPTIONS_REQUEST_KEY".
                    // Setting a listener replaces any earlier one for that key, so only the sheet
                    // opened most recently gets its results. The listener also carries
                    // macroCategoryId here. Tying it to viewLifecycleOwner removes it when the
                    // view is destroyed.
                    childFragmentManager.setFragmentResultListener(
                        "MULTI_OPTIONS_REQUEST_KEY",
                        viewLifecycleOwner,
                        MultiOptionsResultListener(this, sideEffect.macroCategoryId)
                    )
                }.show(childFragmentManager, null)

            is CategorySuggestionAction.ShowShippingOnBoarding ->
                onBoardingFactory.run {
                    // The dialog closes on back and receives the action's steps as arguments.
                    OnBoardingDialogFragment().apply {
                        arguments = bundleOf(
                            "IS_CLOSED_ON_BACK" to true,
                            "ON_BOARDING_STEPS" to sideEffect.steps
                        )
                    }
                }.show(childFragmentManager, "onBoarding")

            is CategorySuggestionAction.StartWebDialogFlow ->
                webFactory.newInstance(
                    sideEffect.url,
                    getString(R.string.adin_web_flow_toolbar_title),
                    getString(R.string.adin_web_flow_bottomSheet_title),
                    getString(R.string.adin_web_flow_cta_exit),
                    getString(R.string.adin_web_flow_cta_continue_web)
                ).show(childFragmentManager, null)

            // The login intent uses the AD_ADD source with false and null for its other two
            // arguments.
            CategorySuggestionAction.OpenLogin ->
                loginLauncher.launch(
                    loginRouter.createIntent(AuthenticationSource.AD_ADD, false, null)
                )

            CategorySuggestionAction.ShowThresholdPage -> {
                // requireActivity throws if the fragment is no longer attached when this action
                // arrives.
                thresholdPopupCommand.showThresholdDialog(childFragmentManager, requireActivity())
            }

            is CategorySuggestionAction.ShowAbortedInsertionFlowSurvey ->
                tabsLauncher.launch(requireContext(), sideEffect.url)

            // Null is what the side-effect observer passes for an event that was already consumed,
            // so nothing happens.
            null -> {}
        }
    }

    /**
     * Routes are checked in order, and the first match wins. A category accepted by both
     * isRolloutAccepted and isLegacyAccepted therefore takes the rollout route. Only the rollout
     * route reads isFromAbortFlowSurvey and isFromSearch. With the abort flag set, that route
     * shows an error snackbar instead of starting an activity. The legacy route ignores both
     * flags. When neither check accepts the category, a FallbackWebInsertionFlow intent goes back
     * to the model with only the id, the typology type id and the title.
     */
    private fun openCalvoVia(
        categoryId: String,
        categoryName: String,
        typologyInfo: AdInTypologyInfo?,
        adTitle: String?,
        isFromSearch: Boolean,
        isFromAbortFlowSurvey: Boolean
    ) {
        when {
            renbeToRouter.isRolloutAccepted(categoryId) ->
                if (isFromAbortFlowSurvey) {
                    val message = getString(R.string.adin_call_to_action_error_message)
                    // The proxy's result is cast, so it must be a NotificationSnackbar for the
                    // styling calls below.
                    val snackbar = snackbarProxy.createSnackbar(0, message, requireView()) as NotificationSnackbar
                    snackbar.setSize(CactusNotificationView.Size.MEDIUM)
                    snackbar.setType(CactusNotificationView.Type.NEGATIVE)
                    snackbar.setIcon(R.drawable.cui_bell)
                    // The anchor is looked up in the host activity. It is null if the activity is
                    // detached or its layout lacks the view.
                    snackbar.setAnchorView(activity?.findViewById<View>(R.id.snackbar_anchor))
                    snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE)
                    snackbar.show()
                } else {
                    startActivity(
                        renbeToRouter.createAdInIntent(categoryId, isFromSearch, adTitle, typologyInfo)
                    )
                }
            // Typology fields are unpacked one by one and are all null when typologyInfo is null.
            renbeToRouter.isLegacyAccepted(categoryId) ->
                startActivity(
                    adInRouter.createCategoryIntent(
                        categoryId,
                        categoryName,
                        typologyInfo?.categoryTypeId,
                        typologyInfo?.categoryTypeLabel,
                        typologyInfo?.categoryTypeFieldName,
                        adTitle
                    )
                )
            else ->
                dispatchViewIntent(
                    AdInCategorySuggestionViewIntent.FallbackWebInsertionFlow(
                        categoryId,
                        typologyInfo?.categoryTypeId,
                        adTitle
                    )
                )
        }
    }

    /**
     * Holds the loader currently shown, or null when none is. updateLoader is the only code that
     * sets or clears it.
     */
    private var loaderDialog: AdInLoaderDialogFragment? = null
}
