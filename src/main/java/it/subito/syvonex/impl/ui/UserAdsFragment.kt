/*
 * Shows the user's ads in a list screen and acts as the passive view for a presenter. Almost every
 * user action is forwarded to UserAdsPresenterContract, and the presenter calls back through the
 * UserAdsView methods to switch screens, show dialogs, snackbars and banners, or start other
 * activities through injected routers. Dependencies are injected and activity-result launchers are
 * registered in onAttach. onViewCreated wires the list, toolbar, click handlers and swipe refresh,
 * then asks the presenter to load ads from the fragment arguments and any state saved by
 * onSaveInstanceState. A view flipper shows one of five screens chosen by ViewState, and dialog
 * outcomes come back as fragment results keyed by strings.
 */
package it.subito.syvonex.impl.ui

import addetailrouter.AdDetailRouter
import adinrouter.ActivityCallbacks
import adinrouter.AdinRouter
import adinrouter.ThankYouFlow
import adinrouter.ThankYouStatus
import aditems.AdItem
import adsresult.AdsResult
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import browser.browserIntent
import decorations.SpacingDecoration
import dialogs.DialogRouter
import dimens.spacing
import endlessscroll.EndlessScrollListener
import feedbackinput.FeedbackInputFragmentFactory
import injection.FragmentInjector
import it.subito.addetail.api.router.TrackingData
import it.subito.common.ui.FragmentViewBindingDelegate
import it.subito.common.ui.MultiOptionsBottomSheetDialogFragment
import it.subito.common.ui.Option
import it.subito.common.ui.compose.AppTheme
import it.subito.common.ui.extensions.hideView
import it.subito.common.ui.extensions.setTextWithCount
import it.subito.common.ui.extensions.setVisible
import it.subito.common.ui.extensions.unsafeLazy
import it.subito.common.ui.snackbar.CactusNotificationView
import it.subito.common.ui.snackbar.CactusSnackbar
import it.subito.common.ui.viewBinding
import it.subito.common.ui.widget.SnackbarProxy
import it.subito.syvonex.impl.R
import it.subito.syvonex.impl.banner.PromoBanner
import it.subito.syvonex.impl.databinding.FragmentUserAdsNgBinding
import it.subito.syvonex.impl.delete.DeleteReason
import it.subito.syvonex.impl.delete.mvi.DeleteReasonsDialogFragment
import it.subito.syvonex.impl.ui.adapter.UserAdsAdapter
import it.subito.syvonex.impl.ui.adapter.UserAdsAdapterListener
import it.subito.promote.api.PromoteEntryPoint
import it.subito.promote.api.model.Fee
import it.subito.survey.api.Survey
import it.subito.survey.api.SurveyEntryPoint
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.api.IntegrationEntryPoint
import it.subito.trust.impl.feedback.FeedbackInputDialogFragmentImpl
import it.subito.trust.impl.pab.PickABuyerDialogFragmentImpl
import it.subito.vertical.api.view.widget.VerticalCactusDialogFragment
import it.subito.vertical.api.view.widget.VerticalCactusOption
import javax.inject.Inject
import logging.AppLogger
import pickabuyer.PickABuyerFragmentFactory
import promoterouter.CartRouter
import promoterouter.PromoteRouter
import resourceprovider.ResourceProvider
import it.subito.credits.api.AppRatingRouter
import routers.CreditsRouter
import surveyprompt.SurveyPromptFactory
import thankyou.ThankYouPageInput
import toggles.SettingsToggle
import transactionsrouter.TransactionsRouter
import userad.UserAd
import userprofile.UserProfileRouter
import webdialog.WebDialogFactory

class UserAdsFragment : Fragment(R.layout.fragment_user_ads_ng), UserAdsAdapterListener, UserAdsView {

    @Inject
    lateinit var presenter: UserAdsPresenterContract

    @Inject
    lateinit var promoteRouter: PromoteRouter

    @Inject
    lateinit var adDetailRouter: AdDetailRouter

    @Inject
    lateinit var creditsRouter: CreditsRouter

    @Inject
    lateinit var adinRouter: AdinRouter

    @Inject
    lateinit var dialogRouter: DialogRouter

    @Inject
    lateinit var webDialogFactory: WebDialogFactory

    @Inject
    lateinit var pickABuyerFragmentFactory: PickABuyerFragmentFactory

    @Inject
    lateinit var feedbackInputFragmentFactory: FeedbackInputFragmentFactory

    @Inject
    lateinit var snackbarProxy: SnackbarProxy<CactusSnackbar>

    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var cartRouter: CartRouter

    @Inject
    lateinit var userProfileRouter: UserProfileRouter

    @Inject
    lateinit var transactionsRouter: TransactionsRouter

