/*
 * FirebaseEvent with one fixed name, exposed as the shared INSTANCE; the public constructor still
 * accepts any other name.
 */
package app.ralvedor;

import app.tracking.event.FirebaseEvent;

import org.jetbrains.annotations.NotNull;

public final class RalveDorMainButtonClickEvent extends FirebaseEvent {
   @NotNull
   public static final RalveDorMainButtonClickEvent INSTANCE = new RalveDorMainButtonClickEvent("radius_search_main_button_click");

   public RalveDorMainButtonClickEvent(String name) {
      super(name);
   }
}
