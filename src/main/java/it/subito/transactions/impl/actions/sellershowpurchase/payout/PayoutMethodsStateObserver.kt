/*
 * Turns each one-shot PayoutMethodsEffect into UI work on PayoutMethodsFragment. The work is one
 * of these: going back, navigating to the bank account, PayPal or user form, opening a link, or
 * showing a bottom sheet or a dialog. For dialogs, it shows the dialog and registers result
 * listeners on the child fragment manager under the button request keys. A button tap is then
 * routed back to the fragment, usually as a new view intent. Each effect is wrapped in
 * OneShotValue, so it is acted on at most once even when the observer receives the same value
 * again.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.dialog.DismissResultListener
import app.event.OneShotValue
import app.tasks.MultiOptionsResultListener
import it.subito.common.ui.MultiOptionsBottomSheetDialogFragment
import it.subito.transactions.impl.R
import it.subito.vertical.api.view.widget.DialogButtonConfiguration
import it.subito.vertical.api.view.widget.VerticalCactusDialogFragment

internal class PayoutMethodsStateObserver(
    private val fragment: PayoutMethodsFragment
) : Observer<OneShotValue<PayoutMethodsEffect>> {
    override fun onChanged(value: OneShotValue<PayoutMethodsEffect>) {
        // Inside this block, findNavController, childFragmentManager, getString and requireContext
        // all resolve against the observed fragment.
        with(fragment) {
            // getContentIfNotHandled yields null once consumed, so a redelivered value hits the
            // null branch and does nothing.
            when (val event = value.getContentIfNotHandled()) {
                PayoutMethodsEffect.NavigateBack -> {
                    // navigateUp returns false when the nav controller has nothing to pop. The
                    // activity's back press then closes the screen instead. If the fragment is
                    // detached, activity is null and nothing happens.
                    if (!findNavController().navigateUp()) {
                        activity?.onBackPressed()
                    }
                }

                is PayoutMethodsEffect.OpenBankAccountForm -> {
                    // Each form destination receives the effect's fields, and the Directions
                    // object packs them into the argument bundle when navigation reads its
                    // arguments.
                    findNavController()
                        .navigate(
                            ToBankAccountFormDirections(
                                entryPoint = event.entryPoint,
                                isCompany = event.isCompany,
                                token = event.token
                            )
                        )
                }

                is PayoutMethodsEffect.OpenPayPalForm -> {
                    findNavController()
                        .navigate(
                            ToPayPalFormDirections(
                                entryPoint = event.entryPoint,
                                isCompany = event.isCompany,
                                paypalEditMode = event.editMode
                            )
                        )
                }

                is PayoutMethodsEffect.OpenUserForm -> {
                    findNavController()
                        .navigate(
                            ToUserFormDirections(
                                entryPoint = event.entryPoint,
                                mode = event.mode
                            )
                        )
                }

                is PayoutMethodsEffect.OpenManageBottomsheet -> {
                    // The title and options come straight from the effect, and the chosen option
                    // comes back as a fragment result.
                    val bottomSheet =
                        MultiOptionsBottomSheetDialogFragment.Factory.create(
                            event.title,
                            event.options
                        )

                    // This listener is tied to viewLifecycleOwner, so it is removed when the
                    // fragment's view is destroyed. The dialog listeners below are instead tied to
                    // the fragment itself.
                    childFragmentManager.setFragmentResultListener(
                        "MULTI_OPTIONS_REQUEST_KEY",
                        viewLifecycleOwner,
                        MultiOptionsResultListener(fragment)
                    )

                    bottomSheet.show(childFragmentManager, null)
                }

                is PayoutMethodsEffect.OpenLink -> tabsLauncher.launch(requireContext(), event.url)

                is PayoutMethodsEffect.ShowConfirmationDialog -> {
                    // The confirmation dialog uses the effect's title with a solid confirm button
                    // and a text-styled cancel button. It can also be cancelled without pressing
                    // either button.
                    VerticalCactusDialogFragment.newInstance(
                        title = event.title,
                        positiveButtonConfiguration = DialogButtonConfiguration(
                            getString(R.string.form_confirm_dialog_positive),
                            DialogButtonConfiguration.ButtonType.SOLID
                        ),
                        negativeButtonConfiguration = DialogButtonConfiguration(
                            getString(R.string.form_confirm_dialog_negative),
                            DialogButtonConfiguration.ButtonType.TEXT
                        ),
                        isCancelable = true,
                    ).show(childFragmentManager, null)

                    // Registering a listener for a key replaces any earlier listener for the same
                    // key. So the dialog shown most recently decides what its positive button
                    // does: deactivation here, editing for the conflict dialog. The effect's
                    // method id is captured now, so the tap acts on the method that raised the
                    // dialog.
                    childFragmentManager.setFragmentResultListener(
                        "positive_button_request",
                        this,
                        DeactivateResultListener(this, event.methodId)
                    )

                    childFragmentManager.setFragmentResultListener(
                        "negative_button_request",
                        this,
                        DismissResultListener(this@PayoutMethodsStateObserver.fragment)
                    )
                }

                is PayoutMethodsEffect.ShowConflictDialog -> {
                    // The conflict dialog has a fixed message and no title, and it reuses the
                    // confirm dialog's negative label.
                    VerticalCactusDialogFragment.newInstance(
                        content = getString(R.string.form_conflict_dialog_message),
                        positiveButtonConfiguration = DialogButtonConfiguration(
                            getString(R.string.form_conflict_dialog_positive),
                            DialogButtonConfiguration.ButtonType.SOLID
                        ),
                        negativeButtonConfiguration = DialogButtonConfiguration(
                            getString(R.string.form_confirm_dialog_negative),
                            DialogButtonConfiguration.ButtonType.TEXT
                        ),
                        isCancelable = true,
                    ).show(childFragmentManager, null)

                    // A positive tap dispatches EditMethodClick for the method id and then clears
                    // the stored result, as EditMethodResultListener does.
                    childFragmentManager.setFragmentResultListener(
                        "positive_button_request",
                        this,
                        EditMethodResultListener(this, event.methodId)
                    )

                    // A negative tap goes to DismissResultListener, the same handler the
                    // confirmation dialog uses.
                    childFragmentManager.setFragmentResultListener(
                        "negative_button_request",
                        this,
                        DismissResultListener(fragment)
                    )
                }

                // Event already consumed
                null -> Unit
            }
        }
    }
}
