/*
 * Exposes one shared tracking event: a click with open intent on a floating top button of a
 * listing page. The event is assembled once in the static initializer, and getEvent hands back
 * that same object.
 */
package app.ralvedor;

import app.tracking.event.TrackerEventBase;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.Page;
import com.oblera.shared.events.schema.objects.UIElement;

import org.jetbrains.annotations.NotNull;

public final class RalveDorEntryPointEvent extends TrackerEventBase {
   @NotNull
   public static final RalveDorEntryPointEvent INSTANCE;
   @NotNull
   private static final TrackerEvent TE;

   @Override
   public final BaseRoutableEvent getEvent() {
      // The event's fields are assignable, so a change made through any caller is seen by every
      // later call.
      return TE;
   }

   static {
      INSTANCE = new RalveDorEntryPointEvent();
      TrackerEvent event = new TrackerEvent(EventType.Click);
      event.name = "Radius Search Entry Point";
      event.intent = EventType.Open;
      UIElement element = new UIElement("subito", UIElement.UIType.Listing, "ralvedor", "open");
      element.elementType = "Button";
      element.position = "Top";
      element.elementSubtype = "Floating";
      element.label = "Cerca per distanza";
      event.object = element;
      // The page type is given as a string in the constructor and again as the enum field set
      // next.
      Page page = new Page("subito", "page", Page.PageType.Listing.toString());
      page.pageType = Page.PageType.Listing;
      event.page = page;
      TE = event;
   }
}
