/*
 * Shows the buyer's purchase-conclusion screen, with two radio options, a Next button and a
 * toolbar back button, and turns each user action into a view intent for the injected model. The
 * model's output comes back in two ways. View states only toggle the Next button. One-shot side
 * effects show error snackbars or a loading dialog, navigate, launch two-factor authentication or
 * finish the activity. Both observers go through companion functions that receive the fragment
 * explicitly. Injection and launcher registration happen in onAttach, and model binding happens in
 * onViewCreated, so the view binding exists before any state or side effect is handled.
 */
package it.subito.transactions.impl.actions.close

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import javax.inject.Inject

import app.event.OneShotValue
import injection.FragmentInjector
import app.ui3.dismissLoadingDialog
import app.ui3.showLoadingDialog
import app.mvi.MviViewModel2
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviView2
import app.adin.MiscHelpers
import app.auth3.InputTwoFactorAuth
import it.subito.common.ui.viewBinding
import ui.binding3.RadioItemBinding

import it.subito.common.ui.snackbar.CactusNotificationView
import it.subito.common.ui.snackbar.SnackbarFactory
import it.subito.common.ui.widget.CactusRadioGroupButton
import it.subito.common.ui.widget.CactusTextView
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.impl.R
import it.subito.transactions.impl.common.ui.LoadingDialog
import it.subito.transactions.impl.databinding.FragmentBuyerPurchaseConclusionBinding
import it.subito.twofactorauthenticator.impl.TwoFactorAuthenticatorContract

/**
 * The view intents dispatched in this class (dispatchViewIntent) come from the MviView2
 * implementation delegated to MviViewModel2.
 */
