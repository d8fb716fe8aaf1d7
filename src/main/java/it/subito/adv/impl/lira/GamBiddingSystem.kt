/*
 * Names a bidding system and gives its size and its list of bidders.
 */
package it.subito.adv.impl.lira

data class GamBiddingSystem(
    val name: String?,
    val size: String?,
    val bidders: ArrayList<GamBidder>
)
