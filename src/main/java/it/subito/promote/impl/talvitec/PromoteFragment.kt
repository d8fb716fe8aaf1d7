/*
 * Hosts the promote screen: a Compose UI drawn from the model's view state, plus an observer that
 * turns one-shot effects from the model into cart launches, dialogs, haptics and host callbacks.
 * User actions go back to the model as view intents, built by remembered actions in the two
 * content composables. Results from the cart activities, the package picker contract and the
 * summary bottom sheet's fragment result also come back as view intents. onAttach must inject the
 * fields before anything reads them and registers the package picker launcher there, since the
 * Activity Result API needs registration before the fragment reaches STARTED.
 */
package it.subito.promote.impl.talvitec

import app.compose.actions.rememberBlockAction
import app.compose.actions.rememberInputAction
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.lifecycle.Observer
import app.event.OneShotValue
import fakedoor.FakeDoorTyBottomSheetRouter
import injection.FragmentInjector
import it.subito.promote.api.model.PaidOption
import it.subito.promote.impl.R
import it.subito.promote.impl.solranor.CartRouterImpl
import it.subito.promote.impl.talvitec.fakedoortyp.FakeDoorTyBottomSheet
import it.subito.promote.impl.talvitec.infobottomsheet.PaidOptionInfoBottomSheetDialogFragment
import it.subito.promote.impl.talvitec.packagepicker.PackagePickerContract
import it.subito.promote.impl.talvitec.packagepicker.PackagePickerContractImpl
import it.subito.promote.api.model.PaidOptionGroup
import it.subito.promote.impl.talvitec.packages.PackagesWrapper
import it.subito.promote.impl.talvitec.summary.summarybottomsheet.SummaryBottomSheetFragmentImpl
import it.subito.promote.impl.thankyoupage.PromoteThankYouPageRouterImpl
import javax.inject.Inject
import app.logging.Logs
import app.mvi.MviScreen
import app.mvi.MviView
import app.mvi.MviViewModel2
import app.mvi.bind
import app.screen.ViewCallbacks
import app.talvitec.ui.StandardWrapper
import summary.SummaryBottomSheetFragmentFactory
import app.ui.theme.CorporateTheme

/**
 * Fragment displaying the list of [PaidOption].
 */
