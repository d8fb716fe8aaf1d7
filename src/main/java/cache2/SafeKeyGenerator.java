/*
 * Turns keys into digest strings: results are memoized in an h created with 1000, and misses feed
 * the key into a SHA-256 MessageDigest borrowed from a pool of DigestHolder objects filled by
 * DigestFactory.
 */
package cache2;

import M0.h;
import M0.k_2;
import M0.l_2;

import N0.d;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.security.MessageDigest;

import s0.e;

// Caches SHA-256 hex strings computed from keys.
public final class SafeKeyGenerator {
   private final Pools.Pool<DigestHolder> digestPool;
   private final h<e, String> keyCache;

   public SafeKeyGenerator() {
      this.keyCache = new h<>(1000L);
      this.digestPool = N0.a_2.a(10, new DigestFactory());
   }

   public final String getSafeKey(e key) {
      String safeKey;
      // Only map accesses hold the lock; hashing runs outside it, so two threads missing the same
      // key may both compute it, getting the same string.
      synchronized (this.keyCache) {
         safeKey = this.keyCache.b(key);
      }

      if (safeKey == null) {
         Pools.Pool<DigestHolder> pool = this.digestPool;
         Object acquired = pool.acquire();
         k_2.c(acquired, "Argument must not be null");
         DigestHolder holder = (DigestHolder)acquired;
         MessageDigest digest = holder.messageDigest;
         try {
            key.b(digest);
            // digest() also resets the MessageDigest, so the holder goes back to the pool ready
            // for reuse; finally returns it even if hashing throws.
            safeKey = l_2.l(digest.digest());
         } finally {
            pool.release(holder);
         }
      }

      synchronized (this.keyCache) {
         this.keyCache.f(key, safeKey);
         return safeKey;
      }
   }

   static final class DigestHolder implements N0.a_2.d {
      private final d stateVerifier;
      final MessageDigest messageDigest;

      DigestHolder(MessageDigest messageDigest) {
         this.stateVerifier = d.a();
         this.messageDigest = messageDigest;
      }

      @Override
      @NonNull
      public final d b() {
         return this.stateVerifier;
      }
   }
}
