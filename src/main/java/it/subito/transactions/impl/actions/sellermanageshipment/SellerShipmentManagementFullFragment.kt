/*
 * Fragment rendering the seller's full shipment-management screen, with an injected presenter
 * driving it. On view creation it wires back presses and view clicks, observes a shipping-label
 * flag on the navigation back-stack entry, and passes any restored State to presenter.showState.
 * The presenter renders through showLoading, showContent, showError and showSnackbar, which toggle
 * the scroll container, details section and section root. The presenter also supplies the State
 * saved on recreation, and its job is cancelled when the view is destroyed.
 */
package it.subito.transactions.impl.actions.sellermanageshipment

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import it.subito.common.ui.viewBinding
import com.google.android.material.snackbar.Snackbar
import injection.FragmentInjector
import it.subito.transactions.impl.R
import it.subito.transactions.api.common.domain.PickupInfo
import it.subito.transactions.impl.databinding.FragmentSellerShipmentManagementFullBinding
import javax.inject.Inject
import app.campaigns.UrlLauncher
import app.ui3.hide
import app.ui3.setBoldSubTexts
import app.ui3.setVisibleOrGone
import app.ui3.show
import kotlin.reflect.KProperty

internal class SellerShipmentManagementFullFragment : Fragment(R.layout.fragment_seller_shipment_management_full),
    SellerShipmentManagementAction {
    @Inject
    lateinit var presenter: SellerShipmentManagementFullPresenter

    @Inject
    lateinit var tracker: UrlLauncher

    private val binding by viewBinding(FragmentSellerShipmentManagementFullBinding::bind)

    /**
     * Enabled from construction, so every back press while the callback is registered goes to
     * presenter.finishActivity instead of the default handling.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            presenter.finishActivity()
        }
    }

    private val shippingLabelObserver = ManagementCompletedObserver(this)

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so presenter and tracker are set before any later
        // lifecycle callback reads them.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the callback is removed with the view and not stacked
        // again when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        binding.toolbar.setNavigationOnClickListener(
            OnConfirmClickListener(this)
        )
        binding.footerView.setOnClickListener(
            OnCancelClickListener(this)
        )
        binding.actionButton.setOnClickListener(
            OnBackClickListener(this)
        )
        binding.pickupCollectionCenterLink.setOnClickListener(
            OnRetryClickListener(this)
        )
        binding.sectionBinding.constraintLayout.setOnClickListener(
            OnCloseClickListener(this)
        )

        // Null-safe because there may be no current back-stack entry; observing with
        // viewLifecycleOwner detaches the single shared observer when the view goes away.
        findNavController().currentBackStackEntry?.run {
            savedStateHandle
                .getLiveData<Boolean>("KEY_SHIPPING_LABEL_GENERATED")
                .observe(viewLifecycleOwner, shippingLabelObserver)
        }

        // Null on first creation or when the stored parcelable is not a State; API 33+ uses the
        // typed overload, older versions the deprecated one with a safe cast.
        val savedState = savedInstanceState?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(KEY_STATE, SellerShipmentManagementFullContract.State::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>(KEY_STATE) as? SellerShipmentManagementFullContract.State
            }
        }
        presenter.showState(
            state = savedState
        )
    }

    override fun onDestroyView() {
        // Presenter work is cancelled before super.onDestroyView tears down the view.
        presenter.cancelJob()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is written when the presenter has no state, so the next onViewCreated reads
        // null.
        presenter.getCurrentState()?.let {
            outState.putParcelable(KEY_STATE, it)
        }
        super.onSaveInstanceState(outState)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The size check guards grantResults[0]: an empty result, a denial or any request code
        // other than 2021 all fall through to the generic error.
        if (requestCode == 2021 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.retryDownload()
        } else {
            presenter.showGenericError()
        }
    }

    /**
     * While loading only the section root is shown; scroll content and details are hidden.
     */
    fun showLoading() {
        with(binding) {
            scrollContainer.hide(false)
            detailsSection.root.hide(true)
            sectionBinding.root.show(false)
        }
    }

    fun showContent(
        pickupInfo: PickupInfo,
        price: String,
        shippingLimit: String?,
        maxPackageSize: SellerShipmentManagementFullContract.MaxPackageSize
    ) {
        with(binding) {
            scrollContainer.show(false)
            detailsSection.root.hide(true)
            sectionBinding.root.hide(false)

            // priceView always gets the fixed string resource; the price argument is shown in
            // subtitleView further down.
            priceView.text = getString(R.string.shipping_shipment_management_concept_cost_free)

            // With a limit, courier name and limit are formatted into the title and both
            // substrings set bold; a null limit hides body4.
            if (shippingLimit != null) {
                val courierName = pickupInfo.courierName
                val fullText = getString(
                    R.string.shipping_shipment_management_concept_title,
                    courierName, shippingLimit
                )
                body4.show(false)
                body4.setBoldSubTexts(fullText, courierName, shippingLimit)
            } else {
                body4.hide(false)
            }
            // The link is shown only when the pickup info has a collection-center URL.
            pickupCollectionCenterLink.setVisibleOrGone(
                pickupInfo.collectionCenterUrl != null, false
            )
            subtitleView.text = price
            // Visible only when enabled with a non-empty label, e.g. isEnabled true with label ""
            // stays gone; the title is assigned either way.
            maxPackageSizeTip.setVisibleOrGone(
                maxPackageSize.isEnabled && maxPackageSize.label.isNotEmpty(), false
            )
            maxPackageSizeTip.title = maxPackageSize.label
        }
    }

    fun showError() {
        with(binding) {
            scrollContainer.hide(false)
            detailsSection.root.show(true)
            sectionBinding.root.hide(false)
        }
    }

    fun showSnackbar(text: String) {
        Snackbar.make(binding.root, text, Snackbar.LENGTH_LONG).show()
    }

    companion object {
        /**
         * Bundle key shared by onSaveInstanceState and onViewCreated for the State parcelable.
         */
        private const val KEY_STATE = "KEY_STATE"

        /** The binding's delegated property, as the Java listeners read it. */
        @JvmField
        val bindingProperties: Array<KProperty<*>> = arrayOf(SellerShipmentManagementFullFragment::binding)
    }
}
