/*
 * Screen where the buyer enters an offer price, driven by an injected presenter through the
 * BuyerPurchaseCreationView callbacks. On view creation the presenter is started and a listener is
 * attached to the price field. The presenter then calls back show, hide and error methods that
 * repaint the three dividers, the subtitle and the field's error text. Companion helpers let
 * collaborator classes in this package read the binding and push the typed price to the presenter.
 * A valid price leaves the screen by navigating to the purchase request destination with the
 * amount wrapped in ItemPrice.
 */
package it.subito.transactions.impl.actions.requestpurchase

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import injection.FragmentInjector
import it.subito.common.ui.viewBinding
import app.ui3.hide
import app.ui3.hideKeyboard
import app.ui3.show
import cactus.tokens.toCactusColors
import callbacks.setErrorMessage
import it.subito.common.ui.utils.clicks
import it.subito.transactions.impl.R
import it.subito.transactions.impl.databinding.FragmentBuyerPurchaseCreationBinding
import it.subito.transactions.impl.payment.domain.ItemPrice
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class BuyerPurchaseCreationFragment : Fragment(R.layout.fragment_buyer_purchase_creation),
    BuyerPurchaseCreationView {

    companion object {
        /**
         * Exposes the private binding to helper classes that only hold a fragment reference.
         */
        fun getBindingFrom(
            fragment: BuyerPurchaseCreationFragment
        ) = fragment.binding

        /**
         * Reads the price text once and reports its length to afterPrice, if that callback is
         * given, before sending the same text to the presenter. For example, "150" reports 3 and
         * then sends "150"; a null callback skips only the length report.
         */
        fun submitPrice(
            fragment: BuyerPurchaseCreationFragment,
            afterPrice: ((Int) -> Unit)?
        ) {
            val priceString = fragment.binding.priceField.getPriceNumber()
            afterPrice?.invoke(priceString.length)
            fragment.presenter.onPriceChanged(priceString)
        }
    }

    private val binding by viewBinding(FragmentBuyerPurchaseCreationBinding::bind)

    @Inject lateinit var presenter: BuyerPurchaseCreationPresenter

    /**
     * Colors and texts are computed on first access by provider objects that read from the
     * fragment, then cached for the fragment's lifetime.
     */
    private val defaultColor by lazy(ToolbarColorProvider(this))

    private val warningColor by lazy(AccentColorProvider(this))

    private val errorColor by lazy(SecondaryColorProvider(this))

    private val infoColor by lazy(DividerColorProvider(this))

    private val warningText by lazy(OfferTitleSupplier(this))

    private val errorText by lazy(OfferSubtitleSupplier(this))

    private val infoText by lazy(OfferDescriptionSupplier(this))

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        // The pending price request is cancelled while the binding still exists, before the view
        // is torn down.
        presenter.cancelPriceRequest()
        super.onDestroyView()
    }

    @Suppress("DuplicatedCode")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter observes the fragment lifecycle and is started again each time the view is
        // created.
        lifecycle.addObserver(presenter)
        presenter.start()
        val binding = this.binding

        binding.toolbar.setNavigationOnClickListener(ConfirmClickListener(this))

        val priceField = binding.priceField
        val refresh = priceField.textLengthListener
        // The handler gets the field's own length listener along with the fragment, so price
        // changes and field refreshes go through a single registration.
        priceField.registerIntListener(PurchaseStateHandler(this, refresh))

        // The non-null assertions make a missing child view fail with an exception instead of
        // being skipped silently.
        val priceInput = priceField.findViewById<View>(R.id.offer_layout)!!
        priceInput.hide(false)

        priceField.findViewById<View>(R.id.priceNumber)!!.apply {
            show(false)
            // Focus goes straight to the number input so the user can start typing immediately.
            requestFocus()
        }
    }

    override fun close() {
        activity?.finish()
    }

    override fun showStatusText(price: Int) {
        // The keyboard is hidden only while a context is available, but navigation happens in
        // either case.
        context?.let {
            it.hideKeyboard(binding.rootLayout)
        }
        // The entered price becomes the ItemPrice argument of the next destination.
        findNavController().navigate(ToBuyerPurchaseRequestDirections(ItemPrice(price)))
    }

    override fun showMessage(bodyLabel: String) {
        binding.titleText.text = bodyLabel
    }

    override fun setLoading(isLoading: Boolean) {
        binding.continueButton.isEnabled = isLoading
    }

    override fun showContent() {
        binding.offerInfoGroup.hide(false)
    }

    override fun showError() {
        // Switches the note, the field label and the continue button to error texts and reveals
        // the back button.
        val binding = this.binding
        binding.noteText.setText(2132017667)
        binding.priceFieldLayout.labelView.setText(2132017671)
        binding.backButton.hide(false)
        // The price is read at click time and ContinueButtonClickedAction is scheduled 200 ms
        // later. Collection stops when the view lifecycle ends.
        binding.continueButton.clicks().onEach {
            val priceString = getBindingFrom(fragment = this).priceField.getPriceNumber()
            with(presenter) {
                schedule(200L) { ContinueButtonClickedAction(priceString, presenter)() }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        binding.continueButton.setText(2132017666)
    }

    /**
     * The info state paints all three dividers and the subtitle in the info color and shows the
     * info text.
     */
    override fun showDetails() {
        val binding = this.binding
        binding.dividerTop.setBackgroundColor(infoColor)
        binding.dividerBottom.setBackgroundColor(infoColor)
        binding.dividerMiddle.setBackgroundColor(infoColor)
        binding.subtitleText.text = infoText
        binding.subtitleText.setTextColor(infoColor)
        binding.offerInfoGroup.show(false)
    }

    /**
     * The warning state paints only the top divider and the subtitle in the warning color and
     * leaves the others in the default color.
     */
    override fun showProgress() {
        val binding = this.binding
        binding.dividerTop.setBackgroundColor(warningColor)
        binding.dividerBottom.setBackgroundColor(defaultColor)
        binding.dividerMiddle.setBackgroundColor(defaultColor)
        binding.subtitleText.text = warningText
        binding.subtitleText.setTextColor(warningColor)
        binding.offerInfoGroup.show(false)
    }

    /**
     * The error state paints the top and bottom dividers and the subtitle in the error color, with
     * the middle divider in the default color.
     */
    override fun hideProgress() {
        val binding = this.binding
        binding.dividerTop.setBackgroundColor(errorColor)
        binding.dividerBottom.setBackgroundColor(errorColor)
        binding.dividerMiddle.setBackgroundColor(defaultColor)
        binding.subtitleText.text = errorText
        binding.subtitleText.setTextColor(errorColor)
        binding.offerInfoGroup.show(false)
    }

    /**
     * All dividers go back to the default color, and the subtitle shows the amount formatted into
     * a template in the primary text color. For example, amount 150 is inserted into that
     * template.
     */
    override fun showPriceAmount(amount: Int) {
        val binding = this.binding
        binding.dividerTop.setBackgroundColor(defaultColor)
        binding.dividerBottom.setBackgroundColor(defaultColor)
        binding.dividerMiddle.setBackgroundColor(defaultColor)
        binding.subtitleText.text = binding.subtitleText.resources.getString(2132019233, amount)
        binding.subtitleText.setTextColor(binding.subtitleText.resources.toCactusColors().primaryTextColor)
        binding.offerInfoGroup.show(false)
    }

    override fun showTitle(price: Int) {
        // Shows the price as a formatted error under the field. showSubtitle does the same with a
        // different template.
        binding.priceFieldLayout.setErrorMessage(resources.getString(2132017669, price))
    }

    override fun showSubtitle(price: Int) {
        binding.priceFieldLayout.setErrorMessage(resources.getString(2132017670, price))
    }
}
