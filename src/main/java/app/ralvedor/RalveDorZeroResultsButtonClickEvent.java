/*
 * Provides a shared INSTANCE of a FirebaseEvent carrying a fixed name; the constructor just
 * forwards whatever name it gets to the superclass.
 */
package app.ralvedor;

import app.tracking.event.FirebaseEvent;

import org.jetbrains.annotations.NotNull;

public final class RalveDorZeroResultsButtonClickEvent extends FirebaseEvent {
   @NotNull
   public static final RalveDorZeroResultsButtonClickEvent INSTANCE = new RalveDorZeroResultsButtonClickEvent("radius_search_zero_results_button_click");

   public RalveDorZeroResultsButtonClickEvent(String name) {
      super(name);
   }
}
