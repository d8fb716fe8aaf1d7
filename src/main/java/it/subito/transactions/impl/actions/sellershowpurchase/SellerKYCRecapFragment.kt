/*
 * Shows the seller KYC recap screen and acts as the view for SellerKYCRecapPresenter, which
 * decides what to show and calls back into the navigate, show and set methods here. On first
 * creation the presenter is started; after recreation it gets back the State this fragment put in
 * the instance Bundle. Results from the payout and address flows come back through the current
 * back stack entry's saved state handle and reach the presenter through three observers. The
 * fragment keeps no screen data of its own: it only maps presenter calls onto views, dialogs and
 * navigation actions.
 */
package it.subito.transactions.impl.actions.sellershowpurchase

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ScrollView

import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.google.android.material.snackbar.Snackbar
import com.hyperwallet.android.model.transfermethod.TransferMethod

import injection.FragmentInjector
import it.subito.common.ui.viewBinding
import it.subito.common.ui.extensions.dismissDialog
import it.subito.common.ui.extensions.setVisible
import it.subito.common.ui.extensions.showDialog
import it.subito.common.ui.extensions.unsafeLazy
import it.subito.common.ui.widget.SnackBarProxy
import it.subito.transactions.impl.R
import it.subito.transactions.impl.common.domain.UserType
import it.subito.transactions.impl.common.ui.InfoBlockView
import it.subito.transactions.impl.common.ui.LoadingDialog
import it.subito.transactions.impl.databinding.FragmentSellerKycRecapBinding
import it.subito.transactions.impl.payment.domain.KYCPayoutEntryPoint
import it.subito.transactions.impl.payment.domain.PayoutUser
import it.subito.transactions.impl.shipment.domain.UserAddress
import it.subito.transactions.impl.shipment.domain.UserAddressFormAction

import javax.inject.Inject

import ui.spacing

class SellerKYCRecapFragment : Fragment(R.layout.fragment_seller_kyc_recap), SellerKYCRecapView {

    @Inject
    lateinit var presenter: SellerKYCRecapPresenter

    @Inject
    lateinit var snackBarProxy: SnackBarProxy<Snackbar>

    private val binding: FragmentSellerKycRecapBinding by viewBinding(FragmentSellerKycRecapBinding::bind)

    /**
     * Enabled from creation, so every system back press pops the nav back stack instead of the
     * default handling; handleBackPress reuses it so the presenter gets the same behaviour.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            findNavController().popBackStack()
        }
    }

    /**
     * The observers are built on first access, in onViewCreated, when the presenter has already
     * been injected in onAttach; building them at construction would touch the lateinit presenter
     * too early.
     */
    private val transferMethodObserver by unsafeLazy { TransferMethodObserver(presenter) }
    private val payoutUserObserver by unsafeLazy { PayoutUserObserver(presenter) }
    private val userAddressObserver by unsafeLazy { UserAddressObserver(presenter) }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the presenter and snackbar proxy are set before
        // any later lifecycle callback can use them.
        FragmentInjector.inject(this)
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so the callback follows the fragment's
        // lifecycle rather than staying on the activity's dispatcher.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is stopped only when the fragment itself is destroyed, not when its view
        // is, so it outlives view recreation on the back stack.
        presenter.stop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The presenter's current State is stored under a private key; onViewCreated reads the
        // same key to rebuild the presenter after recreation.
        outState.putParcelable(KEY_KYC_RECAP_STATE, presenter.getState())
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A non-null Bundle means recreation, so the saved State is handed back instead of calling
        // start; start runs only when no Bundle is passed.
        if (savedInstanceState != null) {
            // API 33 and later use the typed getParcelable; older levels use the untyped call with
            // a safe cast, which gives null on a type mismatch.
            val sellerKYCState = if (Build.VERSION.SDK_INT >= 33) {
                savedInstanceState.getParcelable(KEY_KYC_RECAP_STATE, SellerKYCRecapContract.State::class.java)
            } else {
                savedInstanceState.getParcelable(KEY_KYC_RECAP_STATE) as? SellerKYCRecapContract.State
            }
            // A missing or wrongly typed State throws IllegalStateException here rather than
            // leaving the presenter unrestored.
            presenter.restoreState(checkNotNull(sellerKYCState) { "Seller kyc state is null" })
        } else {
            presenter.start()
        }

        binding.run {
            toolbar.setNavigationOnClickListener {
                findNavController().popBackStack()
            }
            payoutEditButton.setOnClickListener {
                // This button navigates straight to the payout flow without going through the
                // presenter, the same destination as navigateToPayoutEdit.
                findNavController().navigate(R.id.action_ShowPurchaseKYCRecap_to_PayoutFlow)
            }
            actionButton.setOnClickListener {
                presenter.onActionButtonClicked()
            }
            loadingLayout.closeButton.setOnClickListener {
                close()
            }
        }

