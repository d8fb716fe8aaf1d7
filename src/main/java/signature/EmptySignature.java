/*
 * Provides a singleton cache key that adds no bytes to a digest; with no equals or hashCode
 * override it compares by identity, so the shared instance equals only itself.
 */
package signature;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import key.CacheKey;

public final class EmptySignature implements CacheKey {
    private static final EmptySignature instance = new EmptySignature();

    @NonNull
    public static EmptySignature getInstance() {
        return instance;
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
    }

    @Override // java.lang.Object
    public String toString() {
        return "EmptySignature";
    }
}
