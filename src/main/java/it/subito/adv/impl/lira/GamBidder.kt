/*
 * Pairs a bidder name with its parameter string; either value may be null.
 */
package it.subito.adv.impl.lira

data class GamBidder(
    val name: String?,
    val params: String?
)
