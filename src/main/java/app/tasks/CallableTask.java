/*
 * A Callable whose behaviour is picked by kind. Kind 0 passes both fields to FrameTaskHost.execute
 * and returns null. Every other kind passes them to a_2.g and returns that result.
 */
package app.tasks;

import app.holder.ReturnTokenTask;
import java.io.InputStream;
import java.util.concurrent.Callable;

public final class CallableTask implements Callable {

  public final int kind;
  public final Object first;
  public final Object second;

  public CallableTask(int kind, Object first, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object call() {
    switch (kind) {
      case 0:
        FrameTaskHost.execute((FrameTaskHost) first, (ReturnTokenTask) second);
        return null;
      default:
        // The fields are cast only here, so fields that don't match the chosen kind throw
        // ClassCastException when call runs, not when the task is built.
        return com.airbnb.lottie.a_2.g((InputStream) first, (String) second);
    }
  }
}
