package it.subito.promote.impl.solranor

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import it.subito.promote.api.PromoteEntryPoint
import it.subito.promote.api.model.Fee
import it.subito.promote.api.model.PaidOption
import promote.api.CartNavigator

/**
 * Builds the intent and the enter/exit transitions for opening the cart screen.
 */
class CartRouterImpl(private val context: Context) : CartNavigator {

    override fun createCartIntent(
        adId: String,
        adVersion: String,
        talviTec: List<PaidOption>,
        fees: List<Fee>,
        entryPoint: PromoteEntryPoint,
        modal: Boolean
    ): Intent {
        // The string keys are the only link to the reader of these extras, so renaming one here
        // alone breaks delivery. The lists are copied into ArrayList because the parcelable-list
        // extra accepts only that type.
        // The cart screen is missing from the tree; it is named by class.
        return Intent().setClassName(context, "it.subito.promote.impl.cart.CartActivity")
            .putExtra("key_ad_id", adId)
            .putExtra("key_ad_version", adVersion)
            .putExtra("key_modal", modal)
            .putExtra("key_promote_entry_point", entryPoint as Parcelable)
            .putParcelableArrayListExtra("key_paid_options", ArrayList<Parcelable>(talviTec))
            .putParcelableArrayListExtra("key_fees", ArrayList<Parcelable>(fees))
    }

    override fun enterAnimationOptions(): ActivityOptions {
        // Enter and exit animation resource ids
        return ActivityOptions.makeCustomAnimation(
            context,
            2130772063,
            2130772057
        )
    }

    override fun exitAnimationOptions(): ActivityOptions {
        // Enter and exit animation resource ids
        return ActivityOptions.makeCustomAnimation(
            context,
            2130772059,
            2130772061
        )
    }
}
