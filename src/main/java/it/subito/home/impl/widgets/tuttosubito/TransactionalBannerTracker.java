/*
 * Tracking event for a click on the transactional banner on the homepage, built once when the
 * class loads and handed out through the INSTANCE singleton.
 */
package it.subito.home.impl.widgets.tuttosubito;

import androidx.compose.runtime.internal.StabilityInferred;

import app.tracking.event.TrackerEventBase;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.UIElement;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class TransactionalBannerTracker extends TrackerEventBase {

    @NotNull
    public static final TransactionalBannerTracker INSTANCE = new TransactionalBannerTracker();

    @NotNull
    private static final TrackerEvent event;

    static {
        // The static block runs only once, so every getEvent() call returns this same TrackerEvent
        // object.
        TrackerEvent trackerEvent = new TrackerEvent(EventType.Click);

        UIElement uiElement = new UIElement(
                "marketplace",
                UIElement.UIType.Homepage,
                "banner",
                "transactional-banner"
        );
        uiElement.label = "Click on Transactional Banner";

        trackerEvent.object = uiElement;
        // The event name reuses the label, so both read "Click on Transactional Banner"; the label
        // has to be set before this line.
        trackerEvent.name = uiElement.label;

        event = trackerEvent;
    }

    @Override
    @NotNull
    public final BaseRoutableEvent getEvent() {
        return event;
    }
}
