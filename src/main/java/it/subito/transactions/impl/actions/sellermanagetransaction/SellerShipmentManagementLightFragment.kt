/*
 * Shows a seller's shipment details, namely address, price and shipping limit, in one of three
 * sections: a loading footer, a retry header or the scrollable content. The presenter drives the
 * fragment through the view methods, and the fragment forwards back presses, toolbar taps and
 * button taps to the presenter. On save, the presenter's state goes into the bundle. On recreation
 * that state is handed back to render, and when it is absent a fresh tracking-and-retrieve starts
 * instead.
 */
package it.subito.transactions.impl.actions.sellermanagetransaction

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import injection.FragmentInjector
import it.subito.transactions.api.common.domain.UserAddress
import it.subito.transactions.impl.R
import it.subito.transactions.impl.actions.sellermanagetransaction.SellerShipmentManagementLightContract.State
import it.subito.transactions.impl.databinding.FragmentSellerShipmentManagementLightBinding
import javax.inject.Inject
import it.subito.common.ui.extensions.hide
import app.ui3.setBoldSubTexts
import app.ui3.setSubTextsFromRes
import it.subito.common.ui.extensions.show
import it.subito.common.ui.viewBinding

internal class SellerShipmentManagementLightFragment : Fragment(R.layout.fragment_seller_shipment_management_light),
    SellerShipmentManagementLightView {

    @Inject
    lateinit var presenter: SellerShipmentManagementLightPresenter

    private val binding by viewBinding(FragmentSellerShipmentManagementLightBinding::bind)

    /**
     * The callback is enabled from the start. It is registered against viewLifecycleOwner, so it
     * is removed each time the view is destroyed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            presenter.finishActivity()
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the presenter is set before any later callback
        // uses it.
        FragmentInjector.inject(this)

        super.onAttach(context)
    }

    override fun onDestroyView() {
        // Presenter jobs are cancelled every time the view is destroyed, not only when the
        // fragment is.
        presenter.cancelJobs()

        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // When the presenter has no state yet, nothing is saved, and recreation then falls back to
        // a fresh retrieve.
        presenter.getState()?.let { outState.putParcelable(KEY_STATE, it) }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hardware back and the toolbar close the activity through the presenter, the same way the
        // action button does.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        binding.toolbar.setNavigationOnClickListener {
            presenter.finishActivity()
        }

        binding.body3.setSubTextsFromRes(
            intArrayOf(R.string.manage_shipment_cost_title),
            R.string.shipment_management_accuracy_disclaimer,
        )
        binding.actionButton.setOnClickListener {
            presenter.finishActivity()
        }

        // The header is the retry section, and its button fetches the transaction again.
        binding.headerSection.button.setOnClickListener {
            presenter.retrieveTransaction()
        }

        val state = savedInstanceState?.let {
            // From API 33 the typed getParcelable is used. Older versions use the untyped call
            // with a safe cast, which yields null on a type mismatch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(KEY_STATE, State::class.java)
            } else {
                it.getParcelable(KEY_STATE) as? State
            }
        }
        // A restored state is rendered without a new request. Only a first creation, or a bundle
        // without state, triggers tracking and retrieval.
        if (state != null) {
            presenter.setStateAndRender(state)
        } else {
            presenter.trackSecurePayAndRetrieve()
        }
    }

    override fun showShipmentDetails(
        address: UserAddress?,
        price: String,
        shippingLimit: String?,
    ) = with(binding) {
        // A null address hides every detail view and shows only the no-address message, while
        // price and section visibility are still updated below.
        if (address != null) {
            arrayOf(
                infoView,
                noteView,
                titleView,
                subtitleView,
                labelView,
                sellerView,
                locationView,
            ).forEach(View::show)
            noUserAddress.hide()

            // When shippingLimit is null, body1 keeps whatever text it already had. Otherwise the
            // limit is bolded inside the formatted cost text.
            shippingLimit?.let {
                body1.setBoldSubTexts(
                    getString(R.string.manage_shipment_cost_text, shippingLimit),
                    shippingLimit,
                )
            }

            noteView.text = getString(R.string.manage_shipment_details_text_2, address.name, address.surname)
            subtitleView.text = getString(
                R.string.manage_shipment_details_text_3,
                address.address,
                address.number,
                address.postcode,
                address.town,
                address.province,
            )
            // labelView was shown above, so it has to be hidden again when there is no second
            // address line.
            address.address2?.let {
                labelView.show()
                labelView.text = it
            } ?: run {
                labelView.hide()
            }

            // sellerView and locationView are shown or hidden together, and locationView shows the
            // phone.
            address.phone?.let {
                arrayOf(
                    sellerView,
                    locationView,
                ).forEach(View::show)
                locationView.text = it
            } ?: run {
                arrayOf(
                    sellerView,
                    locationView,
                ).forEach(View::hide)
            }
        } else {
            arrayOf(
                infoView,
                noteView,
                titleView,
                subtitleView,
                labelView,
                sellerView,
                locationView,
            ).forEach(View::hide)
            noUserAddress.show()
        }
        // The price arrives already formatted as text and is set in both branches. The content is
        // then shown with the footer and the header hidden.
        statusView.text = price
        footerSection.root.hide(true)
        headerSection.root.hide()
        scrollContainer.show()
    }

    /**
     * Only the header (the retry) is shown. showLoading is the reverse and shows only the footer.
     */
    override fun showContent() = with(binding) {
        scrollContainer.hide()
        footerSection.root.hide(true)
        headerSection.root.show()
    }

    override fun showLoading() = with(binding) {
        scrollContainer.hide()
        footerSection.root.show(true)
        headerSection.root.hide()
    }

    companion object {
        private const val KEY_STATE = "KEY_STATE"
    }
}
