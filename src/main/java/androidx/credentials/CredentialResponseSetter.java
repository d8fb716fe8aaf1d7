package androidx.credentials;

import android.service.credentials.BeginGetCredentialResponse;
import android.service.credentials.RemoteEntry;

/**
 * Holds two unrelated setters. One sets the origin on a CreateCredentialRequest builder, and the
 * other sets the remote credential entry on a BeginGetCredentialResponse builder.
 */
public final class CredentialResponseSetter {
    public static void setOrigin(android.credentials.CreateCredentialRequest.Builder builder, String origin) {
        builder.setOrigin(origin);
    }

    public static void setRemoteCredentialEntry(BeginGetCredentialResponse.Builder builder, RemoteEntry remoteEntry) {
        builder.setRemoteCredentialEntry(remoteEntry);
    }
}
