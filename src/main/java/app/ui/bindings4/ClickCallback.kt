/*
 * Gives a no-argument function whose kind picks the action it runs on the target: 0 dispatches a
 * ToS link intent, 1 emits a toolbar-click intent, 2 dismisses a bottom sheet, 3 and 4 call static
 * helpers on a view, 5 calls the target as a rating-action handler with DismissRating, 6 returns
 * the fragment's activity as its click listener, 7 builds a dealer-type formatter, and any other
 * kind finishes the activity.
 */
package app.ui.bindings4

import android.content.Context
import it.subito.addetail.impl.ui.blocks.advertiser.top.privatemvi.AdAdvertiserPrivateTopViewImpl
import it.subito.common.ui.formatters.ProDealerTypeFormatter
import it.subito.lastseenads.impl.widget.LastSeenAdsView
import it.subito.makeprooffer.impl.MakeProOfferActivity
import it.subito.promote.impl.cart.SkipPaymentDialogFragment
import it.subito.tos.impl.widget.ToSSignUpViewImpl
import it.subito.tos.impl.widget.ToSSignUpViewIntent
import it.subito.transactions.impl.actions.buyerreturn.BuyerItemReturnModelImpl
import it.subito.transactions.impl.actions.buyerreturn.BuyerItemReturnViewIntent
import it.subito.trust.impl.dealscounter.DealsCounterBottomSheet
import adin.thankyou.RateBuyerAction
import lastseen.LastSeenAdsBinder

/** Callback shared by several screens; [kind] selects the action it runs. */
class ClickCallback(val target: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val o = target
        // The result is the last expression of the chosen branch; kinds 0, 1 and 5 return Unit
        // explicitly, so only the other kinds can hand a value back to the caller.
        return when (kind) {
            0 -> {
                o as ToSSignUpViewImpl
                val scope = o.context.getString(R.string.sign_up_tos_terms)
                o.dispatchIntent(ToSSignUpViewIntent.ToSLinkClicked(scope))
                Unit
            }

            1 -> {
                o as BuyerItemReturnModelImpl
                o.emitIntent(
                    BuyerItemReturnViewIntent.OnToolbarButtonClick
                )
                Unit
            }

            2 -> {
                o as DealsCounterBottomSheet
                o.dismiss()
            }

            3 -> {
                o as AdAdvertiserPrivateTopViewImpl
                AdAdvertiserPrivateTopViewImpl.findChildView(o)
            }

            4 -> {
                o as LastSeenAdsView
                LastSeenAdsBinder.bind(o)
            }

            5 -> {
                (o as (RateBuyerAction) -> Unit).invoke(RateBuyerAction.DismissRating)
                Unit
            }

            6 -> {
                o as SkipPaymentDialogFragment
                // The hosting activity must implement SkipPaymentClickListener, and the fragment
                // must be attached; otherwise this cast throws.
                o.activity as SkipPaymentDialogFragment.SkipPaymentClickListener
            }

            7 -> {
                o as Context
                ProDealerTypeFormatter(
                    o
                )
            }

            else -> {
                o as MakeProOfferActivity
                o.finish()
            }
        }
    }
}
