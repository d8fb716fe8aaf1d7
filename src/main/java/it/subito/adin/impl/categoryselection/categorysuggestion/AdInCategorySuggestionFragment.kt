/*
 * Hosts a Compose category-suggestion screen and turns side effects from its MVI delegate into
 * navigation, bottom sheets, dialogs and a loading dialog. Intents reach the delegate through
 * sendViewIntent, and bindViewToModel in onViewCreated connects the state observer and the
 * side-effect observer. The state observer only drives the loading dialog, and the side-effect
 * observer routes each effect through handleSideEffect. Choosing a category, whether from a side
 * effect, the search screen or a bottom sheet, ends in navigateToCategory. That method starts a
 * new-flow or legacy activity, or sends OpenCategoryFlow back to the delegate. Fields are injected
 * in onAttach, before the view is bound.
 */
package it.subito.adin.impl.categoryselection.categorysuggestion

import adin.AdInRouter
import adin.ThresholdPopupCommand
import renbeto.RenbeToRouter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import categoryicons.getCategoryIconRes
import com.google.android.material.snackbar.BaseTransientBottomBar
import event.Event
import injection.FragmentInjector
import it.subito.adin.api.renbeto.AdInTypologyInfo
import it.subito.adin.impl.renbeto.utils.AdInLoaderDialogFragment
import it.subito.adin.impl.categoryselection.search.CategorySearchContract
import it.subito.common.ui.MultiOptionsBottomSheetDialogFragment
import it.subito.common.ui.Option
import it.subito.common.ui.chromcustomtabs.CustomTabsLauncher
import it.subito.common.ui.extensions.getArgument
import it.subito.common.ui.snackbar.CactusNotificationView
import it.subito.common.ui.snackbar.CactusSnackbar
import it.subito.common.ui.widget.SnackbarProxy
import it.subito.legacy.activities.SolraNorNg
import it.subito.login.api.AuthenticationSource
import it.subito.login.api.LoginRouter
import it.subito.onboarding.impl.OnBoardingDialogFragment
import it.subito.presentation.api.bindViewToModel
import it.subito.vertical.api.view.widget.DialogButton
import it.subito.vertical.api.view.widget.VerticalCactusDialogFragment
import logging.AppLogger
import mvi.MviDelegate
import mvi.MviView
import onboarding.OnBoardingFactory
import tracking.TrackingHelper
import webdialog.AdInWebDialogFactory
import java.text.DecimalFormat
import javax.inject.Inject

class AdInCategorySuggestionFragment : Fragment(), MviView {

    @Inject
    lateinit var adInRouter: AdInRouter

    @Inject
    lateinit var loginRouter: LoginRouter

    @Inject
    lateinit var renbeToRouter: RenbeToRouter

    @Inject
    lateinit var model: AdvCarouselView

    @Inject
    lateinit var tabsLauncher: CustomTabsLauncher

    @Inject
    lateinit var webFactory: AdInWebDialogFactory

    @Inject
    lateinit var onBoardingFactory: OnBoardingFactory

    @Inject
    lateinit var thresholdPopupCommand: ThresholdPopupCommand

    @Inject
    lateinit var snackbarProxy: SnackbarProxy<CactusSnackbar>

    @Inject
    lateinit var trackingHelper: TrackingHelper

    private var loaderDialog: AdInLoaderDialogFragment? = null

    /**
     * Single source of state, side effects and intents for this screen; sendViewIntent dispatches
     * into it and getViewIntents exposes its intent stream.
     */
    private val presenter = MviDelegate<ChangePasswordViewModel, CategorySuggestionSideEffect, ChangePasswordIntent>(false)

    /**
     * Icon tint and size shared by every option row built for the category and typology bottom
     * sheets.
     */
    @ColorRes
    private val defaultColor: Int = R.color.cactus_primary

    @DimenRes
    private val defaultDimen: Int = R.dimen.default_icon_size

    /**
     * Registered as a property initializer so registration happens during fragment construction,
     * as the Activity Result API requires; a null result, such as a cancelled search, navigates
     * nowhere.
     */
    private val categorySearchLauncher =
        registerForActivityResult(CategorySearchContract()) { searchResult ->
            searchResult?.let {
                // A category picked from search is always opened with isFreeze set to true, and
                // the search result decides whether the suggestion snackbar path applies.
                navigateToCategory(
                    it.categoryId,
                    it.categoryName,
                    it.typologyInfo,
                    it.title,
                    true,
                    it.isSuggestionSelected,
                )
            }
        }

    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * State changes are used only to show or hide the loading dialog; all other rendering is left
     * to the Compose screen.
     */
    private val stateObserver =
        Observer<ChangePasswordViewModel> {
            updateLoader(it)
        }

