/*
 * Returns a new LeaveCustomAudienceRequest.Builder. It also sets always-send-app-info on a
 * CreateCredentialRequest builder.
 */
package androidx.credentials;

import android.adservices.customaudience.LeaveCustomAudienceRequest;

public final class LeaveCustomAudienceFactory {
    public static LeaveCustomAudienceRequest.Builder newLeaveCustomAudienceRequestBuilder() {
        return new LeaveCustomAudienceRequest.Builder();
    }

    public static android.credentials.CreateCredentialRequest.Builder setAlwaysSendAppInfo(android.credentials.CreateCredentialRequest.Builder builder) {
        // Returns what the setter returns, so callers can chain further builder calls.
        return builder.setAlwaysSendAppInfoToProvider(true);
    }
}
