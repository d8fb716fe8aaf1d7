/*
 * Base for failure types that hold the throwable behind them, set once at construction and never
 * changed.
 */
package app.favorites;

public abstract class ThrowableFailure {

  private final Throwable cause;

  public ThrowableFailure(Throwable cause) {
    this.cause = cause;
  }

  public final Throwable getCause() {
    return this.cause;
  }
}
