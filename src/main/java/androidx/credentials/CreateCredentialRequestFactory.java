package androidx.credentials;

import android.os.Bundle;

/**
 * Creates a platform CreateCredentialRequest.Builder. The arguments are reordered: type comes
 * first for the constructor, then requestData and candidateQueryData.
 */
public final class CreateCredentialRequestFactory {
    public static android.credentials.CreateCredentialRequest.Builder newCreateCredentialRequestBuilder(Bundle requestData, String type, Bundle candidateQueryData) {
        return new android.credentials.CreateCredentialRequest.Builder(type, requestData, candidateQueryData);
    }
}
