/*
 * Renders the seller's recap of a purchase offer and forwards every tap to the presenter, which
 * decides which state (refuse, confirm, loading, error) is shown. The lifecycle order matters:
 * dependencies are injected in onAttach, the presenter is either restored from the saved bundle or
 * started fresh in onViewCreated, its state is written back in onSaveInstanceState, and it is
 * stopped in onDestroy. The binding and the presenter are the state shared by all view callbacks.
 */
package it.subito.transactions.impl.actions.sellershowpurchase

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import databinding.FragmentSellerPurchaseRecapBinding
import injection.FragmentInjector
import it.subito.common.ui.chromcustomtabs.CustomTabsLauncher
import it.subito.common.ui.extensions.TextEmphasis
import it.subito.common.ui.extensions.gone
import it.subito.common.ui.extensions.setSpannableText
import app.ui3.setSubTextsFromRes
import app.ui3.setVisibleOrGone
import it.subito.common.ui.extensions.visible
import it.subito.common.ui.viewBinding
import it.subito.common.ui.widget.SnackbarProxy
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.impl.R
import it.subito.transactions.api.common.payment.PricesData
import app.tracking.event.Tracker2
import app.transactions.model.CheckoutFlow

/**
 * The same key is used to write the state in onSaveInstanceState and to read it in onViewCreated,
 * so changing one side alone breaks restoration.
 */
private const val KEY_PURCHASE_RECAP_STATE = "KEY_PURCHASE_RECAP_STATE"

class SelmeRexRecapFragment : Fragment(R.layout.fragment_seller_purchase_recap), SelmeRexRecapView {

    private val binding by viewBinding(FragmentSellerPurchaseRecapBinding::bind)

    lateinit var presenter: SelmeRexRecapPresenter

    lateinit var snackBarProxy: SnackbarProxy

    lateinit var tracker: Tracker2

    lateinit var customTabs: CustomTabsLauncher

    override fun showTransactionAction(
        type: CheckoutFlow,
        action: IntegrationAction,
        prices: PricesData,
        @StringRes emphasisText: Int?
    ) = with(binding) {
        // The presenter's tipIconClicked is passed as a function reference, so taps on the tip
        // icon inside the summary reach the presenter without the fragment handling them.
        transactionSummary.bind(type, action, prices, presenter::tipIconClicked)
    }

    override fun setBodyVisible(isVisible: Boolean) {
        binding.bodyContent.setVisibleOrGone(isVisible, false)
    }

    /**
     * Shows the accept and refuse buttons and hides the terms text and the confirm button;
     * listeners are set again each time this state is shown.
     */
    override fun showRefuseState() = with(binding) {
        title.setText(getString(R.string.seller_purchase_refuse_title))
        body.setSubTextsFromRes(intArrayOf(R.string.seller_purchase_refuse_offer_info), R.string.seller_purchase_refuse_info)
        tos.gone(false)
        acceptButton.visible(false)
        acceptButton.setOnClickListener { presenter.onAcceptClicked() }
        refuseButton.visible(false)
        refuseButton.setOnClickListener { presenter.onRefuseClicked() }
        confirmButton.gone(false)
    }

    /**
     * Swaps the accept and refuse buttons and both dividers for the confirm button, and shows the
     * terms text with one clickable link.
     */
    override fun showConfirmState() = with(binding) {
        title.setText(getString(R.string.seller_purchase_refuse_offer_title_confirm))
        body.setSubTextsFromRes(intArrayOf(2132019417), 2132019416)
        tos.visible(false)
        tos.setSpannableText(
            R.string.seller_purchase_confirm_offer_rejection_info,
            arrayOf<TextEmphasis>(
                TextEmphasis.Clickable(R.string.seller_purchase_confirm_offer_invitation_link) {
                    // Tapping the link inside the spannable terms text is routed to the presenter
                    // rather than opened here.
                    presenter.onTermsLinkClicked()
                }
            ),
            null,
        )
        acceptButton.gone(false)
        refuseButton.gone(false)
        divider0.gone(false)
        divider1.gone(false)
        confirmButton.visible(false)
        confirmButton.setOnClickListener { presenter.onConfirmClicked() }
    }

    override fun setLoadingVisible(isVisible: Boolean) {
        binding.loadingLayout.root.setVisibleOrGone(isVisible, false)
    }

    override fun setErrorVisible(isVisible: Boolean) {
        binding.errorLayout.root.setVisibleOrGone(isVisible, true)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the lateinit fields are set before any later
        // callback touches them; otherwise reading presenter would throw
        // UninitializedPropertyAccessException.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.stop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The presenter's state must be Parcelable, and it is stored before the superclass saves
        // its own state.
        outState.putParcelable(KEY_PURCHASE_RECAP_STATE, presenter.getState())
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            // On API 33 and above the typed getParcelable is used; older versions read an untyped
            // Parcelable and use a safe cast, which yields null on a type mismatch.
            val state = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelable(KEY_PURCHASE_RECAP_STATE, SelmeRexRecapContract.State::class.java)
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getParcelable<Parcelable>(KEY_PURCHASE_RECAP_STATE) as? SelmeRexRecapContract.State
            }

            // When a bundle exists but holds no state, checkNotNull throws IllegalStateException
            // instead of silently starting fresh; each view creation therefore calls either
            // restoreState or start, never both.
            presenter.restoreState(checkNotNull(state) { "Seller recap state is null" })
        } else {
            presenter.start()
        }
        // Listeners are attached again on each view creation because a recreated view has new
        // widgets.
        binding.toolbar.setNavigationOnClickListener { presenter.onBackClicked() }
        binding.loadingLayout.actionButton.setOnClickListener { presenter.onActionClicked() }
    }

    override fun showSnackbar(@StringRes message: Int) {
        snackBarProxy.makeSnackbar(binding.root, 2132018260, Snackbar.LENGTH_SHORT).show()
    }
}
