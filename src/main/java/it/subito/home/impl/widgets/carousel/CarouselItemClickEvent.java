/*
 * Click event for one carousel item, built from the item's URL and its zero-based position. A new
 * TrackerEvent is made per instance in the constructor, so every click gets its own object.
 * getEvent returns that stored object unchanged.
 */
package it.subito.home.impl.widgets.carousel;

import androidx.compose.runtime.internal.StabilityInferred;

import app.tracking.event.TrackerEventBase;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.UIElement;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class CarouselItemClickEvent extends TrackerEventBase {
    @NotNull
    private final TrackerEvent event;

    public CarouselItemClickEvent(String url, int position) {
        TrackerEvent trackerEvent = new TrackerEvent(EventType.Click);
        // Items are tracked with a 1-based number
        int itemNumber = position + 1;
        // For position 0 the element id becomes "item-1" and the label "Click on Carousel Item 1".
        // For position 4 they become "item-5" and "Click on Carousel Item 5".
        UIElement uIElement = new UIElement("marketplace", UIElement.UIType.Homepage, "carousel",
                "item-" + itemNumber);
        uIElement.label = "Click on Carousel Item " + itemNumber;
        uIElement.url = url;
        trackerEvent.object = uIElement;
        // The event name has no number, so all item clicks share one name, and only the element id
        // and label tell them apart.
        trackerEvent.name = "Click on Carousel Item";
        this.event = trackerEvent;
    }

    @Override
    @NotNull
    public final BaseRoutableEvent getEvent() {
        return this.event;
    }
}
