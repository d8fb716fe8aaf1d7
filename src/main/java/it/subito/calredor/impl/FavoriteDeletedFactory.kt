/*
 * Lazily produces one of three values, chosen by functionId. Id 0 builds a new
 * FavoriteDeletedAdapter for a FavoriteDeletedActivity, with the two click callbacks bound to that
 * activity as ids 1 and 2. Id 1 returns a DeletionActivity's viewModelFactory. Any other id
 * creates a ChangeObserver for a SellerKYCStepOneFragment with id 4.
 */
package it.subito.calredor.impl

import app.ui.bindings2.DispatchFunction
import it.subito.adin.impl.renbeto.steptwo.widget.ui.CallbackAdapter
import it.subito.settings.deletion.impl.DeletionActivity
import it.subito.transactions.impl.actions.sellershowpurchase.stepone.SellerKYCStepOneFragment
import observers.ChangeObserver

internal class FavoriteDeletedFactory(
    private val target: Any,
    private val functionId: Int
) : Function0<Any> {

    override fun invoke(): Any {
        return when (this.functionId) {
            0 -> {
                val activity = this.target as FavoriteDeletedActivity
                FavoriteDeletedAdapter(
                    onAdClick = DispatchFunction(activity, 1),
                    onFavoriteAdClick = CallbackAdapter(activity, 2)
                )
            }
            1 -> (this.target as DeletionActivity).viewModelFactory
            else -> ChangeObserver(
                target as SellerKYCStepOneFragment,
                4
            )
        }
    }
}
