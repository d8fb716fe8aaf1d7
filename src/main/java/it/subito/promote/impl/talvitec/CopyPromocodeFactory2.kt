/*
 * Wraps a promo code string into a CopyPromocode intent, callable as a plain function.
 */
package it.subito.promote.impl.talvitec

internal object CopyPromocodeFactory2 : (String) -> PromoteViewIntent.CopyPromocode {

    override fun invoke(promocode: String): PromoteViewIntent.CopyPromocode =
        PromoteViewIntent.CopyPromocode(promocode)
}
