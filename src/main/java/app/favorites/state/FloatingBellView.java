/*
 * Receives floating bell states through setState and publishes its visibility as a StateFlow of
 * Integer values.
 */
package app.favorites.state;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

public interface FloatingBellView {
  void setState(@NotNull FloatingBellState state);
  
  @NotNull
  StateFlow<Integer> getVisibilityFlow();
}
