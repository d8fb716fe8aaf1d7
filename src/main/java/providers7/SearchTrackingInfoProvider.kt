/*
 * Returns a fresh SessionIdProvider on each get call and holds no state.
 */
package providers7

import app.address.Provider2
import it.subito.tracking.impl.pulse.SessionIdProvider

class SearchTrackingInfoProvider : Provider2<Any?> {
    override fun get(): Any {
        return SessionIdProvider()
    }
}
