/*
 * Splits failures into a retryable kind and a fatal kind. Each only carries its cause through
 * ThrowableFailure, so the subclass type is the only thing that tells them apart.
 */
package app.favorites;

public abstract class Failure extends ThrowableFailure {

  public Failure(Throwable cause) {
    super(cause);
  }

  public static final class Retryable extends Failure {
    public Retryable(Throwable cause) {
      super(cause);
    }
  }

  public static final class Fatal extends Failure {
    public Fatal(Throwable cause) {
      super(cause);
    }
  }
}
