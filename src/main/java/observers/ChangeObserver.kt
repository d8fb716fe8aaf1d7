/*
 * One LiveData Observer routes each emitted value to one of several screens or models, with the
 * integer type deciding both how target is cast and how the value is read. Types 1 and 2 hand the
 * one-shot value to a static handler on the model, type 0 consumes a one-shot action and may
 * finish the activity, type 3 renders a view state, and any other type wraps the value as a
 * transfer-method refresh intent. Target and value must match the type, or the casts throw
 * ClassCastException.
 */
package observers

import androidx.lifecycle.Observer
import com.hyperwallet.android.model.transfermethod.TransferMethod
import app.event.OneShotValue
import it.subito.adin.impl.renbeto.stepone.QuasaRenOneModelImpl
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchModelImpl
import it.subito.transactions.impl.actions.close.BuyerPurchaseConclusionFragment
import it.subito.transactions.impl.actions.close.BuyerPurchaseConclusionViewState
import it.subito.transactions.impl.actions.close.confirmidentityerror.ConfirmIdentityErrorAction
import it.subito.transactions.impl.actions.close.confirmidentityerror.ConfirmIdentityErrorFragment
import it.subito.transactions.impl.actions.sellershowpurchase.stepone.SellerKYCStepOneFragment
import it.subito.transactions.impl.actions.sellershowpurchase.stepone.SellerKYCStepOneViewIntent

// Forwards each change to the target chosen by type.
internal class ChangeObserver(
    val target: Any,
    val type: Int,
) : Observer<Any?> {

    /**
     * A null t reaches every branch unchecked, and casting it to a non-null type throws.
     */
    override fun onChanged(t: Any?) {
        when (type) {
            1 -> {
                QuasaRenOneModelImpl.handleIntent(target as QuasaRenOneModelImpl, t as OneShotValue<*>)
            }

            0 -> {
                // consume() yields the action, and a null result leads to no action at all.
                val action = (t as OneShotValue<ConfirmIdentityErrorAction>).consume()
                when (action) {
                    // requireActivity throws IllegalStateException if the fragment is not attached
                    // when the action arrives.
                    ConfirmIdentityErrorAction.Close -> {
                        (target as ConfirmIdentityErrorFragment)
                            .requireActivity()
                            .finish()
                    }

                    null -> Unit
                }
            }

            2 -> {
                LastSavedSearchModelImpl.handleViewIntent(target as LastSavedSearchModelImpl, t as OneShotValue<*>)
            }
            // The value here is a plain view state, not a one-shot wrapper, so it is rendered each
            // time it changes.
            3 -> {
                BuyerPurchaseConclusionFragment.renderViewState(
                    target as BuyerPurchaseConclusionFragment,
                    t as BuyerPurchaseConclusionViewState
                )
            }

            else -> {
                (target as SellerKYCStepOneFragment)
                    .dispatchViewIntent(SellerKYCStepOneViewIntent.RefreshTransferMethod(t as TransferMethod))
            }
        }
    }
}
