/*
 * Supplies a new AudienceExtensionModel on every get call, while the provider itself is one shared
 * object.
 */
package it.subito.adv.impl.tracking.audienceextension;

import app.address.Provider2;

public final class AudienceExtensionProvider implements Provider2 {

    public static AudienceExtensionProvider getInstance() {
        return InstanceHolder.instance();
    }

    @Override
    public final Object get() {
        return new AudienceExtensionModel();
    }

    /**
     * The JVM initialises this holder on first use, so INSTANCE is built once, at the first
     * getInstance call.
     */
    private static final class InstanceHolder {
        private static final AudienceExtensionProvider INSTANCE = new AudienceExtensionProvider();

        static AudienceExtensionProvider instance() {
            return INSTANCE;
        }
    }
}
