/*
 * Callbacks for start and stop, both expected to run on the main thread.
 */
package app.lifecycle4;

import androidx.annotation.MainThread;

public interface Listener {
  @MainThread
  void onStart();

  @MainThread
  void onStop();
}