class PromoteFragment : Fragment(), MviScreen,
    MviView<PromoteViewState, PromoteEffect, PromoteViewIntent> by MviViewModel2() {
    /**
     * The [PromoteModelImpl]
     */
    @Inject
    lateinit var model: PromoteModelImpl

    /**
     * The [CartRouterImpl]
     */
    @Inject
    lateinit var cartRouter: CartRouterImpl

    /**
     * The [PromoteThankYouPageRouterImpl]
     */
    @Inject
    lateinit var typRouter: PromoteThankYouPageRouterImpl

    /**
     * Factory for [SummaryBottomSheetFragmentImpl]
     */
    @Inject
    lateinit var summaryBottomSheetFragmentFactory: SummaryBottomSheetFragmentFactory

    /**
     * Passed to registerForActivityResult in onAttach, which is why injection has to come first in
     * that method.
     */
    @Inject
    internal lateinit var packagePickerResultContract: PackagePickerContractImpl

    @Inject
    lateinit var fakeDoorTyBottomSheetRouter: FakeDoorTyBottomSheetRouter

    /**
     * The host context cast to ViewCallbacks in onAttach; it stays null when the host does not
     * implement that interface, and the four callback effects then only log.
     */
    private var adListener: ViewCallbacks? = null
    /**
     * Assigned in onAttach; a DisplayPackagePicker effect handled before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var packagePickerActivityResult: ActivityResultLauncher<PackagePickerContract.PackagePickerInput>

    /**
     * Effects come wrapped in OneShotValue; when consume() yields null the whole when block is
     * skipped.
     */
    override val sideEffectObserver: Observer<OneShotValue<PromoteEffect>> = Observer {
        it.consume()?.apply {
            when (this) {
                // The four host callbacks are mapped as written: fee error to onStart2, completed
                // to onClose, purchase error to onRetry, and completion without purchase to
                // onError. With no listener, an IllegalStateException is passed to Logs.d instead
                // of being thrown.
                PromoteEffect.AdPublicationFeeError -> adListener?.onStart2() ?: Logs.d(
                    IllegalStateException("the ad in listener is null")
                )
                PromoteEffect.PurchaseCompleted -> adListener?.onClose() ?: Logs.d(
                    IllegalStateException("the ad in listener is null")
                )
                PromoteEffect.PurchaseError -> adListener?.onRetry() ?: Logs.d(
                    IllegalStateException("the ad in listener is null")
                )
                PromoteEffect.CompleteWithoutPurchase -> adListener?.onError() ?: Logs.d(
                    IllegalStateException("the ad in listener is null")
                )
                is PromoteEffect.DisplayCartPage -> startActivityForResult(
                    cartRouter.createCartIntent(adId, "", talviTec, emptyList(), entryPoint, false),
                    // cart request code
                    33943,
                    cartRouter.enterAnimationOptions().toBundle()
                )
                is PromoteEffect.DisplayCartPageModal -> {
                    // Unlike the plain cart above, which sends an empty ad version, no fees and
                    // false, the modal cart carries adVersion, fees and displayForAdInOrEdit. It
                    // is started from the parent fragment with request code 32984 and exit
                    // animation options, and it throws if this fragment has no parent.
                    val parent = parentFragment
                        ?: throw IllegalStateException("parent fragment is null when displaying for adin/edit")
                    parent.startActivityForResult(
                        cartRouter.createCartIntent(
                            adId,
                            adVersion,
                            talviTec,
                            fees,
                            entryPoint,
                            displayForAdInOrEdit
                        ),
                        // modal cart request code
                        32984,
                        cartRouter.exitAnimationOptions().toBundle()
                    )
                }
                is PromoteEffect.DisplayInfoPaidOptionGroupBottomSheet -> {
                    // The dialog gets the group title and the whole group as a parcelable, and it
                    // is shown on the child fragment manager with no tag.
                    val infoBottomSheet = PaidOptionInfoBottomSheetDialogFragment()
                    infoBottomSheet.arguments = Bundle().apply {
                        putString("KEY_TITLE", groupInfo.title)
                        putParcelable("KEY_GROUP_INFO", groupInfo)
                    }
                    infoBottomSheet.show(childFragmentManager, null)
                }
                is PromoteEffect.DisplayThankYouPage -> {
                    startActivity(typRouter.createIntent(entryPoint))
                    // Finishing the host activity after starting the thank-you page takes the
                    // promote screen off the back stack.
                    requireActivity().finish()
                }
                is PromoteEffect.DisplayExpandedSummary -> {
                    // fails if the factory has not been injected
                    summaryBottomSheetFragmentFactory
                    // The fees and paid options are copied into ArrayList so bundleOf can store
                    // them. The sheet is shown on parentFragmentManager, the same manager on which
                    // onViewCreated listens for "request_summary_bottom_sheet".
                    val result = SummaryBottomSheetFragmentImpl()
                    result.arguments = bundleOf(
                        "fees" to ArrayList(fees),
                        "paid_options" to ArrayList(talviTec),
                        "allow_remove" to allowRemove
                    )
                    result.show(
                        parentFragmentManager,
                        "summary-dialog-fragment"
                    )
                }
                is PromoteEffect.DisplayPackagePicker -> {
                    // The picked result comes back through the callback registered in onAttach as
                    // PackageSelectionChange(result, true); a null result sends nothing.
                    packagePickerActivityResult.launch(
                        PackagePickerContract.PackagePickerInput(
                            formattedPaidOptionGroup,
                            adPromoteProperties,
                            entryPoint
                        )
                    )
                }
                PromoteEffect.PerformCartAdditionFeedback -> {
                    // HapticFeedbackConstants.CONFIRM exists only from API 30 (R), so older
                    // devices fall back to CONTEXT_CLICK.
                    val feedbackConstant = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        HapticFeedbackConstants.CONFIRM
                    } else {
                        HapticFeedbackConstants.CONTEXT_CLICK
                    }
                    // With no view at that moment, for example after onDestroyView, no feedback is
                    // played.
                    view?.performHapticFeedback(feedbackConstant)
                }
                is PromoteEffect.DisplayFakeDoorTyBottomSheet -> {
                    // fails if the router has not been injected
                    fakeDoorTyBottomSheetRouter
                    // Only the group title reaches the bottom sheet, under "GROUP_TITLE".
                    val fakeDoorBottomSheet = FakeDoorTyBottomSheet()
                    fakeDoorBottomSheet.arguments = bundleOf(
                        "GROUP_TITLE" to paidOptionGroup.title
                    )
                    fakeDoorBottomSheet.show(childFragmentManager, "FakeDoorTyBottomSheet")
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request codes match the two launches in the effect observer. For 32984, any result
        // other than RESULT_OK, such as RESULT_CANCELED, becomes ModalCartClosed. For 33943,
        // non-OK results are ignored.
        when (requestCode) {
            // modal cart request code
            32984 ->
                if (resultCode == Activity.RESULT_OK) {
                    dispatchViewIntent(PromoteViewIntent.PaymentSuccessFromModalCart)
                } else {
                    dispatchViewIntent(PromoteViewIntent.ModalCartClosed)
                }

            // cart request code
            33943 ->
                if (resultCode == Activity.RESULT_OK) {
                    dispatchViewIntent(PromoteViewIntent.PaymentSuccessFromCart)
                }
        }
    }

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach means every @Inject field is set before the lines below
        // and any later lifecycle callback use them.
        FragmentInjector.inject(this)
        super.onAttach(context)
        adListener = context as? ViewCallbacks
        packagePickerActivityResult = registerForActivityResult(
            packagePickerResultContract
        ) { result ->
            result?.let { dispatchViewIntent(PromoteViewIntent.PackageSelectionChange(it, true)) }
        }
    }

    /**
     * Inflate and return the layout with a compose view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = content {
        // observeAsState holds null until the view state source first emits, and the next line
        // then draws nothing for that composition.
        val viewState = model.viewStateSource.observeAsState()
        val state = viewState.value ?: return@content

        CorporateTheme {
            // The display mode picks one of four layouts: standard list, packages, error with
            // retry, or loading.
            when (val screenContent = state.displayMode) {
                is TalviTecUiState.TalviTecContent.StandardContent -> StandardContent(screenContent)

                is TalviTecUiState.TalviTecContent.PackagesContent -> PackagesContent(screenContent)

                // Retry sends RetryLoadingPage to the model, which decides the next state.
                TalviTecUiState.ErrorState ->
                    ErrorContent(onRetryClick = rememberInputAction(this, model, PromoteViewIntent.RetryLoadingPage))

                TalviTecUiState.LoadingState -> Loading()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding to viewLifecycleOwner rather than the fragment ties it to the view, so it runs
        // again whenever the view is recreated.
        bind(model, viewLifecycleOwner)
        // This is the framework action bar; when the activity has none, the call is skipped and no
        // title is set.
        requireActivity().actionBar?.setTitle(R.string.promote_actionbar_title)

        // The summary sheet's result carries the removed paid options and a continue flag. A
        // missing list becomes empty and a missing "continue" reads as false, so SummaryDismissed
        // is always dispatched with defined values.
        parentFragmentManager.setFragmentResultListener(
            "request_summary_bottom_sheet",
            this
        ) { _, result ->
            @Suppress("DEPRECATION")
            val removed = result.getParcelableArrayList<PaidOption>("removed_paid_option").orEmpty()
            dispatchViewIntent(PromoteViewIntent.SummaryDismissed(removed, result.getBoolean("continue")))
        }
    }

    /**
     * Displays the standard content of the promote screen.
     */
    @Composable
    private fun StandardContent(
        standardContent: TalviTecUiState.TalviTecContent.StandardContent,
        modifier: Modifier = Modifier
    ) {
        // Fixed intents go through rememberInputAction, while the factory objects go through
        // rememberBlockAction, so the click can supply data such as the promo code or group.
        val onPromoBannerCopy = rememberBlockAction(this, model, CopyPromocodeFactory)
        val collapsePromoBanner = rememberInputAction(this, model, PromoteViewIntent.CollapsePromoBanner)
        val expandPromoBanner = rememberInputAction(this, model, PromoteViewIntent.ExpandPromoBanner)
        val displayInfoPaidOptionGroupBottomSheet =
            rememberBlockAction(this, model, OnInfoPaidOptionGroupClickFactory)
        // The selection callback takes two arguments, so it is built by hand. It is remembered
        // with model as the key, which keeps the same lambda across recompositions unless the
        // model instance changes.
        val newSelectionChange = remember(model) {
            { option: PaidOption, selected: Boolean -> dispatchViewIntent(StandardSelectionChangeFactory(option, selected)) }
        }
        val onContinueClick = rememberInputAction(this, model, PromoteViewIntent.OnContinueClick)
        // The test tag "standardContent" marks this layout apart from "packagesContent", and the
        // summary bar's continue button sends OnContinueClick.
        StandardWrapper(
            modifier = modifier.testTag("standardContent"),
            adHeader = standardContent.adHeader,
            fees = standardContent.fees,
            promo = standardContent.promoModel,
            talviTecGroups = standardContent.talviTecGroups,
            summaryBarModel = standardContent.summaryBarModel,
            onContinueClick = onContinueClick,
            onBannerButtonClicked = onPromoBannerCopy,
            onBannerCollapse = collapsePromoBanner,
            onBannerExpand = expandPromoBanner,
            onGroupInfoClick = displayInfoPaidOptionGroupBottomSheet,
            onPaidOptionSelectionChange = newSelectionChange,
        )
    }

    /**
     * Displays the package content of the promote screen.
     */
    @Composable
    private fun PackagesContent(
        packagesContent: TalviTecUiState.TalviTecContent.PackagesContent,
        modifier: Modifier = Modifier
    ) {
        // Packages mode adds summary expansion, accordion tracking and the package picker. Its
        // continue and promo banner intents are the same as in the standard content.
        val onContinueClick = rememberInputAction(this, model, PromoteViewIntent.OnContinueClick)
        val onExpandFeesClick = rememberInputAction(this, model, PromoteViewIntent.ExpandSummaryClick)
        val onPromoBannerCopy = rememberBlockAction(this, model, CopyPromocodeFactory)
        val onPromoBannerClose = rememberInputAction(this, model, PromoteViewIntent.CollapsePromoBanner)
        val onPromoBannerExpand = rememberInputAction(this, model, PromoteViewIntent.ExpandPromoBanner)

        val onAccordionExpand = rememberBlockAction(this, model, OnAccordionExpandedFactory)
        val openPackagePicker = rememberBlockAction(this, model, OpenPackagePickerFactory)
        // Extra options outside the packages use PackageSelectionChangeFactory, not the standard
        // factory, so the model can tell which screen the change came from.
        val onSelectionChangeClick = remember(model) {
            { option: PaidOption, selected: Boolean -> dispatchViewIntent(PackageSelectionChangeFactory(option, selected)) }
        }

        val onInfoPaidOptionGroup = rememberBlockAction(this, model, OnInfoPaidOptionGroupClickFactory)

        // Choosing a package group goes through OpenPackagePickerFactory, which leads to a
        // DisplayPackagePicker effect. Only the other options change their selection in place
        // through onSelectOtherOptionClick.
        PackagesWrapper(
            modifier = modifier.testTag("packagesContent"),
            talviTecGroups = packagesContent.talviTecGroups,
            otherOptions = packagesContent.otherTalviTec,
            promo = packagesContent.promoModel,
            summaryBarModel = packagesContent.summaryBarModel,
            onContinueClick = onContinueClick,
            onExpandClick = onExpandFeesClick,
            onBannerButtonClicked = onPromoBannerCopy,
            onBannerCollapse = onPromoBannerClose,
            onBannerExpand = onPromoBannerExpand,
            onSelectClick = openPackagePicker,
            onSelectOtherOptionClick = onSelectionChangeClick,
            onAccordionExpanded = onAccordionExpand,
            onInfoOtherOptionClick = onInfoPaidOptionGroup
        )
    }
}
