/*
 * Function object that turns a promocode string into a CopyPromocode view intent.
 */
package it.subito.promote.impl.talvitec

internal object CopyPromocodeFactory : (String) -> PromoteViewIntent.CopyPromocode {
    override fun invoke(promocode: String) = PromoteViewIntent.CopyPromocode(promocode)
}