    @Inject
    lateinit var manageTransactionsConfigToggle: SettingsToggle

    @Inject
    lateinit var loginActivityContract: LoginActivityContract

    @Inject
    lateinit var logoutActivityContract: LogoutActivityContract

    @Inject
    lateinit var thankYouPageContractImpl: ThankYouPageContract

    @Inject
    lateinit var appRatingRouter: AppRatingRouter

    @Inject
    lateinit var surveyPromptFactory: SurveyPromptFactory

    /**
     * Read only when the toolbar menu is inflated in onViewCreated, so it must be set before the
     * view is created; changing it later has no effect until the view is rebuilt. It drives the
     * feedback and thanks menu entries together.
     */
    @JvmField
    var menuItemsVisible = false

    /**
     * Each argument flag is read once, on first use, and is false when there are no arguments or
     * the key is absent.
     */
    private val isComingFromAutologin: Boolean by lazy {
        arguments?.getBoolean(COMING_FROM_AUTOLOGIN_KEY, false) ?: false
    }

    private val isDeepLinkSource: Boolean by lazy {
        arguments?.getBoolean(DEEP_LINK_SOURCE_KEY, false) ?: false
    }

    private val isFromPromote: Boolean by lazy {
        arguments?.getBoolean(DEEP_LINK_FROM_PROMOTE_KEY, false) ?: false
    }

    /**
     * Applied only on the first creation of the view: onViewCreated ANDs it with the
     * no-saved-state check, and pull to refresh passes false instead.
     */
    private val isFromEdit: Boolean by lazy {
        arguments?.getBoolean(DEEP_LINK_FROM_EDIT_KEY, false) ?: false
    }

    /**
     * The delegate binds FragmentUserAdsNgBinding to the fragment view, so binding may only be
     * read while a view exists; showErrorSnackbar checks view before using it.
     */
    private val bindingDelegate: FragmentViewBindingDelegate<FragmentUserAdsNgBinding> =
        viewBinding(FragmentUserAdsNgBinding::bind)

    private val binding: FragmentUserAdsNgBinding by bindingDelegate

    /**
     * Registered in onAttach, before the fragment reaches the created state as the activity-result
     * API requires; calling launch before onAttach would hit an uninitialised lateinit.
     */
    private lateinit var loginActivityResult: ActivityResultLauncher<Unit>
    private lateinit var logoutActivityResult: ActivityResultLauncher<Unit>
    private lateinit var thankYouActivityResult: ActivityResultLauncher<ThankYouPageInput>

    /**
     * Created in onViewCreated with the list's layout manager; the presenter toggles it through
     * startScrollTracking and stopScrollTracking.
     */
    private lateinit var endlessScrollListener: EndlessScrollHandler

    /**
     * Built on first access, which happens in onViewCreated after injection.
     * presenter.isDeleteAdEnabled is read only at that moment, so a later change is not seen by
     * this adapter instance. The fragment is its listener, and AdActionListener routes action taps
     * back to onAdActionRequested.
     */
    private val adapter: UserAdsAdapter by unsafeLazy {
        UserAdsAdapter(
            resourceProvider,
            this,
            presenter.isDeleteAdEnabled(),
            AdActionListener(this),
        )
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the three contracts below exist when registering
        // for results.
        FragmentInjector.inject(this)
        super.onAttach(context)
        // Each launcher ignores the returned value and only tells the presenter that the flow
        // ended.
        loginActivityResult = registerForActivityResult(loginActivityContract) {
            onLoginResult()
        }
        logoutActivityResult = registerForActivityResult(logoutActivityContract) {
            onLogoutResult()
        }
        thankYouActivityResult = registerForActivityResult(thankYouPageContractImpl) {
            onThankYouResult()
        }
    }

