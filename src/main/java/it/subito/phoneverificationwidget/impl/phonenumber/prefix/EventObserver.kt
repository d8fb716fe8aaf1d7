/*
 * Dispatches each observed value to a handler chosen by an integer kind. Kinds 0 and 1 forward the
 * value and target to the static handleIntent of two model classes. Any other kind reads the value
 * as a one-shot bank-account form action and carries it out on a fragment through its navigation
 * controller. The target and the value must match the class that the kind expects.
 */
package it.subito.phoneverificationwidget.impl.phonenumber.prefix

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.event.OneShotValue
import it.subito.transactions.impl.R
import it.subito.transactions.impl.actions.managemytransactions.detail.ManageMyTransactionsDetailIntent
import it.subito.transactions.impl.actions.managemytransactions.detail.ManageMyTransactionsDetailModelImpl
import it.subito.transactions.impl.actions.sellershowpurchase.bankaccount.BankAccountFormAction
import it.subito.transactions.impl.actions.sellershowpurchase.bankaccount.BankAccountFormFragment

// Observer shared by several screens; [kind] selects the handler applied to [target].
class EventObserver(
    val target: Any,
    val kind: Int
) : Observer<Any> {
    /**
     * The target is cast to the class this kind expects, so a target of another class throws
     * ClassCastException.
     */
    override fun onChanged(value: Any) {
        when (kind) {
            0 -> PrefixesListModelImpl.handleIntent(
                target as PrefixesListModelImpl,
                value as OneShotValue<PrefixesListIntent>,
            )
            1 -> ManageMyTransactionsDetailModelImpl.handleIntent(
                target as ManageMyTransactionsDetailModelImpl,
                value as OneShotValue<ManageMyTransactionsDetailIntent>,
            )
            else -> {
                val event = value as OneShotValue<BankAccountFormAction>
                val action = event.consume()
                // A null result from consume is ignored, so no navigation or message happens for
                // that emission.
                if (action != null) {
                    // NavigateBackToSellerRecap pops back to the action's own destination with
                    // inclusive false, so that destination stays on top of the stack.
                    when (action) {
                        // Cancel pops a single entry off the back stack.
                        BankAccountFormAction.Cancel -> (target as BankAccountFormFragment).findNavController()
                            .popBackStack()
                        is BankAccountFormAction.UpdateTransferMethod -> {
                            val transferMethod = action.transferMethod
                            // The chosen method is written under "selected_transfer_method" into
                            // the saved state of every back-stack entry whose destination is one
                            // of these two screens. Entries for other destinations are left alone,
                            // and if neither screen is on the stack nothing is written.
                            val routes = listOf(
                                R.id.bankAccountFormFragment,
                                R.id.insertAccountDetailsFragment
                            )
                            (target as BankAccountFormFragment).findNavController()
                                .currentBackStack.value.filter { routes.contains(it.destination.id) }
                                .forEach { entry ->
                                    entry.savedStateHandle.set(
                                        "selected_transfer_method",
                                        transferMethod
                                    )
                                }
                        }
                        // Submit shows the success string anchored at the fragment's view, using
                        // the fragment's clipboard member.
                        BankAccountFormAction.Submit -> (target as BankAccountFormFragment).clipboard.showMessageAt(
                            target.view,
                            R.string.bank_account_form_page_submit_data_success_msg
                        )
                        is BankAccountFormAction.NavigateBackToSellerRecap -> (target as BankAccountFormFragment).findNavController()
                            .popBackStack((action as BankAccountFormAction.NavigateBackToSellerRecap).destination, false)
                    }
                }
            }
        }
    }
}
