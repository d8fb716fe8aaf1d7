/*
 * Shows the buyer's payment-cancellation screen, turns user actions into view intents for
 * CyviRelCancellationViewModel, and carries out the effects the model sends back. Clicks and back
 * presses go through dispatchViewIntent into a locally held MviViewModel2. bind() connects that
 * object's intent stream to the injected model once the view exists. Effects come back through
 * effectObserver to handleOneShot. Injection has to happen in onAttach, because onViewCreated
 * reads model straight away.
 */
package it.subito.transactions.impl.actions.buyerpaymentcancel

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import app.ui3.dismissLoadingDialog
import app.ui3.showLoadingDialog
import app.event.OneShotValue
import injection.FragmentInjector
import it.subito.common.ui.widget.SnackbarFactory
import it.subito.transactions.impl.R
import it.subito.transactions.impl.common.ui.LoadingDialog
import it.subito.transactions.impl.databinding.FragmentCyviRelCancellationBinding
import javax.inject.Inject
import app.mvi.MviView
import app.mvi.MviViewModel2
import app.mvi.bind
import it.subito.common.ui.viewBinding

internal class CyviRelCancellationFragment : Fragment(R.layout.fragment_buyer_payment_cancellation),
    MviView<CyviRelCancellationState, CyviRelCancellationEffect, CyviRelCancellationViewIntent> {

    @Inject
    lateinit var model: CyviRelCancellationViewModel

    @Inject
    lateinit var snackBarProxy: SnackbarFactory

    /**
     * Holds the intent stream and the state observer that bind() wires to the model; every intent
     * dispatched by this fragment is forwarded here.
     */
    private val stateHolder: MviViewModel2<CyviRelCancellationState, CyviRelCancellationEffect, CyviRelCancellationViewIntent> =
        MviViewModel2()

    override val viewIntentLiveData get() = stateHolder.viewIntentLiveData

    private val binding by viewBinding(FragmentCyviRelCancellationBinding::bind)

    /**
     * The callback is enabled from the start, so system back never pops the fragment directly. It
     * becomes the same intent as the toolbar arrow, and the model decides to close.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            dispatchViewIntent(CyviRelCancellationViewIntent.BackToolbarButtonClicked)
        }
    }

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach means model and snackBarProxy are set before any later
        // lifecycle step reads them.
        inject()
        super.onAttach(context)
        // Registering with this fragment as lifecycle owner lets the dispatcher drop the callback
        // when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Connects this view to the model for the lifetime of the view
        bind(model, viewLifecycleOwner)
        // Runs on every view creation, so a recreated view tracks the view event again.
        model.trackViewEvent()
        initView()
    }

    override val sideEffectObserver: Observer<OneShotValue<CyviRelCancellationEffect>>
        get() = effectObserver

    override val viewStateObserver: Observer<CyviRelCancellationState>
        get() = stateHolder.viewStateObserver

    private val effectObserver =
        Observer<OneShotValue<CyviRelCancellationEffect>> { handleOneShot(it) }

    private fun initView() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.toolbar.setNavigationOnClickListener { dispatchBackPressed() }
        binding.secondButton.setOnClickListener { dispatchViewIntent(CyviRelCancellationViewIntent.DoNotCancelPaymentButtonClicked) }
        binding.firstButton.setOnClickListener { dispatchViewIntent(CyviRelCancellationViewIntent.CancelPaymentButtonClicked) }
    }

    private fun dispatchBackPressed() {
        // Reuses the back callback, so the toolbar arrow and system back both send
        // BackToolbarButtonClicked.
        backPressedCallback.handleOnBackPressed()
    }

    private fun handleOneShot(it: OneShotValue<CyviRelCancellationEffect>) {
        when (val event = it.consume()) {
            // A null from consume() is ignored, so no effect branch runs.
            null -> return
            is CyviRelCancellationEffect.DismissLoadingDialogEffect -> {
                dismissLoadingDialog()
            }

            is CyviRelCancellationEffect.CloseEffect -> {
                activity?.finish()
            }

            is CyviRelCancellationEffect.ShowLoadingDialogEffect -> {
                val dialog = LoadingDialog()
                dialog.arguments = bundleOf("KEY_MESSAGE" to null)
                showLoadingDialog(dialog)
            }

            is CyviRelCancellationEffect.DisplaySnackBarErrorEffect -> {
                // The message id comes from the model: the internet-error string for a network
                // failure, otherwise the generic error string.
                snackBarProxy.makeSnackbar(binding.root, event.errorStringResId, Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    private fun inject() {
        FragmentInjector.inject(this)
    }

    override fun dispatchViewIntent(viewIntent: CyviRelCancellationViewIntent) {
        stateHolder.dispatchViewIntent(viewIntent)
    }
}