    /**
     * The snapshot saved here is the only state onViewCreated accepts on restore: if a saved
     * bundle comes back without it, onViewCreated throws.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(USER_ADS_STATE_KEY, presenter.getStateSnapshot())
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter observes the fragment's own lifecycle, not the view lifecycle.
        lifecycle.addObserver(presenter)

        setHasOptionsMenu(true)

        val context = view.context

        // These login-area views are reached by id rather than through binding.
        view.findViewById<ImageView>(R.id.iv_menu_profile).setImageResource(R.drawable.ic_logo_login)
        view.findViewById<TextView>(R.id.tv_login_paragraph_with_join_area_login).setText(R.string.join_subito)
        view.findViewById<TextView>(R.id.tv_login_paragraph).setText(R.string.join_subito_text)

        val layoutManager = LinearLayoutManager(context)
        binding.userAdsRecyclerView.addItemDecoration(
            SpacingDecoration(
                spacing = resources.spacing.itemSpacing(),
                firstMarginTop = 0,
                isEndlessList = false,
                isMessagingList = false
            )
        )
        binding.userAdsRecyclerView.adapter = adapter
        binding.userAdsRecyclerView.layoutManager = layoutManager
        // The scroll listener gets the same layout manager the list uses, so its position checks
        // match what is on screen.
        endlessScrollListener = EndlessScrollHandler(layoutManager)
        binding.userAdsRecyclerView.addOnScrollListener(endlessScrollListener)

        binding.userAdsToolbar.inflateMenu(R.menu.user_ads_menu)
        binding.userAdsToolbar.menu.findItem(R.id.menu_key_feedback).isVisible = menuItemsVisible
        binding.userAdsToolbar.menu.findItem(R.id.menu_key_thanks).isVisible = menuItemsVisible
        binding.userAdsToolbar.setOnMenuItemClickListener(::onOptionsItemSelected)

        presenter.onViewCreated()

        view.findViewById<ImageView>(R.id.iv_menu_profile).hideView(false)
        view.findViewById<Button>(R.id.btn_login).setOnClickListener { onLoginClicked() }

        binding.userCellLayout.promoBannerClose.setOnClickListener { onPromoBannerClose() }

        binding.userCellLayout.userCellContent.setOnClickListener { onUserCellClicked() }

        binding.userCellLayout.goToManageTransactions.setOnClickListener { onManageTransactionsClicked() }

        binding.userAdsRetry.retryButton.setOnClickListener { onRetryClicked() }

        // No saved bundle means a first creation; after a configuration change savedInstanceState
        // is non-null, isFirstTimeEnter is false and the edit deep-link flag is not replayed.
        val isFirstTimeEnter = savedInstanceState == null

        // Uses the typed getParcelable on API 33 and later and the untyped form with a safe cast
        // below that. A saved bundle lacking a UserAdState, or holding another type, throws
        // IllegalStateException rather than falling back to a fresh load.
        val userAdsState: UserAdsContract.UserAdState? = savedInstanceState?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(USER_ADS_STATE_KEY, UserAdsContract.UserAdState::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>(USER_ADS_STATE_KEY) as? UserAdsContract.UserAdState
            } ?: throw IllegalStateException("The state mustn't be null.")
        }

        // A null state means a fresh load. The deep-link values are re-read from the arguments on
        // every creation, so all but the edit flag apply again after recreation.
        presenter.loadAds(
            state = userAdsState,
            deepLinkUri = arguments?.getString(DEEP_LINK_URI),
            deepLinkEditAdId = arguments?.getString(EDIT_PROMOTE_AD_ID_KEY),
            isFromPromote = isFromPromote,
            isFromEdit = isFromEdit && isFirstTimeEnter,
            isFromEditRefuse = arguments?.getBoolean(DEEP_LINK_EDIT_REFUSE) ?: false,
            versionName = arguments?.getString(DEEP_LINK_FROM_VERSION),
            categoryId = arguments?.getString(DEEP_LINK_FROM_CATEGORY)
        )

        val refreshView = binding.userAdsRefresh
        // The spinner offset starts at 0 and ends at the custom swipe-refresh size from resources.
        refreshView.setProgressViewOffset(
            false,
            0,
            resources.getDimensionPixelSize(R.dimen.custom_swipe_refresh_size)
        )
        refreshView.setColorSchemeResources(R.color.blue)
        refreshView.setOnRefreshListener { onRefreshRequested() }
    }

    override fun showPromoBanner(banner: PromoBanner) {
        // Replaces the Compose content on each call; clearPromoBanner resets it to an empty
        // composable.
        binding.userCellLayout.promoBanner.setContent {
            AppTheme {
                PromoBanner(data = banner, onClick = ::onPromoBannerTapped)
            }
        }
    }

    override fun launchLogin() {
        loginActivityResult.launch(Unit)
    }

    override fun launchLogout() {
        logoutActivityResult.launch(Unit)
    }

    /**
     * Opens the thank-you page after the user has paid for the renewal of the ad.
     *
     * @param userAd user advertising.
     */
    override fun launchThankYou(userAd: UserAd) {
        // The thank-you page opens with reversed fade animations, and its result, whatever it is,
        // ends in onThankYouResult.
        val options = ActivityOptionsCompat.makeCustomAnimation(
            requireContext(),
            R.anim.activity_fade_in_reversed,
            R.anim.activity_fade_out_reversed,
        )

        // Integer.parseInt throws NumberFormatException unless the ad id is a plain decimal
        // integer: "123" passes, "ad:123" fails.
        thankYouActivityResult.launch(
            ThankYouPageInput(
                ThankYouFlow.AD_RENEW,
                ThankYouStatus.PAYMENT_SUCCESS,
                Integer.parseInt(userAd.ad().id)
            ),
            options,
        )
    }

