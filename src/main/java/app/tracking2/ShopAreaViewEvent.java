/*
 * Tracking event that reports a view of the shop reserved area. It wraps a single View-type
 * TrackerEvent and returns it from getRoutableEvent.
 */
package app.tracking2;

import app.tracking.event.TrackerEventBase;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.Content;

import org.jetbrains.annotations.NotNull;

public final class ShopAreaViewEvent extends TrackerEventBase {
    @NotNull
    private final TrackerEvent event = new TrackerEvent(EventType.View);

    {
        // This instance initializer runs after the field initializer above, so event already
        // exists when its object and origin contents are set.
        event.object = new Content("subito", "shop", "Area Riservata Shop - Classifieds.example");
        event.origin = new Content("subito", "altro", "Altro - Classifieds.example");
    }

    @Override
    @NotNull
    public final BaseRoutableEvent getRoutableEvent() {
        return event;
    }
}