        // The keys are where the payout and address flows leave their results; observing with
        // viewLifecycleOwner ties each observer to the current view. With no current back stack
        // entry, nothing is observed.
        findNavController().currentBackStackEntry?.savedStateHandle?.apply {
            getLiveData<TransferMethod>("selected_transfer_method")
                .observe(viewLifecycleOwner, transferMethodObserver)
            getLiveData<PayoutUser>("payout_user").observe(viewLifecycleOwner, payoutUserObserver)
            getLiveData<UserAddress>("KEY_UPDATED_USER_ADDRESS")
                .observe(viewLifecycleOwner, userAddressObserver)
        }
    }

    override fun navigateToPayoutMessaging() {
        findNavController().navigate(DestinationPayoutMessaging(KYCPayoutEntryPoint.MESSAGING))
    }

    override fun navigateToPayoutEdit() {
        findNavController().navigate(R.id.action_ShowPurchaseKYCRecap_to_PayoutFlow)
    }

    override fun navigateToAddressEdit() {
        findNavController().navigate(R.id.action_ShowPurchaseKYCRecap_to_UserAddressFlow)
    }

    override fun navigateToHelp() {
        findNavController().navigate(R.id.action_ShowPurchaseKYCRecap_to_Help)
    }

    override fun navigateToError(causedBy: String) {
        findNavController().navigate(DestinationError(causedBy))
    }

    override fun navigateToUserAddressForm(
        userType: UserType,
        userAddress: UserAddress,
        formAction: UserAddressFormAction
    ) {
        // The destination always gets UserType.SELLER, whatever userType was passed in.
        findNavController().navigate(
            DestinationUserAddressForm(
                userType = UserType.SELLER,
                formAction = formAction,
                userAddress = userAddress
            )
        )
    }

    override fun handleBackPress() {
        backPressedCallback.handleOnBackPressed()
    }

    override fun close() {
        activity?.finish()
    }

    override fun showSnackbar(message: Int) {
        snackBarProxy.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun setActionLabel(label: String) {
        binding.actionButton.text = label
    }

    override fun setLoadingVisible(visible: Boolean) {
        binding.loadingLayout.root.setVisible(visible, false)
    }

    override fun setErrorVisible(visible: Boolean) {
        binding.errorLayout.root.setVisible(visible, true)
    }

    override fun setBodyVisible(visible: Boolean) {
        binding.bodyContent.setVisible(visible, false)
    }

    override fun setUserAddressBlockVisible(visible: Boolean) {
        binding.userAddressBlock.setVisible(visible, false)
    }

    override fun showAccountInfo(accountInfo: InfoBlockView.Info) {
        binding.accountInfoBlock.run {
            showInfo(accountInfo)
            setClickListener(presenter::onAccountInfoDataClicked)
        }
    }

    override fun showUserAddress(addressInfo: InfoBlockView.Info) {
        binding.userAddressBlock.run {
            showInfo(addressInfo)
            setClickListener {
                presenter.onUserAddressClicked()
            }
        }
    }

    override fun showLoadingDialog() {
        val dialog = LoadingDialog()
        // The dialog gets a KEY_MESSAGE argument that is explicitly null.
        dialog.arguments = bundleOf("KEY_MESSAGE" to null)
        showDialog(dialog)
    }

    override fun hideLoadingDialog() {
        dismissDialog()
    }

    /**
     * The scroll happens only for an error that has text; the text itself is passed to the block
     * in every case, including when isError is false.
     */
    override fun showAccountInfoData(errorText: String?, isError: Boolean) {
        if (isError && errorText != null) {
            scrollToInfoBlock(binding.scrollContainer, binding.accountInfoBlock)
        }
        binding.accountInfoBlock.setErrorText(errorText)
    }

    override fun showUserAddressData(errorText: String?, isError: Boolean) {
        if (isError && errorText != null) {
            scrollToInfoBlock(binding.scrollContainer, binding.userAddressBlock)
        }
        binding.userAddressBlock.setErrorText(errorText)
    }

    // Scrolls to the block unless it already lies fully inside the visible area.
    private fun scrollToInfoBlock(scrollView: ScrollView, infoBlockView: InfoBlockView) {
        val scrollBounds = Rect()
        scrollView.getDrawingRect(scrollBounds)
        val top = infoBlockView.y
        val bottom = top + infoBlockView.height
        // Example: the visible rect spans 100 to 900 and the block sits at y 50 with height 200,
        // so top 50 is not below 100; the test fails and the view scrolls to 50 minus the spacing
        // offset. A block from 150 to 350 lies inside and causes no scroll.
        if (!(scrollBounds.top < top && scrollBounds.bottom > bottom)) {
            scrollView.smoothScrollTo(0, infoBlockView.y.toInt() - scrollView.resources.spacing().offset())
        }
    }

    companion object {
        private const val KEY_KYC_RECAP_STATE = "KEY_KYC_RECAP_STATE"
    }
}
