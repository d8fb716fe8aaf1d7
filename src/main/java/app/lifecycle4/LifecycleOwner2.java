/*
 * Lets a type expose the event dispatcher that reports its lifecycle events.
 */
package app.lifecycle4;

import org.jetbrains.annotations.NotNull;

public interface LifecycleOwner2 {

  @NotNull
  EventDispatcher getLifecycle();
}
