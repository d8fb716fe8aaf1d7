/*
 * Shows the detail of one transaction and keeps it in step with the MVI model. In onViewCreated,
 * MviBinder.bind links the injected DetailPresenter to this view for the view lifecycle. Each
 * state goes to viewStateObserver, which redraws the toolbar, the loading, error and content
 * modes, and the widget cards. One-shot effects go to sideEffectObserver, which handles
 * navigation, web pages and snackbars. User actions leave as view intents through stateHolder.
 * Screens opened with request_code send a Refresh intent when they return.
 */
package it.subito.transactions.impl.actions.managemytransactions.detail

import app.ui.theme.CorporateTheme
import app.transactions.mapping.fromTagName
import injection.FragmentInjector
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.adlist.IntentFactory
import app.campaigns.UrlLauncher
import com.google.android.material.snackbar.Snackbar
import app.event.OneShotValue
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import it.subito.transactions.impl.databinding.FragmentManageMyTransactionsDetailBinding
import it.subito.common.ui.viewBinding
import app.ui3.applyFontToSubTexts
import it.subito.common.ui.extensions.hide
import app.ui3.makeInvisible
import app.ui3.setVisibleOrGone
import app.ui3.setVisibleOrInvisible
import it.subito.common.ui.extensions.show
import it.subito.common.ui.snackbar.CactusNotificationView
import it.subito.common.ui.snackbar.NotificationSnackbar
import it.subito.common.ui.snackbar.SnackbarFactory
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.impl.R
import javax.inject.Inject
import reviews.status.backgroundColor
import reviews.status.textColor
import app.image.loadImage
import it.subito.transactions.impl.actions.managemytransactions.detail.components.TransactionCtaContainer

/**
 * Acts as an MviView2: states and effects arrive through the two observers, and intents leave
 * through viewIntentLiveData, which comes from stateHolder.
 */