    private val sideEffectObserver =
        Observer<Event<CategorySuggestionSideEffect>> { event ->
            handleSideEffect(event)
        }

    fun sendViewIntent(viewIntent: ChangePasswordIntent) = presenter.dispatch(viewIntent)

    private fun handleSideEffect(sideEffect: Event<CategorySuggestionSideEffect>) {
        // Returns early when getContentIfNotHandled yields null, so an event that was already
        // consumed is not acted on again when the observer receives it a second time.
        when (val effect = sideEffect.getContentIfNotHandled() ?: return) {
            is CategorySuggestionSideEffect.OpenCategory -> {
                navigateToCategory(
                    effect.categoryId,
                    effect.categoryName,
                    effect.typologyInfo,
                    effect.title,
                    effect.isFreeze,
                    effect.isSuggestionSelected,
                )
            }

            is CategorySuggestionSideEffect.ShowCategories -> {
                val subCategories =
                    effect.categories
                        .map { category ->
                            val categoryPrice =
                                category.price?.let {
                                    // Prices are treated as hundredths of the displayed unit: 1500
                                    // becomes "15.00" via "#0.00" (separator per default locale);
                                    // zero or negative prices get no subtitle.
                                    if (it > 0) {
                                        getString(
                                            R.string.ad_in_category_bottom_sheet_price,
                                            DecimalFormat(
                                                "#0.00",
                                            ).format(it / 100.0),
                                        )
                                    } else {
                                        null
                                    }
                                }

                            Option(
                                id = category.id,
                                title = category.displayName,
                                subtitle = categoryPrice,
                                leftIconRes = getCategoryIconRes(requireContext(), category.id),
                                leftIconColorRes = defaultColor,
                                leftIconSizeRes = defaultDimen,
                            )
                        }
                // The list is copied into an ArrayList because newInstance takes that concrete
                // type.
                val dialog =
                    MultiOptionsBottomSheetDialogFragment.newInstance(
                        effect.title,
                        ArrayList(subCategories),
                    )

                // Scoped to viewLifecycleOwner so the listener is dropped with the view; the
                // typology sheet registers under the same key, and a newer registration replaces
                // an older one.
                childFragmentManager.setFragmentResultListener(
                    "MULTI_OPTIONS_BOTTOM_SHEET_REQUEST_KEY",
                    viewLifecycleOwner,
                ) { key, bundle ->
                    navigateToCategory(
                        bundle.getString(MultiOptionsBottomSheetDialogFragment.EXTRA_ID).orEmpty(),
                        bundle.getString(MultiOptionsBottomSheetDialogFragment.EXTRA_NAME).orEmpty(),
                        null,
                        null,
                        true,
                    )
                }

                dialog.show(childFragmentManager, null)
            }

            // The login result callback is empty, so returning from login triggers nothing here.
            CategorySuggestionSideEffect.NavigateToLogin -> {
                loginLauncher.launch(
                    loginRouter.createLoginIntent(
                        source = AuthenticationSource.AD_ADD,
                    ),
                )
            }

            is CategorySuggestionSideEffect.ShowTypologies -> {
                // Captured before the list is mapped so the result listener below can still send
                // the category id after the sheet closes.
                val categoryId = effect.categoryId
                val title = effect.title

                val typologyValueList =
                    effect.values
                        .map { typologyValue ->
                            val typology = effect.typology
                            val context = requireContext()

                            // For example, value code "3" and typology id "7" give the drawable
                            // name "category_placeholder_3_7".
                            val resourceName =
                                "category_placeholder_%s_%s".format(
                                    typologyValue.code,
                                    typology.id,
                                )

                            val placeholderImageId =
                                with(context) {
                                    val placeholderImageId =
                                        resources.getIdentifier(
                                            resourceName,
                                            "drawable",
                                            applicationContext.packageName,
                                        )
                                    // getIdentifier returns 0 when no drawable has that name, so
                                    // the miss is logged and the generic category placeholder is
                                    // used instead.
                                    placeholderImageId.takeIf { it != 0 } ?: run {
                                        AppLogger.logError(
                                            IllegalArgumentException(
                                                "placeholder not found - typologyId: ${typologyValue.code} - typologyName: ${typology.id}",
                                            ),
                                        )
                                        R.drawable.ad_in_placeholder_category
                                    }
                                }

                            // Here the option id carries the typology value code and name carries
                            // the typology id; both come back in the result bundle below.
                            Option(
                                id = typologyValue.code,
                                name = typology.id,
                                title = typologyValue.name,
                                leftIconRes = placeholderImageId,
                                leftIconColorRes = defaultColor,
                                leftIconSizeRes = defaultDimen,
                            )
                        }
                val dialog =
                    MultiOptionsBottomSheetDialogFragment.newInstance(
                        title,
                        ArrayList(typologyValueList),
                    )
                // Unlike the category sheet, a typology pick does not navigate directly but goes
                // back to the delegate as TypologySelected, built from the bundle's extras plus
                // the captured categoryId.
                childFragmentManager.setFragmentResultListener(
                    "MULTI_OPTIONS_BOTTOM_SHEET_REQUEST_KEY",
                    viewLifecycleOwner,
                ) { key, bundle ->
                    sendViewIntent(
                        ChangePasswordIntent.TypologySelected(
                            categoryId = categoryId,
                            categoryName = bundle.getString(MultiOptionsBottomSheetDialogFragment.EXTRA_NAME),
                            typologyValueName = bundle.getString(MultiOptionsBottomSheetDialogFragment.EXTRA_TITLE),
                            typologyValueCode = bundle.getString(MultiOptionsBottomSheetDialogFragment.EXTRA_ID),
                        ),
                    )
                }
                dialog.show(childFragmentManager, null)
            }

            is CategorySuggestionSideEffect.OpenTab -> {
                tabsLauncher.launch(requireContext(), null)
            }

            is CategorySuggestionSideEffect.ShowOnBoarding -> {
                val steps = effect.steps
                val onBoardingDialogFragment = OnBoardingDialogFragment()
                // The steps travel as fragment arguments, and the back button is set to close the
                // dialog.
                onBoardingDialogFragment.arguments =
                    bundleOf(
                        "IS_CLOSED_ON_BACK" to true,
                        "ON_BOARDING_STEPS" to steps,
                    )
                onBoardingDialogFragment.show(childFragmentManager, "onBoarding")
            }

            CategorySuggestionSideEffect.ShowSuggestionInfo -> {
                val message = getString(R.string.ad_in_category_suggestion_info_desc)

                VerticalCactusDialogFragment
                    .newInstance(
                        message = message,
                        firstButton =
                            DialogButton(
                                text = getString(R.string.ok),
                                color = DialogButton.Style.TEXT,
                            ),
                    ).show(childFragmentManager, "suggestionInfo")
            }

            // The popup command receives both the child fragment manager and the host activity.
            CategorySuggestionSideEffect.ShowThresholdPopup -> {
                requireActivity()
                    .let {
                        thresholdPopupCommand.show(childFragmentManager, it)
                    }
            }

            CategorySuggestionSideEffect.OpenCategorySearch -> {
                categorySearchLauncher.launch(Unit)
            }
            is CategorySuggestionSideEffect.OpenWebView -> {
                // The dialog's title and the texts of its cancel, confirm and confirmation prompt
                // all come from string resources, while the URL and analytics data come from the
                // effect.
                webFactory.create(
                    url = effect.url,
                    title = getString(R.string.ad_in_privacy_policy),
                    cancelText = getString(R.string.ad_in_webview_floating_tagseal_cancel_button),
                    confirmText = getString(R.string.ok_button),
                    dialogMessage = getString(R.string.ad_in_webview_floating_tagseal_ask_confirm_selection_message),
                    analyticsData = effect.analyticsData,
                ).show(childFragmentManager, null)
            }
        }
    }

