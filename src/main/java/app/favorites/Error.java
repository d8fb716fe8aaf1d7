/*
 * Splits errors into a network kind and an unknown kind. Each only passes its cause up to
 * ThrowableFailure, so callers tell the cases apart by type alone.
 */
package app.favorites;

public abstract class Error extends ThrowableFailure {

  public Error(Throwable cause) {
    super(cause);
  }

  public static final class NetworkError2 extends Error {
    public NetworkError2(Throwable cause) {
      super(cause);
    }
  }

  public static final class UnknownError extends Error {
    public UnknownError(Throwable cause) {
      super(cause);
    }
  }
}
