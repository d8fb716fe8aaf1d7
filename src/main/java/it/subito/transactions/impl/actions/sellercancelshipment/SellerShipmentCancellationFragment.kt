/*
 * Hosts the seller's shipment-cancellation screen as the view side of a presenter. It forwards
 * back presses to the presenter and hands itself to click listeners for the toolbar and both
 * buttons. It renders presenter results as a loading dialog, a back-stack pop, a snackbar or
 * finishing the activity. Creating the view records a tracking event, and destroying it cancels
 * the presenter's coroutine job.
 */
package it.subito.transactions.impl.actions.sellercancelshipment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import app.ui3.dismissLoadingDialog
import app.ui3.showLoadingDialog
import injection.FragmentInjector
import it.subito.common.ui.widget.SnackbarFactory
import it.subito.transactions.impl.R
import it.subito.transactions.impl.common.ui.LoadingDialog
import it.subito.transactions.impl.databinding.FragmentSellerShipmentCancellationBinding
import javax.inject.Inject
import it.subito.common.ui.viewBinding

internal class SellerShipmentCancellationFragment :
    Fragment(R.layout.fragment_seller_shipment_cancellation),
    SellerShipmentCancellationView {

    @Inject
    lateinit var presenter: SellerShipmentCancellationPresenter

    @Inject
    lateinit var snackBarProxy: SnackbarFactory

    private val binding by viewBinding(FragmentSellerShipmentCancellationBinding::bind)

    /**
     * Enabled from creation, so every system back press reaches the presenter, which answers with
     * showError and so pops the back stack.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            presenter.navigateBack()
        }
    }

    override fun showLoading() {
        val dialog = LoadingDialog()
        // The message key is passed with a null value, so no message text is supplied.
        dialog.arguments = bundleOf("KEY_MESSAGE" to null)
        showLoadingDialog(dialog)
    }

    override fun showError() {
        findNavController().popBackStack()
    }

    override fun showCancelled() {
        dismissLoadingDialog()
    }

    override fun showMessage(@StringRes stringID: Int) {
        // Shows the requested message resource
        snackBarProxy.makeSnackbar(
            binding.root,
            stringID,
            Snackbar.LENGTH_SHORT
        ).show()
    }

    override fun close() {
        activity?.finish()
    }

    override fun onAttach(context: Context) {
        // Injected before super.onAttach so the presenter and snackbar factory are set before any
        // later lifecycle callback uses them.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle owner, so the callback is removed when the view is destroyed
        // and registered again when it is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        with(binding) {
            toolbar.setNavigationOnClickListener(CancelShipmentClickListener(this@SellerShipmentCancellationFragment))
            primaryButton.setOnClickListener(ConfirmCancelShipmentClickListener(this@SellerShipmentCancellationFragment))
            secondaryButton.setOnClickListener(AbortCancelClickListener(this@SellerShipmentCancellationFragment))
        }
        // Runs on every view creation, so coming back to this view from the back stack tracks the
        // event again.
        presenter.trackAndClose()
    }

    override fun onDestroyView() {
        // Cancels pending presenter work before the view goes away, so no coroutine resumes
        // against a released binding.
        presenter.cancelJob()
        super.onDestroyView()
    }
}
