/*
 * A zero-argument function whose id picks what it produces from the held fragment. Id 0 inflates a
 * listing binding with the offer dialog's inflater, and any other id returns the shop results
 * adapter. The fragment cast fails if the fragment does not match the id.
 */
package app.ui.presenters

import androidx.fragment.app.Fragment
import app.binding.ListingBinding
import it.subito.adv.impl.cardblock.CardBlockOfferDialog
import it.subito.shops.impl.detail.ShopResultsFragment

public class LazyViewFactory(public val fragment: Fragment, public val id: Int) :
    Function0<Any?> {
    override fun invoke(): Any? {
        return when (id) {
            0 ->
                ListingBinding.inflate((fragment as CardBlockOfferDialog).layoutInflater)
            else ->
                ShopResultsFragment.adapter(fragment as ShopResultsFragment)
        }
    }
}
