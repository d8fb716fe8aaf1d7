/*
 * Turns attach and detach calls into lifecycle events on its own dispatcher, which it exposes
 * through getLifecycle.
 */
package app.lifecycle4;

import androidx.annotation.MainThread;

import org.jetbrains.annotations.NotNull;

public final class LifecycleHolder implements LifecycleOwner2 {

  @NotNull
  private final EventDispatcher lifecycle = new EventDispatcher();

  /**
   * Both calls are marked for the main thread. The dispatcher is created with the holder and never
   * replaced, so listeners registered on it see every event.
   */
  @MainThread
  public final void onAttach() {
    this.lifecycle.dispatch(EventDispatcher.Event2.ON_ATTACH);
  }

  @MainThread
  public final void onDetach() {
    this.lifecycle.dispatch(EventDispatcher.Event2.ON_DETACH);
  }

  @NotNull
  @Override
  public final EventDispatcher getLifecycle() {
    return this.lifecycle;
  }
}