internal class ManageMyTransactionsDetailFragment :
    Fragment(R.layout.fragment_manage_my_transactions_detail),
    MviView2<ManageMyTransactionsDetailViewState, ManageMyTransactionsDetailEffect, ManageMyTransactionsDetailViewIntent> {

    /**
     * Filled by FragmentInjector in onAttach, so it is ready before onViewCreated passes it to
     * MviBinder.bind.
     */
    @Inject lateinit var model: DetailPresenter

    @Inject lateinit var messagingRouter: IntentFactory

    @Inject lateinit var tabsLauncher: UrlLauncher

    @Inject lateinit var snackBarProxy: SnackbarFactory

    /**
     * Each fragment instance creates its own holder; only its intent stream and dispatchViewIntent
     * are used here.
     */
    private val stateHolder: MviViewModel2<
        ManageMyTransactionsDetailViewState,
        ManageMyTransactionsDetailEffect,
        ManageMyTransactionsDetailViewIntent
        > = MviViewModel2()

    private val binding by viewBinding(FragmentManageMyTransactionsDetailBinding::bind)

    override val viewIntentLiveData
        get() = stateHolder.viewIntentLiveData

    /**
     * Each state is applied in full, so every view's visibility is set again on every emission and
     * none is carried over.
     */
    override val viewStateObserver = Observer<ManageMyTransactionsDetailViewState> { result ->
        binding.swipeToRefreshLayout.isRefreshing = result.showLoader
        binding.swipeToRefreshLayout.isEnabled = result.swipeRefreshEnabled
        binding.toolbar.setNavigationIcon(
            if (!result.isModal) R.drawable.ic_arrow_back_24px else R.drawable.ic_close_24px
        )
        when {
            // Checking the menu size means the menu is inflated or cleared only when the flag
            // changes; a repeated state with help enabled does not add duplicate items.
            result.toolbarHelpEnabled && binding.toolbar.menu.size() == 0 -> {
                binding.toolbar.inflateMenu(R.menu.menu_manage_my_transactions_detail)
                binding.toolbar.setOnMenuItemClickListener(ToolbarHelpClickListener(this@ManageMyTransactionsDetailFragment))
            }
            !result.toolbarHelpEnabled && binding.toolbar.menu.size() > 0 -> {
                binding.toolbar.menu.clear()
                binding.toolbar.setOnMenuItemClickListener(null)
            }
        }
        when {
            // The loader wins over the error: a state with both showLoader and showError true
            // takes this branch.
            result.showLoader -> {
                binding.scrollContent.makeInvisible()
                binding.dynamicCtaTransaction.makeInvisible()
                binding.swipeToRefreshLayout.show()
                binding.retryContent.hide()
            }
            result.showError -> {
                binding.scrollContent.show()
                binding.dynamicCtaTransaction.show()
                // In the error mode the refresh layout becomes invisible and the retry content,
                // set once in onViewCreated, takes its place.
                binding.swipeToRefreshLayout.makeInvisible()
                binding.retryContent.show()
            }
            else -> {
                binding.scrollContent.show()
                binding.dynamicCtaTransaction.show()
                binding.swipeToRefreshLayout.show()
                binding.retryContent.hide()

                // Widgets are applied in list order, so if two widgets of the same type appear,
                // the later one's values overwrite the earlier one's.
                result.widgets.forEach { widget ->
                    when (widget) {
                        is DetailWidget.InfoWidget -> {
                            binding.statusTag.applyTints(
                                textColor = widget.badgeColor.textColor(binding.root.context),
                                backgroundColor = widget.badgeColor.backgroundColor(binding.root.context)
                            )
                            binding.statusTag.text = widget.badgeText
                            // The tag uses invisible rather than gone, so a blank badge still
                            // keeps its space in the layout.
                            binding.statusTag.setVisibleOrInvisible(!widget.badgeText.isNullOrBlank())
                            binding.image.loadImage(widget.adImage.cdnBaseUrl, false)
                            binding.adTitle.setVisibleOrGone(!widget.adTitle.isNullOrBlank())
                            binding.adTitle.text = widget.adTitle
                            binding.statusText.text = widget.price
                            binding.date.setVisibleOrGone(widget.lastUpdateDate != null)
                            binding.date.text = widget.lastUpdateDate
                            binding.originalPrice.setVisibleOrGone(widget.originalPrice != null)
                            binding.originalPrice.text = widget.originalPrice
                            binding.actionButton.text = widget.contactButton
                            binding.soldPurchasedBy.setVisibleOrGone(widget.sellerOrBuyerName != null)
                            binding.soldPurchasedBy.text = widget.sellerOrBuyerName
                        }
                        is DetailWidget.ShipmentWidget -> {
                            // The courier label is written only when a courier name exists; when
                            // it is null, the label is hidden and keeps whatever text it had
                            // before.
                            val courierNameVisible = widget.courierName != null
                            binding.shipmentSpacing.setVisibleOrGone(courierNameVisible)
                            binding.shipmentManaged.setVisibleOrGone(courierNameVisible)
                            widget.courierName?.let {
                                binding.shipmentManaged.text = getString(R.string.flow_item1_tracking_details, it)
                                    .applyFontToSubTexts(requireContext(), arrayOf(it), false)
                            }
                            val shipmentAddressVisible = widget.address != null
                            binding.addressTitle.setVisibleOrGone(shipmentAddressVisible)
                            binding.addressField.setVisibleOrGone(shipmentAddressVisible)
                            binding.addressField.text = widget.address
                            // Both conditions are required: hasShipmentPoint true with a null
                            // collectionCenterUrl hides the entry, so it never shows without a URL
                            // to open.
                            val shipmentPointVisible = widget.hasShipmentPoint && widget.collectionCenterUrl != null
                            binding.shipmentPoint.setVisibleOrGone(shipmentPointVisible)
                            // The click listener is replaced only when a URL exists; a null URL
                            // leaves the previous listener attached, but the view is hidden.
                            widget.collectionCenterUrl?.let {
                                binding.shipmentPoint.setOnClickListener(ShipmentOptionsClickListener(this,it))
                            }
                            // The divider separates the courier line from what follows, so it
                            // shows only when a courier exists and at least one of address or
                            // point is visible. A courier with no address and no point gives no
                            // divider.
                            binding.shipmentDivider.setVisibleOrGone(
                                courierNameVisible && (shipmentAddressVisible || shipmentPointVisible)
                            )
                        }
                        is DetailWidget.PaymentWidget -> {
                            binding.priceView.bind(
                                type = widget.transactionData.type.fromTagName(),
                                action = IntegrationAction.MANAGE_MY_TRANSACTIONS,
                                prices = widget.pricesData
                            )
                            // margin_medium padding is applied on all four sides and the
                            // background is removed, so the price view sits inside paymentCard
                            // instead of drawing its own box.
                            val padding = resources.getDimensionPixelSize(R.dimen.margin_medium)
                            binding.priceView.setPadding(padding, padding, padding, padding)
                            binding.priceView.background = null
                        }
                        is DetailWidget.TransactionHistoryWidget -> binding.transactionTimeLine.setContent {
                            CorporateTheme { TimelineBackgroundContent(widget)() }
                        }
                        is DetailWidget.HelpWidget -> binding.digitalAssistant.setContent {
                            CorporateTheme { HelpWidgetContent(widget, this)() }
                        }
                    }
                }
                // With no actions the CTA container is hidden, even though the content branch
                // showed it just before.
                if (result.actions.isNotEmpty()) {
                    binding.dynamicCtaTransaction.show()
                    // The click callback turns each button press into an OnActionButtonClick
                    // intent that carries the action.
                    binding.dynamicCtaTransaction.setContent {
                        CorporateTheme {
                            TransactionCtaContainer(
                                actions = result.actions,
                                onActionButtonClicked = { action ->
                                    dispatchViewIntent(ManageMyTransactionsDetailViewIntent.OnActionButtonClick(action))
                                },
                            )
                        }
                    }
                } else {
                    binding.dynamicCtaTransaction.hide()
                }

                // Card visibility comes from whether each widget type is present. A state without
                // a PaymentWidget hides paymentCard, while priceView still holds the data from the
                // last bind.
                binding.transactionTimeLine.setVisibleOrGone(result.widgets.any { it is DetailWidget.TransactionHistoryWidget })
                binding.paymentCard.setVisibleOrGone(result.widgets.any { it is DetailWidget.PaymentWidget })
                binding.shipmentInfoCard.setVisibleOrGone(result.widgets.any { it is DetailWidget.ShipmentWidget })
                result.widgets.any { it is DetailWidget.HelpWidget }.let { anyHelpDetailWidget ->
                    binding.digitalAssistant.setVisibleOrGone(anyHelpDetailWidget)
                    binding.digitalAssistantSpace.setVisibleOrGone(anyHelpDetailWidget)
                }
            }
        }
    }

    /**
     * A null from consume is ignored, so an effect that was already consumed does nothing when it
     * is delivered again. The conversation and transaction screens are opened for result with
     * request_code, so returning from them triggers a refresh.
     */
    override val sideEffectObserver = Observer<OneShotValue<ManageMyTransactionsDetailEffect>> { oneShot ->
        when (val action = oneShot.consume()) {
            null -> Unit
            ManageMyTransactionsDetailEffect.NavigateBack -> findNavController().popBackStack()
            // Close finishes the whole host activity, while NavigateBack only pops this
            // destination off the navigation back stack.
            ManageMyTransactionsDetailEffect.Close -> activity?.finish()
            is ManageMyTransactionsDetailEffect.OpenWebsite -> {
                tabsLauncher.launch(requireContext(), action.url)
            }
            // The cast requires the factory to return a NotificationSnackbar, because the size and
            // type setters exist only there.
            ManageMyTransactionsDetailEffect.DisplaySnackBar -> (snackBarProxy.makeSnackbar(
                binding.root,
                R.string.ad_item1_alert_success_cancel,
                Snackbar.LENGTH_SHORT
            ) as NotificationSnackbar).apply {
                setSize(CactusNotificationView.Size.SMALL)
                setType(CactusNotificationView.Type.INFORMATIVE)
            }.show()
            is ManageMyTransactionsDetailEffect.NavigateToConversation -> startActivityForResult(
                messagingRouter.createIntent(
                    requireContext(),
                    action.adUrn,
                    action.userId
                ),
                request_code
            )
            is ManageMyTransactionsDetailEffect.NavigateToTransaction -> startActivityForResult(action.intent, request_code)
            is ManageMyTransactionsDetailEffect.NavigateToAssistant -> startActivity(action.intent)
        }
    }

    /**
     * Clicks on the toolbar, contact button, refresh, retry and CTA all come through here into the
     * holder's intent stream.
     */
    override fun dispatchViewIntent(viewIntent: ManageMyTransactionsDetailViewIntent) {
        stateHolder.dispatchViewIntent(viewIntent)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result for request_code, including a cancel or a null data intent, starts a Refresh;
        // other request codes go to the default handling.
        when (requestCode) {
            request_code -> {
                dispatchViewIntent(ManageMyTransactionsDetailViewIntent.Refresh)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields exist before any later
        // lifecycle step uses them.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners take the fragment itself, so their clicks can go back out as view intents.
        binding.toolbar.setNavigationOnClickListener(ToolbarBackClickListener(this))
        binding.actionButton.setOnClickListener(ContactButtonClickListener(this))
        binding.swipeToRefreshLayout.setOnRefreshListener(RefreshListener(this))
        binding.digitalAssistant
        // The retry content is composed once here; after that the state observer only shows or
        // hides it.
        binding.retryContent.setContent {
            CorporateTheme { RefreshContent(this)() }
        }
        // Binding comes last, after the listeners and retry content are in place, and is tied to
        // viewLifecycleOwner rather than to the fragment's own lifecycle.
        MviBinder.bind(this, model, viewLifecycleOwner)
    }

    companion object {
        /**
         * Used by both startActivityForResult calls and matched in onActivityResult to decide
         * whether to refresh.
         */
        const val request_code = 100
    }
}
