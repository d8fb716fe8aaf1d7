package app.deeplink;

import app.address.Provider2;

/**
 * Provides new <code>DefaultDestinationMapper</code> instances.
 */
public final class DeepLinkProvider implements Provider2 {

    /**
     * Always returns the same provider instance.
     */
    public static DeepLinkProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Each call builds a new mapper, so callers never share one.
     */
    @Override
    public final Object get() {
        return new DefaultDestinationMapper();
    }

    /**
     * Utility class for keeping the instantiation lazy and thread-safe.
     *
     */
    private static final class InstanceHolder {

        private static final DeepLinkProvider instance = new DeepLinkProvider();

        static DeepLinkProvider getInstance() {
            return instance;
        }
    }
}