    /**
     * Re-enables load-more callbacks from EndlessScrollHandler; while disabled, reaching the end
     * of the list does not call presenter.onLoadMore.
     */
    override fun startScrollTracking() {
        AppLogger.e("Start scroll tracking")
        endlessScrollListener.enable()
    }

    override fun stopScrollTracking() {
        AppLogger.e("Stop scroll tracking")
        endlessScrollListener.disable()
    }

    override fun showContent() {
        updateViewState(ViewState.CONTENT)
    }

    override fun setToolbarTitle(title: String) {
        binding.userAdsToolbar.title = title
    }

    override fun clearPromoBanner() {
        binding.userCellLayout.promoBanner.setContent { }
    }

    /**
     * Uses the title string as the dialog text with a single text-style button. Unlike the other
     * dialogs here it is shown on parentFragmentManager, and no result listener is registered for
     * it.
     */
    override fun showMoreInfoDialog(userAd: UserAd) {
        val title = getString(R.string.ng_manage_ads_more_info_urgent_title)
        val positiveButtonOption =
            VerticalCactusOption(getString(R.string.ng_manage_ads_more_info_button), VerticalCactusOption.Style.TEXT)

        VerticalCactusDialogFragment.create(
            text = title,
            positiveButtonOption = positiveButtonOption,
            isDescriptionBackward = true,
        ).show(parentFragmentManager, TAG_MORE_INFO_DIALOG_FRAGMENT)
    }

    /**
     * Both button results are wired right after show. The positive key is shared with
     * showAdDeletedDialog, and a fragment manager keeps only the latest listener per key, so
     * whichever of the two dialogs was shown last decides what a positive result does.
     */
    override fun showRateUserDialog(userToken: String) {
        val title = getString(R.string.ng_manage_ads_dialog_delete_title)
        val text = getString(R.string.ng_manage_ads_rate_user_text)
        val positiveButtonOption = VerticalCactusOption(
            getString(R.string.ng_manage_ads_rate_user_positive_button),
            VerticalCactusOption.Style.SOLID
        )
        val negativeButtonOption = VerticalCactusOption(
            getString(R.string.ng_manage_ads_rate_user_negative_button),
            VerticalCactusOption.Style.TEXT
        )

        VerticalCactusDialogFragment.create(
            title = title,
            text = text,
            positiveButtonOption = positiveButtonOption,
            negativeButtonOption = negativeButtonOption,
        ).show(childFragmentManager, TAG_RATE_USER_DIALOG_FRAGMENT)

        // These listeners use the fragment as lifecycle owner, so they stay registered until the
        // fragment itself is destroyed, not just its view.
        childFragmentManager.setFragmentResultListener(
            "positive_button_request",
            this
        ) { _, _ -> onRateUserPositive(userToken) }

        childFragmentManager.setFragmentResultListener(
            "negative_button_request",
            this
        ) { _, _ -> onRateUserNegative() }
    }

    override fun showDeleteReasons(adId: String) {
        // Registered before the dialog is shown; the result bundle is ignored, and any result on
        // this key counts as dismissal.
        childFragmentManager.setFragmentResultListener(
            "delete_reasons",
            this
        ) { _, _ -> onDeleteReasons() }

        val fragment = DeleteReasonsDialogFragment()
        // The ad id reaches the dialog only through its arguments under this key.
        val bundle = bundleOf("ad_id_deleted" to adId)
        fragment.arguments = bundle

        fragment.show(childFragmentManager, "DeleteReasonsDialogFragment")
    }

    override fun showPickABuyerDialog(
        deleteReason: DeleteReason,
        userSdrn: String,
        itemSdrn: String,
        itemTitle: String,
    ) {
        // deleteReason is captured by the lambda, so the reason chosen earlier is what reaches the
        // presenter when a pick-a-buyer result arrives; the result contents are ignored.
        childFragmentManager.setFragmentResultListener(
            "pick_a_buyer_request",
            this
        ) { _, _ -> onPickABuyer(deleteReason) }

        val dialogFragment = PickABuyerDialogFragmentImpl()
        dialogFragment.arguments = bundleOf(
            "user_sdrn" to userSdrn,
            "item_sdrn" to itemSdrn,
            "item_title" to itemTitle,
        )
        dialogFragment.show(childFragmentManager, "pick-a-buyer-dialog")
    }

    /**
     * No result listener is registered here, so nothing comes back from this dialog through this
     * fragment.
     */
    override fun showFeedbackInput(userToken: String) {
        val dialogFragment = FeedbackInputDialogFragmentImpl()
        dialogFragment.arguments = bundleOf("user_token" to userToken)
        dialogFragment.show(childFragmentManager, "feedback-input-dialog")
    }