    /**
     * The field starts null on a fresh fragment, so the dialog is first looked up by tag to reuse
     * one the child fragment manager may have restored.
     */
    private fun updateLoader(model: ChangePasswordViewModel) {
        if (loaderDialog == null) {
            loaderDialog = childFragmentManager.findFragmentByTag("loaderDialog") as AdInLoaderDialogFragment?
        }
        if (model.isLoading) {
            // Only one loader is created per loading phase: repeated loading states with the
            // dialog already present do nothing.
            if (loaderDialog == null) {
                loaderDialog = AdInLoaderDialogFragment()
                loaderDialog?.show(childFragmentManager, "loaderDialog")
            }
        } else {
            // dismissAllowingStateLoss lets hiding run even after state is saved; clearing the
            // field means the next loading state creates a fresh dialog.
            loaderDialog?.dismissAllowingStateLoss()
            loaderDialog = null
        }
    }

    /**
     * Picks one of three routes by category id, and the new-flow check comes first, so a category
     * matching both router checks takes the new flow. For ids outside both flows the decision goes
     * back to the delegate.
     */
    private fun navigateToCategory(
        categoryId: String,
        categoryName: String,
        typology: AdInTypologyInfo?,
        title: String?,
        isFreeze: Boolean,
        isSuggestionSelected: Boolean = false,
    ) {
        if (renbeToRouter.isNewFlowCategory(categoryId)) {
            // In the new flow, a category reached by picking a suggestion shows a negative
            // snackbar and does not open the insertion screen; isSuggestionSelected defaults to
            // false for callers that omit it.
            if (isSuggestionSelected) {
                snackbarProxy.make(
                    0,
                    getString(R.string.ad_in_category_suggestion_toast_free),
                    requireView(),
                ).apply {
                    setSize(CactusNotificationView.Size.MEDIUM)
                    setType(CactusNotificationView.Type.NEGATIVE)
                    setIcon(R.drawable.drawable_shape_snackbar_icon)
                    // Anchors the snackbar above the activity's ad_in_back view when present; a
                    // null activity or view leaves it unanchored.
                    anchorView = activity?.findViewById<View>(R.id.ad_in_back)
                    animationMode = BaseTransientBottomBar.ANIMATION_MODE_FADE
                }.show()
            } else {
                startActivity(
                    renbeToRouter.createAdInIntent(categoryId, isFreeze, title, typology),
                )
            }
        } else if (renbeToRouter.isLegacyFlowCategory(categoryId)) {
            // Typology and title extras are only put when non-null, so the legacy activity sees
            // them as missing rather than null-valued.
            val typologyId = typology?.id
            val typologyLabel = typology?.label
            val typologyFieldName = typology?.fieldName
            val solraNorIntent = Intent(requireContext(), SolraNorNg::class.java)
            solraNorIntent.putExtra("category_id", categoryId)
            solraNorIntent.putExtra("category_name", categoryName)
            if (typologyId != null) {
                solraNorIntent.putExtra("category_type_id", typologyId)
            }
            if (typologyLabel != null) {
                solraNorIntent.putExtra("category_type_label", typologyLabel)
            }
            if (typologyFieldName != null) {
                solraNorIntent.putExtra("category_type_field_name", typologyFieldName)
            }
            if (title != null) {
                solraNorIntent.putExtra("ad_title", title)
            }
            startActivity(solraNorIntent)
        } else {
            // Only the typology id is passed on; the category name and the rest of the typology
            // info are dropped in this branch.
            sendViewIntent(
                ChangePasswordIntent.OpenCategoryFlow(categoryId, typology?.id, title),
            )
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the lateinit fields are set before any later
        // lifecycle step or view binding reads them.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The whole UI is Compose; the screen gets this fragment as its single parameter.
        return ComposeView(requireContext()).apply {
            setContent {
                AdInInsertCategorySuggestionScreen(this@AdInCategorySuggestionFragment)
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle so the observers stop when the view is destroyed and
        // reattach when it is rebuilt.
        bindViewToModel(model, viewLifecycleOwner)
        // Init is sent only on a first creation; after a restore the saved state is non-null and
        // the delegate is not reinitialised, so the deep link is read once.
        savedInstanceState ?: sendViewIntent(
            ChangePasswordIntent.Init(getArgument(null, "deep_link_uri") as String?),
        )
    }

    /**
     * These accessors return the same stored observer instances and the delegate's intent stream
     * on every call.
     */
    override fun getSideEffectObserver(): Observer<Event<CategorySuggestionSideEffect>> {
        return sideEffectObserver
    }

    override fun getViewIntents(): MutableLiveData<*> {
        return presenter.getViewIntents()
    }

    override fun getStateObserver(): Observer<ChangePasswordViewModel> {
        return stateObserver
    }
}
