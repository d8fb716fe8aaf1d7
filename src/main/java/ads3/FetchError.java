/*
 * Models a closed set of fetch failures as five nested final classes, each with a shared instance
 * built in its static initializer. Every subclass's equals accepts any instance of the same class,
 * its hashCode is a fixed constant, and toString returns the class's simple name, so errors are
 * told apart by kind alone. The base class has no fields, so a failure carries no detail beyond
 * its type.
 */
package ads3;

import org.jetbrains.annotations.NotNull;

public abstract class FetchError {
   /**
    * Private, so subclasses reach it only through the int constructor below.
    */
   private FetchError() {
   }

   // Constructor used by the subclasses; the argument is ignored.
   public FetchError(int marker) {
      this();
   }

   /**
    * The constructor is public, so instances beyond the shared one can exist; that is why equals
    * tests the type and not identity.
    */
   public static final class AdsNotFound extends FetchError {
      @NotNull
      public static final AdsNotFound instance;

      static {
         AdsNotFound singleton = new AdsNotFound(0);
         instance = singleton;
      }

      public AdsNotFound(int marker) {
         super(marker);
      }

      @Override
      public final boolean equals(Object other) {
         boolean result;
         // Identity is only a shortcut; the instanceof branch also returns true for any other
         // AdsNotFound, and false for null.
         if (this == other) {
            result = true;
         } else if (other instanceof AdsNotFound) {
            result = true;
         } else {
            result = false;
         }
         return result;
      }

      @Override
      public final int hashCode() {
         // A fixed value keeps hashCode consistent with equals, since all instances of this class
         // are equal to each other.
         return -1425367555;
      }

      @Override
      @NotNull
      public final String toString() {
         // Returns a fixed name, so logs show only the kind of failure.
         return "AdsNotFound";
      }
   }

   /**
    * Same pattern as AdsNotFound: shared instance, type-based equality, constant hash and a name
    * string.
    */
   public static final class NetworkMissing extends FetchError {
      @NotNull
      public static final NetworkMissing instance;

      static {
         NetworkMissing singleton = new NetworkMissing(0);
         instance = singleton;
      }

      public NetworkMissing(int marker) {
         super(marker);
      }

      @Override
      public final boolean equals(Object other) {
         boolean result;
         if (this == other) {
            result = true;
         } else if (other instanceof NetworkMissing) {
            result = true;
         } else {
            result = false;
         }
         return result;
      }

      @Override
      public final int hashCode() {
         return 1340294618;
      }

      @Override
      @NotNull
      public final String toString() {
         return "NetworkMissing";
      }
   }

   /**
    * Same pattern as AdsNotFound: shared instance, type-based equality, constant hash and a name
    * string.
    */
   public static final class ServiceUnavailable extends FetchError {
      @NotNull
      public static final ServiceUnavailable instance;

      static {
         ServiceUnavailable singleton = new ServiceUnavailable(0);
         instance = singleton;
      }

      public ServiceUnavailable(int marker) {
         super(marker);
      }

      @Override
      public final boolean equals(Object other) {
         boolean result;
         if (this == other) {
            result = true;
         } else if (other instanceof ServiceUnavailable) {
            result = true;
         } else {
            result = false;
         }
         return result;
      }

      @Override
      public final int hashCode() {
         return 1303088093;
      }

      @Override
      @NotNull
      public final String toString() {
         return "ServiceUnavailable";
      }
   }

   /**
    * Same pattern as AdsNotFound: shared instance, type-based equality, constant hash and a name
    * string.
    */
   public static final class Unknown extends FetchError {
      @NotNull
      public static final Unknown instance;

      static {
         Unknown singleton = new Unknown(0);
         instance = singleton;
      }

      public Unknown(int marker) {
         super(marker);
      }

      @Override
      public final boolean equals(Object other) {
         boolean result;
         if (this == other) {
            result = true;
         } else if (other instanceof Unknown) {
            result = true;
         } else {
            result = false;
         }
         return result;
      }

      @Override
      public final int hashCode() {
         return -1689754616;
      }

      @Override
      @NotNull
      public final String toString() {
         return "Unknown";
      }
   }

   /**
    * Same pattern as AdsNotFound: shared instance, type-based equality, constant hash and a name
    * string.
    */
   public static final class UserNotLogged extends FetchError {
      @NotNull
      public static final UserNotLogged instance;

      static {
         UserNotLogged singleton = new UserNotLogged(0);
         instance = singleton;
      }

      public UserNotLogged(int marker) {
         super(marker);
      }

      @Override
      public final boolean equals(Object other) {
         boolean result;
         if (this == other) {
            result = true;
         } else if (other instanceof UserNotLogged) {
            result = true;
         } else {
            result = false;
         }
         return result;
      }

      @Override
      public final int hashCode() {
         return 2137496552;
      }

      @Override
      @NotNull
      public final String toString() {
         return "UserNotLogged";
      }
   }
}