    /**
     * Does nothing when the arguments hold no deep-link URI.
     */
    override fun handleDeepLink() {
        val deepLinkUri: String? = arguments?.getString(DEEP_LINK_URI)
        if (deepLinkUri != null) {
            presenter.openDeepLink(deepLinkUri)
        }
    }

    override fun showDeleteSuccessSnackbar() {
        snackbarProxy.make(
            binding.userAdsCoordinator,
            R.string.ng_manage_ads_delete_success,
            0,
        ).apply {
            setIcon(R.drawable.ic_info_round)
            setType(CactusNotificationView.Type.NEGATIVE)
            setStyle(CactusNotificationView.Style.SMALL)
        }.show()
    }

    override fun showErrorSnackbar() {
        // Skipped when there is no view, since binding cannot be read then; the other snackbar
        // methods assume a view exists.
        if (view != null) {
            snackbarProxy.make(
                binding.userAdsCoordinator,
                R.string.ng_manage_ads_error,
                0,
            ).apply {
                setIcon(R.drawable.ic_info_round)
                setType(CactusNotificationView.Type.NEGATIVE)
                setStyle(CactusNotificationView.Style.SMALL)
            }.show()
        }
    }

    override fun showRenewSuccessSnackbar() {
        snackbarProxy.make(
            binding.userAdsCoordinator,
            R.string.ng_manage_ads_renew_success,
            0,
        ).apply {
            setIcon(R.drawable.ic_info_round_filled)
            setType(CactusNotificationView.Type.NEGATIVE)
            setStyle(CactusNotificationView.Style.SMALL)
        }.show()
    }

    /**
     * Hidden for zero, but the text is still set; with count 3 the string is formatted with "3"
     * and setTextWithCount also receives "3".
     */
    override fun showResultCount(count: Int) {
        binding.resultCounter.setVisible(count > 0)
        binding.resultCounter.setTextWithCount(getString(R.string.ng_manage_ads_result_count, "$count"), "$count")
    }

    /**
     * Stops the swipe spinner first. For an empty list the EMPTY screen replaces CONTENT and the
     * adapter keeps whatever it held before. In both branches the presenter is told the ads were
     * shown and the options menu is invalidated.
     */
    override fun showAds(content: List<AdItem>) {
        binding.userAdsRefresh.isRefreshing = false
        updateViewState(ViewState.CONTENT)
        if (content.isEmpty()) {
            updateViewState(ViewState.EMPTY)
            presenter.onAdsShown()
            activity?.invalidateOptionsMenu()
            return
        }
        adapter.submitList(content)
        presenter.onAdsShown()
        activity?.invalidateOptionsMenu()
    }

    override fun hideMenuItem() {
        // With no menu or no such item this does nothing.
        binding.userAdsToolbar.menu?.findItem(R.id.menu_reserved_area)?.isVisible = false
    }

    override fun showErrorState() {
        updateViewState(ViewState.ERROR)
    }

    override fun resetAdapter() {
        adapter.clear()
    }

    override fun showReservedArea() {
        // Shows the reserved-area item and sets a fixed title, overwriting any value from
        // setToolbarTitle.
        binding.userAdsToolbar.menu?.findItem(R.id.menu_reserved_area)?.isVisible = true
        binding.userAdsToolbar.title = "Area riservata"
    }

    override fun startIntent(intent: Intent) {
        startActivity(intent)
    }

    override fun openUserProfile(userId: String, userName: String) {
        // The last two arguments of the profile route are passed as null.
        requireActivity().startActivity(
            userProfileRouter.create(userId, userName, null, null)
        )
    }

    /**
     * The adapter callbacks below only forward to the presenter: onAdDeleteRequested asks to
     * delete, while onAdDeleteRequest reports the confirmation.
     */
    override fun onAdClicked(ad: UserAd) {
        presenter.onAdSelected(ad)
    }

    override fun onAdEditRequested(ad: UserAd) {
        presenter.onAdEdit(ad)
    }

    override fun onAdDeleteRequested(ad: UserAd) {
        presenter.onAdDeleteRequested(ad)
    }

    override fun onAdDeleteRequest(ad: UserAd) {
        presenter.onAdDeleteConfirmed(ad)
    }

    override fun onAdActionRequested(ad: UserAd) {
        presenter.onAdDetailClicked(ad)
    }

    override fun openPromote(userAd: UserAd) {
        val intent = promoteRouter.create(userAd, PromoteEntryPoint.MANAGE_ADS)
        startActivity(intent)
    }

    override fun openCredits() {
        startActivity(creditsRouter.create(requireActivity()))
    }

