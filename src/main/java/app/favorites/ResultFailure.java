/*
 * Classifies a result failure as a timeout, offline, server or unknown case. Each subclass only
 * passes its cause to ThrowableFailure, so callers choose a handling path by checking the type.
 */
package app.favorites;

public abstract class ResultFailure extends ThrowableFailure {

  public ResultFailure(Throwable cause) {
    super(cause);
  }

  public static final class Timeout2 extends ResultFailure {
    public Timeout2(Throwable cause) {
      super(cause);
    }
  }

  public static final class Offline extends ResultFailure {
    public Offline(Throwable cause) {
      super(cause);
    }
  }

  public static final class Server extends ResultFailure {
    public Server(Throwable cause) {
      super(cause);
    }
  }

  public static final class Unknown extends ResultFailure {
    public Unknown(Throwable cause) {
      super(cause);
    }
  }
}
