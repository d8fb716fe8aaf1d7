/*
 * Screen for refusing a seller purchase, driven by SellerShowPurchasePresenter through the
 * SelmeRexRefusalView callbacks. After injection in onAttach, onViewCreated registers the
 * presenter as a lifecycle observer, starts it and wires the toolbar and both buttons to its
 * refusal handlers. The presenter answers by showing a loading dialog or an error snackbar,
 * dismissing the dialog, going back, or finishing the activity. onDestroy calls
 * presenter.cancelScope.
 */
package it.subito.transactions.impl.actions.sellershowpurchase

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import injection.FragmentInjector
import app.ui3.dismissLoadingDialog
import app.ui3.showLoadingDialog
import it.subito.common.ui.widget.SnackbarProxy
import it.subito.transactions.impl.R
import it.subito.transactions.impl.common.ui.LoadingDialog
import it.subito.transactions.impl.databinding.FragmentSelmeRexRefusalBinding
import javax.inject.Inject
import it.subito.common.ui.viewBinding

internal class SelmeRexRefusalFragment :
    Fragment(R.layout.fragment_seller_purchase_refusal),
    SelmeRexRefusalView {

    private val binding by viewBinding(FragmentSelmeRexRefusalBinding::bind)

    @Inject
    internal lateinit var snackBarProxy: SnackbarProxy

    /**
     * Enabled from construction; handling back pops the navigation stack, and showRefusalForm
     * calls it directly.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            findNavController().popBackStack()
        }
    }

    @Inject
    internal lateinit var presenter: SellerShowPurchasePresenter

    override fun showLoading() {
        // The message argument is null, so this bundle gives the dialog no message text.
        showLoadingDialog(LoadingDialog().apply { arguments = bundleOf("KEY_MESSAGE" to null) })
    }

    override fun showErrorMessage(messageRes: Int) {
        // Uses binding, so this works only while the view exists.
        snackBarProxy.makeSnackbar(binding.root, messageRes, Snackbar.LENGTH_SHORT).show()
    }

    override fun showSuccess() {
        // Success only dismisses the loading dialog; navigation is left to the other callbacks.
        dismissLoadingDialog()
    }

    override fun showRefusalForm() {
        // Reuses the back handler, so showing the refusal form pops back to the previous
        // destination.
        backPressedCallback.handleOnBackPressed()
    }

    override fun close() {
        // Does nothing when the fragment has no activity.
        activity?.finish()
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so presenter and snackBarProxy exist before view
        // setup.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.cancelScope()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is added before start, so the presenter receives lifecycle callbacks from
        // this point on.
        lifecycle.addObserver(presenter)
        presenter.start()

        // Toolbar navigation confirms the refusal, the primary button dismisses it and the
        // secondary button cancels it.
        binding.toolbar.setNavigationOnClickListener { presenter.onConfirmRefusalPurchase() }
        binding.primaryButton.setOnClickListener { presenter.onDismissRefusalPurchase() }
        binding.secondaryButton.setOnClickListener { presenter.onCancelRefusalPurchase() }
    }
}
