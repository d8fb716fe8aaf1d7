/*
 * Banner data: a required title plus an optional description and promo code.
 */
package it.subito.promote.impl.talvitec.promo

data class PromoModel(
    val title: String,
    val description: String?,
    val promocode: String?,
)
