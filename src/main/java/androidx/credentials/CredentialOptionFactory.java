package androidx.credentials;

import android.os.Bundle;
import android.service.credentials.Action;
import android.service.credentials.BeginGetCredentialResponse;

/**
 * Creates a platform CredentialOption.Builder and adds an Action to a BeginGetCredentialResponse
 * builder.
 */
public final class CredentialOptionFactory {
    public static android.credentials.CredentialOption.Builder newCredentialOptionBuilder(Bundle requestData, String type, Bundle candidateQueryData) {
        // The constructor takes type first, so requestData and type swap places relative to this
        // method's parameters.
        return new android.credentials.CredentialOption.Builder(type, requestData, candidateQueryData);
    }

    public static void addAction(BeginGetCredentialResponse.Builder builder, Action action) {
        builder.addAction(action);
    }
}
