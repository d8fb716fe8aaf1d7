/*
 * Returns a new TrustedBiddingData.Builder. It also builds a platform ClearCredentialStateRequest
 * directly from a request-data Bundle, without using a builder.
 */
package androidx.credentials;

import android.adservices.customaudience.TrustedBiddingData;
import android.os.Bundle;

public final class TrustedBiddingFactory {
    public static TrustedBiddingData.Builder newTrustedBiddingDataBuilder() {
        return new TrustedBiddingData.Builder();
    }

    public static android.credentials.ClearCredentialStateRequest newClearCredentialStateRequest(Bundle requestData) {
        return new android.credentials.ClearCredentialStateRequest(requestData);
    }
}
