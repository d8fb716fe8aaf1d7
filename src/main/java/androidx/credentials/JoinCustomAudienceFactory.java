/*
 * Returns a new, unconfigured JoinCustomAudienceRequest.Builder that the caller fills in before
 * building.
 */
package androidx.credentials;

import android.adservices.customaudience.JoinCustomAudienceRequest;

public final class JoinCustomAudienceFactory {
    public static JoinCustomAudienceRequest.Builder newJoinCustomAudienceRequestBuilder() {
        return new JoinCustomAudienceRequest.Builder();
    }
}