class BuyerPurchaseConclusionFragment :
    Fragment(R.layout.fragment_buyer_purchase_conclusion),
    MviView2<BuyerPurchaseConclusionViewState, BuyerPurchaseConclusionSideEffect, BuyerPurchaseConclusionViewIntent> by MviViewModel2() {

    /**
     * The model this view is bound to in onViewCreated; it receives the dispatched intents and
     * emits states and side effects.
     */
    @Inject
    lateinit var model: BuyerPurchaseConclusionContract

    /**
     * Only used to register the two-factor result launcher in onAttach.
     */
    @Inject
    lateinit var tfaResultContract: TwoFactorAuthenticatorContract

    /**
     * Builds the error snackbar for DisplaySnackBarError side effects.
     */
    @Inject
    lateinit var snackbarProxy: SnackbarFactory

    /**
     * Set in onAttach and launched only from the On2FAAuthRequired side effect.
     */
    private lateinit var twoFactorAuthResultLauncher: ActivityResultLauncher<InputTwoFactorAuth>

    /**
     * Valid only while the fragment's view exists, so every access in the companion functions
     * depends on the binding done in onViewCreated.
     */
    private val binding: FragmentBuyerPurchaseConclusionBinding by viewBinding(FragmentBuyerPurchaseConclusionBinding::bind)

    /**
     * Delegates to the companion renderer, passing this fragment explicitly.
     */
    override val viewStateObserver = Observer<BuyerPurchaseConclusionViewState> { viewState ->
        renderViewState(this, viewState)
    }

    /**
     * Delegates to the companion handler, passing this fragment explicitly.
     */
    override val sideEffectObserver = Observer<OneShotValue<BuyerPurchaseConclusionSideEffect>> { event ->
        handleSideEffect(this, event)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the injected contract is available for the
        // registration just below.
        FragmentInjector.inject(this)
        super.onAttach(context)

        // AndroidX requires registerForActivityResult before the fragment is created, and onAttach
        // meets that; registering later would throw.
        twoFactorAuthResultLauncher =
            registerForActivityResult(tfaResultContract, TwoFactorResultCallback(this))

        // Tied to this fragment's lifecycle, the callback is active only while the fragment is
        // started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The model answers this with a Close side effect, which finishes the activity
                // instead of popping the back stack.
                dispatchViewIntent(BuyerPurchaseConclusionViewIntent.SystemBackPressed)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after the view exists because the state renderer and side-effect handler read the
        // view binding.
        MviBinder.bind(this, model, viewLifecycleOwner)

        binding.toolbar.setNavigationOnClickListener(BackToolbarClickListener(this))

        // Index 0 is the confirm pickup option, any other index the report problem one
        binding.container.setOnSelectionChangeListener { position ->
            if (position == 0)
                dispatchViewIntent(BuyerPurchaseConclusionViewIntent.ConfirmPickupRadioSelected)
            else
                dispatchViewIntent(BuyerPurchaseConclusionViewIntent.ReportProblemRadioSelected)
        }

        configureRadioButton(binding.confirmPickup)
        configureRadioButton(binding.reportProblem)

        // The button's enabled state comes only from the view state, so it stays disabled until a
        // radio option has been chosen.
        binding.button.setOnClickListener(NextButtonClickListener(this))
    }

    /** The radio group's listener (CactusRadioGroupButtonGroupContainer): the index of the option selected. */
    fun interface OnSelectionChangeListener {
        fun onSelectionChanged(index: Int)
    }

    companion object {

        private fun handleSideEffect(
            fragment: BuyerPurchaseConclusionFragment,
            event: OneShotValue<BuyerPurchaseConclusionSideEffect>,
        ) {
            // If consume() yields null, the event is dropped and nothing is handled.
            when (val sideEffect = event.consume() ?: return) {
                is BuyerPurchaseConclusionSideEffect.DisplaySnackBarError -> {
                    // The recovery listener receives the side effect's recovery action, so tapping
                    // the button performs its Resubmit or Close trigger.
                    fragment.snackbarProxy.buildErrorSnackBar(
                        fragment.binding.root,
                        sideEffect.errorStringResId,
                        sideEffect.recoveryAction.messageResId,
                        HandleErrorRecoveryClickListener(
                            fragment,
                            sideEffect.recoveryAction,
                        )
                    ).apply {
                        showCloseIcon()
                        setIcon(sideEffect.iconResId)
                        setSize(CactusNotificationView.Size.MEDIUM)
                        setType(CactusNotificationView.Type.NEGATIVE)
                        setAlignment(CactusNotificationView.Alignment.START)
                        // Anchoring to the Next button keeps the snackbar above it.
                        setAnchorView(fragment.binding.button)
                        show()
                    }
                }

                BuyerPurchaseConclusionSideEffect.NavigateToDisputePage -> {
                    MiscHelpers.navigateToAction(
                        R.id.to_dispute,
                        fragment.findNavController()
                    )
                }

                BuyerPurchaseConclusionSideEffect.NavigateToPurchaseConclusionTYP -> {
                    // The thank-you destination is told that the action just completed is CLOSE.
                    val nextAction = IntegrationAction.CLOSE
                    fragment
                        .findNavController()
                        .navigate(
                            ToBuyerCloseTypDirections(
                                nextAction)
                        )
                }

                BuyerPurchaseConclusionSideEffect.Close -> {
                    // Finishes the whole hosting activity, not just this fragment.
                    fragment.requireActivity().finish()
                }

                is BuyerPurchaseConclusionSideEffect.On2FAAuthRequired -> {
                    // The launcher is the one registered in onAttach; its result goes through
                    // TwoFactorResultCallback.
                    fragment.twoFactorAuthResultLauncher.launch(sideEffect.input)
                }

                BuyerPurchaseConclusionSideEffect.ShowLoadingDialog -> {
                    fragment.showLoadingDialog(
                        LoadingDialog().apply {
                            // The dialog is given a KEY_MESSAGE argument whose value is null.
                            arguments = bundleOf("KEY_MESSAGE" to null)
                        }
                    )
                }

                BuyerPurchaseConclusionSideEffect.DismissLoadingDialog -> {
                    fragment.dismissLoadingDialog()
                }

                BuyerPurchaseConclusionSideEffect.NavigateToConfirmIdentityError -> {
                    MiscHelpers.navigateToAction(
                        R.id.to_confirm_identity_2fa_error,
                        fragment.findNavController()
                    )
                }
            }
        }

        private fun renderViewState(
            fragment: BuyerPurchaseConclusionFragment,
            viewState: BuyerPurchaseConclusionViewState,
        ) {
            // Only the Next button's enabled flag is rendered; the radio selection is not redrawn
            // from the state.
            fragment.binding.button.isEnabled = viewState.nextButtonEnabled
        }

        private fun configureRadioButton(button: CactusRadioGroupButton) {
            // Called once for each option in onViewCreated: body text gets BODY1, primary text
            // gets CAPTION1, and the row gets the stepper item background.
            RadioItemBinding.bind(button).apply {
                bodyText.setTextStyle(CactusTextView.TextStyle.BODY1)
                primaryText.setTextStyle(CactusTextView.TextStyle.CAPTION1)
                root.background = ResourcesCompat.getDrawable(
                    button.resources,
                    R.drawable.transactions_impl_purchase_stepper_item_background,
                    null
                )
            }
        }
    }

}
