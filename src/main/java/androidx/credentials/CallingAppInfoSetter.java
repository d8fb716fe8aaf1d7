/*
 * Sets the caller's CallingAppInfo on a BeginGetCredentialRequest builder and returns nothing, so
 * the builder itself carries the change.
 */
package androidx.credentials;

import android.service.credentials.BeginGetCredentialRequest;
import android.service.credentials.CallingAppInfo;

public final class CallingAppInfoSetter {
    public static void setCallingAppInfo(BeginGetCredentialRequest.Builder builder, CallingAppInfo callingAppInfo) {
        builder.setCallingAppInfo(callingAppInfo);
    }
}
