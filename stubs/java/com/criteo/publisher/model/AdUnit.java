// Stand-in for the Criteo Publisher SDK (com.criteo.publisher; not served): the members the app calls.
package com.criteo.publisher.model;

/** A placement the app asks bids for, named by its ad unit id. */
public abstract class AdUnit {
    private final String adUnitId;

    protected AdUnit(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
