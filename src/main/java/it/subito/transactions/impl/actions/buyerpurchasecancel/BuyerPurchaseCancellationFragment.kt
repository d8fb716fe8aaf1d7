/*
 * Shows the screen for cancelling a buyer's purchase and wires it in MVI style. The close icon,
 * system back and the main button become view intents that go through the MviViewModel2 delegate
 * to the bound model. One-shot effects come back through handleSideEffect, which shows a snackbar,
 * shows or dismisses the loading dialog, or finishes the activity. Injection in onAttach must
 * complete before onViewCreated binds model and before any effect reads snackBarProxy.
 */
package it.subito.transactions.impl.actions.buyerpurchasecancel

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import injection.FragmentInjector
import app.event.OneShotValue
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.mvi.bind
import it.subito.common.ui.viewBinding
import app.ui3.dismissLoadingDialog
import app.ui3.showLoadingDialog
import com.google.android.material.snackbar.Snackbar
import it.subito.common.ui.widget.SnackbarProxy
import it.subito.transactions.impl.R
import it.subito.transactions.impl.common.ui.LoadingDialog
import it.subito.transactions.impl.databinding.FragmentBuyerPurchaseCancellationBinding

class BuyerPurchaseCancellationFragment :
    Fragment(R.layout.fragment_buyer_purchase_cancellation),
    MviView2<BuyerPurchaseCancellationState, BuyerPurchaseCancellationEffect, BuyerPurchaseCancellationViewIntent> {

    private val mviDelegate = MviViewModel2<
        BuyerPurchaseCancellationState,
        BuyerPurchaseCancellationEffect,
        BuyerPurchaseCancellationViewIntent
        >()

    /**
     * Must be assigned before onViewCreated calls bind, otherwise the lateinit access throws.
     */
    lateinit var model: BuyerPurchaseCancellationViewModel

    lateinit var snackBarProxy: SnackbarProxy

    private val binding by viewBinding(FragmentBuyerPurchaseCancellationBinding::bind)

    /**
     * Created enabled, so it intercepts system back while the fragment is active and turns it into
     * an intent; the model, not the back stack, decides what happens.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            dispatchViewIntent(BuyerPurchaseCancellationViewIntent.BackToolbarButtonClicked)
        }
    }

    private val oneShotObserver = Observer<OneShotValue<BuyerPurchaseCancellationEffect>> { oneshot ->
        handleSideEffect(this, oneshot)
    }

    override val sideEffectObserver get() = oneShotObserver

    companion object {
        /**
         * The toolbar close icon is routed through this method so that it and system back produce
         * the same single intent.
         */
        fun triggerBackPress(fragment: BuyerPurchaseCancellationFragment) {
            fragment.backPressedCallback.handleOnBackPressed()
        }

        fun handleSideEffect(
            fragment: BuyerPurchaseCancellationFragment,
            oneshot: OneShotValue<BuyerPurchaseCancellationEffect>
        ) {
            // consume() may return null, which the empty branch ignores.
            when (val effect = oneshot.consume()) {
                is BuyerPurchaseCancellationEffect.DisplaySnackBarErrorAction -> {
                    val snackbar = fragment.snackBarProxy.makeSnackbar(
                        fragment.binding.root, effect.stringResId, Snackbar.LENGTH_SHORT
                    )
                    snackbar.show()
                }
                is BuyerPurchaseCancellationEffect.DismissLoadingDialogAction -> {
                    fragment.dismissLoadingDialog()
                }
                is BuyerPurchaseCancellationEffect.ShowLoadingDialogAction -> {
                    val dialog = LoadingDialog().apply {
                        // Passes an explicit null message under KEY_MESSAGE, so this screen
                        // supplies no custom dialog text.
                        arguments = bundleOf("KEY_MESSAGE" to null)
                    }
                    fragment.showLoadingDialog(dialog)
                }
                is BuyerPurchaseCancellationEffect.CloseAction -> {
                    // If the fragment is no longer attached, activity is null and nothing is
                    // finished.
                    fragment.activity?.finish()
                }
                null -> {}
            }
        }
    }

    override val viewStateObserver get() = mviDelegate.viewStateObserver

    override val viewIntentLiveData get() = mviDelegate.viewIntentLiveData

    override fun dispatchViewIntent(viewIntent: BuyerPurchaseCancellationViewIntent) =
        mviDelegate.dispatchViewIntent(viewIntent)

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so injected fields are set before any later
        // lifecycle step reads them.
        FragmentInjector.inject(this)
        super.onAttach(context)
        // Registering with this fragment as owner ties the callback to its lifecycle, so it is
        // removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding to viewLifecycleOwner stops observing when the view is destroyed, so a recreated
        // view binds again.
        bind(model, viewLifecycleOwner)

        with(binding) {
            toolbar.apply {
                setNavigationIcon(R.drawable.ic_close)
                setNavigationOnClickListener { triggerBackPress(this@BuyerPurchaseCancellationFragment) }
            }
            button.setOnClickListener(BuyerPurchaseCancellationClickListener(this@BuyerPurchaseCancellationFragment))
        }
    }
}
