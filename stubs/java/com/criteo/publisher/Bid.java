// Stand-in for the Criteo Publisher SDK (com.criteo.publisher; not served): the members the app calls.
package com.criteo.publisher;

/** A bid won for an ad unit; the stand-in never makes one, as no bid request reaches a server. */
public final class Bid {
    private Bid() {
    }
}