    override fun openPromoteCart(fee: Fee, adId: String) {
        // Started for result with request code 2 and the router's activity options.
        // onActivityResult maps RESULT_OK to success and every other code, including the
        // RESULT_CANCELED of a back press, to cancellation.
        startActivityForResult(
            cartRouter.create(
                entryPoint = PromoteEntryPoint.AD_PROLONG,
                adsUrn = adId,
                origin = "",
                subscriptions = emptyList(),
                fees = listOf(fee),
                isFromLWB = true,
            ), 2, cartRouter.options().toBundle()
        )
    }

    override fun openAdDetail(userAd: UserAd, trackingData: TrackingData) {
        startActivity(adDetailRouter.create(userAd, trackingData))
    }

    override fun openRenbeTo(isAdUpsellEnabled: Boolean, version: String?, userAd: UserAd?, category: String?, urn: String?) {
        // A given userAd wins, supplying its ad id and sdrn. Otherwise urn fills the first slot
        // and category the second, and both must be non-null or this throws IllegalStateException.
        val (adId, sdrn) = when {
            userAd != null -> Pair(userAd.ad().id, userAd.sdrn())

            category != null && urn != null -> Pair(urn, category)

            else -> throw IllegalStateException("Can't open the form without category or ad urn")
        }

        // A Web result opens a web dialog tagged with the ad id, with the URL rebuilt by the
        // presenter. An Intent result starts that activity, and any other result does nothing.
        val result = adinRouter.build(adId, sdrn, requireContext(), version, isAdUpsellEnabled)
        if (result is AdinRouter.AdinResult.Web) {
            webDialogFactory.create(
                url = presenter.buildEditUrl(result.url, result.title, result.flag),
                positiveText = getString(R.string.ad_edit_dialog_positive_button),
                title = getString(R.string.ad_edit_post_success),
                message = getString(R.string.ad_edit_post_error),
                positiveRequestKey = getString(R.string.ad_edit_dialog_negative_button),
                tag = adId,
            ).show(childFragmentManager, null)
        } else if (result is AdinRouter.AdinResult.Intent) {
            startActivity(result.intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes other than 2 are ignored here.
        when (requestCode) {
            // Result of the promote cart opened by openPromoteCart
            2 -> if (resultCode == Activity.RESULT_OK) {
                presenter.onPromoteSuccess()
            } else {
                presenter.onPromoteCancelled()
            }
        }
    }

    override fun scrollToAd(userAd: UserAd) {
        // Finds the first Ad item whose ad equals userAd in the adapter's current list and scrolls
        // to that index.
        val listSize = adapter.currentList
        val position = listSize.indexOfFirst { it is AdItem.Ad && it.ad == userAd }
        binding.userAdsRecyclerView.scrollToPosition(position)
    }

    override fun showSuccessSnackbar() {
        // POSITIVE type with no icon, unlike the other snackbars, which are NEGATIVE.
        snackbarProxy.apply {
            make(
                binding.userAdsCoordinator,
                R.string.ng_manage_ads_thankyou_success,
                0,
            ).apply {
                setType(CactusNotificationView.Type.POSITIVE)
                setStyle(CactusNotificationView.Style.SMALL)
            }.show()
        }
    }

    /**
     * The swipe spinner stops in both cases. A null result shows the RETRY screen, whose button
     * calls onRetry to refresh the adapter; a non-null result shows the thank-you error snackbar.
     */
    override fun showAdsResult(result: AdsResult?) {
        binding.userAdsRefresh.isRefreshing = false

        if (result == null) {
            showErrorState(
                retryListener = View.OnClickListener { onRetry() }
            )
            return
        }

        snackbarProxy.make(
            binding.userAdsCoordinator,
            R.string.ng_manage_ads_thankyou_error,
            0,
        ).apply {
            setStyle(CactusNotificationView.Style.SMALL)
            setIcon(R.drawable.ic_info_round_filled)
            setType(CactusNotificationView.Type.NEGATIVE)
        }.show()
    }

    override fun showSurvey(survey: Survey) {
        val dialogFragment = surveyPromptFactory
            .create(survey, SurveyEntryPoint.MANAGE_ADS)
        dialogFragment.show(childFragmentManager, "survey-prompt-dialog-fragment")

        // This listener uses viewLifecycleOwner, so it is removed when the view is destroyed,
        // unlike the fragment-owned dialog listeners above.
        childFragmentManager.setFragmentResultListener(
            REQUEST_SURVEY_PROMPT,
            viewLifecycleOwner
        ) { _, _ -> onSurveyPrompt() }
    }

    override fun showAppRating() {
        appRatingRouter.showAppRating(childFragmentManager)
    }

    private fun onPromoBannerTapped(banner: PromoBanner) {
        presenter.onBannerClicked()
    }

    private fun onRetryClicked() {
        // LOADING is shown first so the retry screen is replaced while the presenter reloads.
        updateViewState(ViewState.LOADING)

        presenter.onReloadRequested()
    }

    private fun onRefreshRequested() {
        // Pull to refresh drops the saved state and never replays the edit deep link, but passes
        // the other deep-link arguments again.
        presenter.loadAds(
            state = null,
            deepLinkUri = arguments?.getString(DEEP_LINK_URI),
            deepLinkEditAdId = arguments?.getString(EDIT_PROMOTE_AD_ID_KEY),
            isFromPromote = isFromPromote,
            isFromEdit = false,
            isFromEditRefuse = arguments?.getBoolean(DEEP_LINK_EDIT_REFUSE) ?: false,
            versionName = arguments?.getString(DEEP_LINK_FROM_VERSION),
            categoryId = arguments?.getString(DEEP_LINK_FROM_CATEGORY)
        )
    }

    private fun onPromoBannerClose() {
        presenter.onBannerClicked()
    }

    private fun onManageTransactionsClicked() {
        openManageTransactions()
    }

    private fun onUserCellClicked() {
        presenter.onFeeClicked()
    }

    private fun onLoginClicked() {
        launchLogin()
    }

    private fun onLoginResult() {
        presenter.onLoginStateChanged()
    }

    private fun onLogoutResult() {
        presenter.onLogout()
    }

    private fun onThankYouResult() {
        presenter.onPaidAdProlonged()
    }

    private fun onRetry() {
        // Used by the retry button set in showErrorState and by postUpdate.
        adapter.refresh()
    }

    private fun onRateUserPositive(userToken: String) {
        presenter.onSurveyTokenReceived(userToken)
    }

    private fun onRateUserNegative() {
        presenter.onDialogDismissed()
    }

    private fun onDeleteReasons() {
        presenter.onDeleteReasonsDismissed()
    }

    private fun onPickABuyer(deleteReason: DeleteReason) {
        presenter.onDeleteReason(deleteReason)
    }

    private fun onSurveyPrompt() {
        presenter.onSurveyStarted("")
    }

    override fun openMotoriWebsite() {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("https://motori.multigestionale.com")
        }
        requireActivity().startActivity(intent)
    }

    override fun openManageTransactions() {
        val intent: Intent = transactionsRouter.manageMyTransactions(
            IntegrationAction.MANAGE_MY_TRANSACTIONS,
            IntegrationEntryPoint.OUTSIDE_MESSAGING
        )
        requireActivity().startActivity(intent)
    }

    override fun openUrl(url: String) {
        val intent: Intent = browserIntent(url)
        startActivity(intent)
    }

    override fun postUpdate() {
        // Posting to the list's message queue runs the refresh on a later main-thread turn, not
        // inside the presenter call.
        binding.userAdsRecyclerView.post { onRetry() }
    }

    override fun showOptionsDialog(options: ArrayList<Option>, userAd: UserAd) {
        val optionsDialog = MultiOptionsBottomSheetDialogFragment
            .create(getString(R.string.ng_manage_ads_options), options)
        childFragmentManager.setFragmentResultListener(
            "MULTI_OPTIONS_BOTTOM_SHEET_REQUEST_KEY",
            viewLifecycleOwner
        ) { _, _ -> }
        optionsDialog.show(childFragmentManager, null)
    }

    /**
     * The nullable cast makes a missing activity a no-op, but a non-null activity that does not
     * implement ActivityCallbacks throws ClassCastException.
     */
    override fun notifyActivityBack() {
        (activity as ActivityCallbacks?)?.onBackNotified()
    }

    override fun showAdDeletedDialog() {
        val title = getString(R.string.ng_manage_ads_dialog_delete_title)
        val text = getString(R.string.ng_manage_ads_dialog_delete_description)
        val positiveButtonOption = VerticalCactusOption(
            getString(R.string.ng_manage_ads_dialog_delete_positive_button),
            VerticalCactusOption.Style.SOLID
        )

        VerticalCactusDialogFragment.create(
            title = title,
            text = text,
            positiveButtonOption = positiveButtonOption
        ).show(childFragmentManager, TAG_AD_DELETED_DIALOG_FRAGMENT)

        // Registers the shared positive-button key after show, replacing any rate-user listener on
        // it.
        childFragmentManager.setFragmentResultListener(
            "positive_button_request",
            this
        ) { _, _ -> onDeletedConfirmed() }
    }

    private fun onDeletedConfirmed() {
        presenter.onDeleteConfirmed()
    }

    /**
     * Fills the RETRY screen through the layout with id user_ads_error. An empty description hides
     * the message, and an empty button text hides the retry button; otherwise the listener is
     * attached and the button shown.
     */
    private fun showErrorState(retryListener: View.OnClickListener) {
        updateViewState(ViewState.RETRY)

        val title = getString(R.string.ng_manage_ads_error_title)
        val description = getString(R.string.ng_manage_ads_error_message)
        val buttonText = getString(R.string.ng_manage_ads_error_retry)

        val errorLayout = requireView().findViewById<View>(R.id.user_ads_error)

        val textTitle = errorLayout.findViewById<TextView>(R.id.error_message_title)
        val message = errorLayout.findViewById<TextView>(R.id.error_message_description)
        val retryButton = errorLayout.findViewById<Button>(R.id.error_message_try_again)

        textTitle.text = title

        if (TextUtils.isEmpty(description)) {
            message.visibility = View.GONE
        } else {
            message.visibility = View.VISIBLE
            message.text = description
        }

        if (TextUtils.isEmpty(buttonText)) {
            retryButton.visibility = View.GONE
        } else {
            retryButton.text = buttonText
            retryButton.setOnClickListener(retryListener)
            retryButton.visibility = View.VISIBLE
        }
    }

    /**
     * Every screen change goes through here. The header shows only for CONTENT. The user cell
     * shows for every state except ERROR, and ERROR also clears the promo banner. The transactions
     * toggle is read on each call. The flipper index is the enum ordinal: EMPTY is 3 and ERROR is
     * 4.
     */
    private fun updateViewState(state: ViewState) {
        binding.userAdsHeader.setVisible(state == ViewState.CONTENT)
        val hasSurvey =
            (state == ViewState.CONTENT || state == ViewState.EMPTY || state == ViewState.LOADING || state == ViewState.RETRY)
        binding.userCellLayout.userCellLayout.setVisible(hasSurvey)

        if (!hasSurvey) {
            clearPromoBanner()
        }

        val isManageTransactionsMenuEnabled = manageTransactionsConfigToggle.get().isEnabled()
        binding.userCellLayout.goToManageTransactions.setVisible(isManageTransactionsMenuEnabled)
        binding.userAdsViewFlipper.displayedChild = state.ordinal
    }

    /**
     * Only downward scrolls (dy > 0) reach the base listener, so scrolling up never leads to a
     * load-more call.
     */
    private inner class EndlessScrollHandler(layoutManager: LinearLayoutManager) :
        EndlessScrollListener(layoutManager, 0) {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dy > 0) {
                super.onScrolled(recyclerView, dx, dy)
            }
        }

