/*
 * Holds one static method with an empty body, so calling it has no effect.
 */
package androidx.credentials;

public final class EmptyCredentialsHook {
    public static void doNothing() {
    }
}
