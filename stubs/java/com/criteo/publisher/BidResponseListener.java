// Stand-in for the Criteo Publisher SDK (com.criteo.publisher; not served): the members the app calls.
package com.criteo.publisher;

public interface BidResponseListener {
    /** The bid for the unit asked for, or null when none came. */
    void onResponse(Bid bid);
}
