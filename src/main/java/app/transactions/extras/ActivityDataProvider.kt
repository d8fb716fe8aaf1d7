/*
 * Returns a value picked by type from what provider yields: for 0, the non-null integrationScope
 * of the TrxActivity hosting a SellerKYCStepOneFragment; for 1, the USER_ID intent extra; for
 * anything else, Category2.fromId of the AD_CATEGORY_ID_KEY extra. Wrong object kinds fail the
 * casts, and missing extras throw IllegalStateException.
 */
package app.transactions.extras

import ads2.Category2
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.address.Provider2
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.sellershowpurchase.stepone.SellerKYCStepOneFragment

internal class ActivityDataProvider(
    private val provider: FragmentProvider<*>,
    @JvmField val type: Int
) : Provider2<Any> {
    override fun get(): Any = when (type) {
        0 -> {
            val fragment = provider.get() as SellerKYCStepOneFragment
            val activity: FragmentActivity = fragment.requireActivity()
            val scope = (activity as TrxActivity).integrationScope
            Preconditions2.checkNotNull(scope)
            scope
        }
        1 -> {
            val activity = provider.get() as Activity
            activity.intent.getStringExtra("USER_ID")
                ?: throw IllegalStateException("ResetPasswordActivity was started without USER_ID")
        }
        else -> {
            val activity = provider.get() as Activity
            // The elvis covers the whole let, so a present extra for which fromId returns null
            // also throws.
            activity.intent.getStringExtra("AD_CATEGORY_ID_KEY")?.let { Category2.fromId(it) }
                ?: throw IllegalStateException("FavoriteDeletedActivity was started without AD_CATEGORY")
        }
    }
}
