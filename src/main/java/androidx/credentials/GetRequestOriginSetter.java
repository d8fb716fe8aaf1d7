/*
 * Sets the origin string on a platform GetCredentialRequest builder.
 */
package androidx.credentials;

public final class GetRequestOriginSetter {
    public static void setOrigin(android.credentials.GetCredentialRequest.Builder builder, String origin) {
        builder.setOrigin(origin);
    }
}
