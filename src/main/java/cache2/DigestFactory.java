/*
 * Supplies pool objects for SafeKeyGenerator: each call to a() builds a new SHA-256 MessageDigest
 * wrapped in a DigestHolder.
 */
package cache2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class DigestFactory implements N0.a_2.b {
   public DigestFactory() {
   }

   @Override
   public final Object a() {
      try {
         MessageDigest digest = MessageDigest.getInstance("SHA-256");
         SafeKeyGenerator.DigestHolder holder = new SafeKeyGenerator.DigestHolder(digest);
         return holder;
      } catch (NoSuchAlgorithmException e) {
         // Wrapped unchecked because a() declares no checked exceptions.
         throw new RuntimeException(e);
      }
   }
}
