/*
 * Finds the first handler in the list that accepts an ad object and has it apply the bid. The
 * registry gets the handler's integration and the object is prepared before the bid is checked, so
 * preparation also happens when there is no bid.
 */
package app.bidding

import com.criteo.publisher.Bid
import com.criteo.publisher.logging.LogMessage

internal class BidApplier(
        private val handlers: List<BidHandler>,
        private val registry: k1.c
) {
    private val logger = m1.i_2.b(BidApplier::class.java)

    fun setBids(adObject: Any?, bid: Bid?) {
        logger.c(LogMessage(message = "Attempting to set bids as AppBidding from bid ${bid?.let { com.criteo.publisher.b.a(it) }}"))

        if (adObject != null) {
            for (handler in handlers) {
                if (handler.canHandle(adObject)) {
                    registry.a(handler.integration())

                    val cdbResponseSlot = bid?.c()
                    handler.prepare(adObject)

                    // A null bid and a bid whose slot is null both stop here, after the object has
                    // been prepared.
                    if (cdbResponseSlot == null) {
                        val integration = handler.integration()
                        logger.c(LogMessage(message = "Failed to set bids as $integration: No bid found"))
                        return
                    }

                    handler.applyBid(adObject, bid!!.d(), cdbResponseSlot)
                    return
                }
            }
        }

        // Reached when the object is null or no handler accepts it.
        val message = "Failed to set bids: unknown '${adObject?.javaClass}' object given"
        logger.c(LogMessage(6, message, logId = "onUnknownAdObjectEnriched"))
    }
}
