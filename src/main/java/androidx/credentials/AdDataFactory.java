/*
 * Has an empty static method and a factory that returns a fresh AdData.Builder.
 */
package androidx.credentials;

import android.adservices.common.AdData;

public final class AdDataFactory {
    public static void doNothing() {
    }

    public static AdData.Builder newAdDataBuilder() {
        return new AdData.Builder();
    }
}
