/*
 * Turns any non-null object into a cache key: the digest receives the bytes of its toString in
 * CacheKey.CHARSET, while equality and hashing defer to the wrapped object's own equals and
 * hashCode.
 */
package signature;

import util.Checks;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import key.CacheKey;

public final class ObjectSignature implements CacheKey {
    private final Object object;

    public ObjectSignature(@NonNull Object obj) {
        // The argument is passed to Checks.checkNotNull before storing, because equals, hashCode,
        // updateDigest and toString all dereference the field.
        Checks.checkNotNull(obj, "Argument must not be null");
        this.object = obj;
    }

    @Override
    public final void updateDigest(@NonNull MessageDigest messageDigest) {
        messageDigest.update(this.object.toString().getBytes(CacheKey.CHARSET));
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ObjectSignature) && this.object.equals(((ObjectSignature) obj).object);
    }

    @Override
    public final int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("ObjectKey{object=").append(this.object).append('}').toString();
    }
}
