/*
 * Holds one static method with an empty body, so calling it has no effect.
 */
package androidx.credentials;

public final class CredentialsStub {
    public static void doNothing() {
    }
}
