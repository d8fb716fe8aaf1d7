/*
 * Turns Criteo's callback bid delivery into a coroutine result by resuming the waiting
 * continuation with the bid or null.
 */
package ads.criteo

import com.criteo.publisher.Bid
import com.criteo.publisher.BidResponseListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class BidResponseHandler(private val continuation: CancellableContinuation<Bid?>) :
    BidResponseListener {
    override fun onResponse(bid: Bid?) {
        // Later callbacks after cancellation or a first resume are dropped.
        if (continuation.isActive) {
            continuation.resume(bid)
        }
    }
}
