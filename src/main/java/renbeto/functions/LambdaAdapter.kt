/*
 * Wraps a target object and an integer kind into a no-argument function. Calling it dispatches on
 * kind to one of seven calls, casting target to the type that branch expects.
 */
package renbeto.functions

import androidx.compose.runtime.State
import app.cmp.CmpErrorBinding
import it.subito.adin.impl.renbeto.utils.ErrorResourcesDelegateImpl
import it.subito.adingallery.impl.view.ItemPhoto
import it.subito.cmp.impl.screen.CmpErrorActivity
import it.subito.device.impl.DeviceInfoImpl
import it.subito.shops.impl.detail.ShopResultsAdapter
import it.subito.transactions.impl.actions.requestpurchase.BuyerPurchaseCreationPresenter

class LambdaAdapter(val target: Any, val kind: Int) : () -> Any? {
    /**
     * A target of the wrong type for its kind throws ClassCastException, and any kind outside 0 to
     * 5 falls through to the DeviceInfoImpl branch.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> ItemPhoto.setPictureBackground(target as ItemPhoto)
        // Inflates a layout by resource id with no parent and without attaching it, then binds it.
        1 -> CmpErrorBinding.bind((target as CmpErrorActivity).layoutInflater.inflate(2131558865, null, false))
        2 -> ErrorResourcesDelegateImpl.highIcon(target as ErrorResourcesDelegateImpl)
        // Reads the state's current value, which must be a Boolean or the cast throws.
        3 -> (target as State<*>).value as Boolean
        4 -> ShopResultsAdapter.contextOf(target as ShopResultsAdapter)
        5 -> BuyerPurchaseCreationPresenter.getPriceRangeMin(target as BuyerPurchaseCreationPresenter)
        else -> DeviceInfoImpl.readScreenHeight(target as DeviceInfoImpl)
    }
}
