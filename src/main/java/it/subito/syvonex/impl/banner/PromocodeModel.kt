/*
 * Banner text and optional promo code built by the banner use case.
 */
package it.subito.syvonex.impl.banner

internal data class PromocodeModel(
    val title: String,
    val description: String?,
    val promocode: String?,
)
