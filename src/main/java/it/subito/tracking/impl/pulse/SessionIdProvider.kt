/*
 * Holds a search session id and a flag and returns them as SearchTrackingInfo. The id stays the
 * same across get() calls until clear() replaces it with a new random one.
 */
package it.subito.tracking.impl.pulse

import app.search2.ControlState
import app.search2.SearchID
import app.search2.SearchTrackingInfo
import java.util.UUID

class SessionIdProvider : ControlState {

    private var sessionId: SearchID? = null
    private var sessionFlag = false

    override fun setEnabled(isEnabled: Boolean) {
        sessionFlag = isEnabled
    }

    override fun clear() {
        sessionId = SearchID(UUID.randomUUID())
    }

    override fun get(): SearchTrackingInfo {
        // The first get() creates an id and stores it, so later calls return the same one.
        val current = sessionId ?: SearchID(UUID.randomUUID())
        return SearchTrackingInfo(current, expandedGeoSearch = sessionFlag).also {
            sessionId = it.searchID
        }
    }
}
