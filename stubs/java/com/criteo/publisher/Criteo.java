// Stand-in for the Criteo Publisher SDK (com.criteo.publisher; not served): the members the app calls.
// The SDK is started with its ad units; every bid asked for is answered "no bid" on the main thread.
package com.criteo.publisher;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.criteo.publisher.model.AdUnit;

import java.util.ArrayList;
import java.util.List;

public final class Criteo {
    private static Criteo instance;

    private final List<AdUnit> adUnits;

    private Criteo(List<AdUnit> adUnits) {
        this.adUnits = adUnits;
    }

    /** The started SDK; asking before {@link Builder#init()} is an error, as with the SDK. */
    public static Criteo getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Criteo SDK is not initialized");
        }
        return instance;
    }

    public void loadBid(AdUnit adUnit, BidResponseListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onResponse(null));
    }

    /** Adds the bid's targeting to an ad request builder; with no bid ever made, nothing is added. */
    public void enrichAdObjectWithBid(Object adRequestBuilder, Bid bid) {
    }

    public static final class Builder {
        private final Application application;
        private final String publisherId;
        private final List<AdUnit> adUnits = new ArrayList<>();

        public Builder(Application application, String publisherId) {
            this.application = application;
            this.publisherId = publisherId;
        }

        public Builder debugLogsEnabled(boolean enabled) {
            return this;
        }

        public Builder adUnits(List<? extends AdUnit> units) {
            adUnits.addAll(units);
            return this;
        }

        public Criteo init() throws CriteoInitException {
            instance = new Criteo(adUnits);
            return instance;
        }
    }
}
