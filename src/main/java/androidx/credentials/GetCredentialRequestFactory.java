/*
 * Creates a platform GetCredentialRequest.Builder, handing the data Bundle straight to its
 * constructor.
 */
package androidx.credentials;

import android.os.Bundle;

public final class GetCredentialRequestFactory {
    public static android.credentials.GetCredentialRequest.Builder newGetCredentialRequestBuilder(Bundle data) {
        return new android.credentials.GetCredentialRequest.Builder(data);
    }
}
