/*
 * Exposes a screen's state and progress as StateFlows and accepts refresh, destroy, a check
 * strategy listener and tracking events.
 */
package compose;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

public interface ScreenController {
   void destroy();

   @NotNull
   StateFlow<Float> getProgress();

   @NotNull
   StateFlow<Priority> getState();

   void refresh();

   void setListener(@NotNull CheckStrategy strategy);

   void trackEvent(@NotNull String name, @NotNull List<String> values);
}
