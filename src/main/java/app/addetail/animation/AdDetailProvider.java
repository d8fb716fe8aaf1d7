/*
 * A lazily created singleton provider whose get builds a new AdDetailStabilityMarker on every
 * call, so callers share the provider but never the marker.
 */
package app.addetail.animation;

import app.address.Provider2;

public final class AdDetailProvider implements Provider2 {

    /**
     * The JVM loads this holder class only on the first getInstance call, so the single instance
     * is created lazily and only once.
     */
    private static final class Holder {
        private static final AdDetailProvider instance = new AdDetailProvider();

        static AdDetailProvider getInstance() {
            return instance;
        }
    }

    @Override
    public final Object get() {
        return new AdDetailStabilityMarker();
    }

    public static AdDetailProvider getInstance() {
        return Holder.getInstance();
    }
}
