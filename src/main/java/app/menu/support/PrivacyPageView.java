/*
 * Page view tracking event for the marketplace privacy area: the constructor builds a View
 * TrackerEvent carrying a marketplace Content with the privacy page title, and getEvent returns
 * that same event on every call.
 */
package app.menu.support;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.Content;

import app.tracking.event.TrackerEventBase;
import org.jetbrains.annotations.NotNull;

public final class PrivacyPageView extends TrackerEventBase {
    @NotNull
    private final TrackerEvent event;

    public PrivacyPageView() {
        TrackerEvent trackerEvent = new TrackerEvent(EventType.View);

        Content content = new Content("marketplace", "privacy", "Area Riservata Privacy - Marketplace.example");

        // TrackerEvent's constructor takes only the event type, so the content is attached through
        // the object field afterwards.
        trackerEvent.object = content;
        this.event = trackerEvent;
    }

    @Override
    @NotNull
    public final BaseRoutableEvent getEvent() {
        return this.event;
    }

}