        override fun onLoadMore() {
            presenter.onLoadMore()
        }
    }

    /**
     * Adapts ActionListener to UserAdsAdapterListener: an action taken on an ad becomes
     * onAdActionRequested, which the fragment forwards to presenter.onAdDetailClicked.
     */
    private class AdActionListener(private val updateListener: UserAdsAdapterListener) :
        ActionListener {
        override fun onActionTaken(ad: UserAd) {
            updateListener.onAdActionRequested(ad)
        }
    }

    // Ordinals match the children of the view flipper.
    private enum class ViewState {
        LOADING, CONTENT, RETRY, EMPTY, ERROR
    }

    /**
     * Public read-only view of the deeplink_source argument; false when that argument is absent.
     */
    val isDeepLinkSourceEnabled: Boolean
        get() = isDeepLinkSource

    /**
     * Arguments are read only under these keys. The tags name dialogs inside their fragment
     * managers.
     */
    companion object {
        private const val COMING_FROM_AUTOLOGIN_KEY = "coming_from_autologin"
        private const val DEEP_LINK_SOURCE_KEY = "deeplink_source"
        private const val DEEP_LINK_FROM_PROMOTE_KEY = "DEEP_LINK_FROM_PROMOTE_KEY"
        private const val DEEP_LINK_FROM_EDIT_KEY = "DEEP_LINK_FROM_EDIT_KEY"
        private const val DEEP_LINK_URI = "deep_link_uri"
        private const val EDIT_PROMOTE_AD_ID_KEY = "EDIT_PROMOTE_AD_ID_KEY"
        private const val DEEP_LINK_EDIT_REFUSE = "DEEP_LINK_EDIT_REFUSE"
        private const val DEEP_LINK_FROM_VERSION = "DEEP_LINK_FROM_VERSION"
        private const val DEEP_LINK_FROM_CATEGORY = "DEEP_LINK_FROM_CATEGORY"
        private const val USER_ADS_STATE_KEY = "USER_ADS_STATE_KEY"
        private const val TAG_MORE_INFO_DIALOG_FRAGMENT: String = "moreInfoOnDeleteDialog"
        private const val TAG_RATE_USER_DIALOG_FRAGMENT: String = "rateUserDialogTag"
        private const val TAG_AD_DELETED_DIALOG_FRAGMENT = "adDeletedDialogTag"
        private const val REQUEST_SURVEY_PROMPT = "request_survey_prompt"
    }
}
