/*
 * Tracking event for the promote carousel banner being viewed. It is a singleton whose getEvent
 * always returns one View-type TrackerEvent, built once at class load. The UIElement holds fixed
 * homepage values, and the event name repeats the label. All callers share that object, so
 * changing it would change every later send.
 */
package it.subito.home.impl.widgets.promotecarousel;

import androidx.compose.runtime.internal.StabilityInferred;

import app.tracking.event.TrackerEventBase;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.UIElement;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class PromoteCarouselBannerViewEvent extends TrackerEventBase {
    @NotNull
    public static final PromoteCarouselBannerViewEvent INSTANCE = new PromoteCarouselBannerViewEvent();
    @NotNull
    private static final TrackerEvent bannerEvent;

    @Override
    @NotNull
    public final BaseRoutableEvent getEvent() {
        return bannerEvent;
    }

    static {
        TrackerEvent trackerEvent = new TrackerEvent(EventType.View);
        UIElement uIElement = new UIElement("marketplace", UIElement.UIType.Homepage, "syvonex", "more-visibility");
        uIElement.label = "View Carousel Aumenta Visibilita";
        trackerEvent.object = uIElement;
        trackerEvent.name = "View Carousel Aumenta Visibilita";
        bannerEvent = trackerEvent;
    }
}
