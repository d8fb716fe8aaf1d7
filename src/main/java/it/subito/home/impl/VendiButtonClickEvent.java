/*
 * A tracking event for a click on the homepage Vendi button. The constructor builds one Click
 * TrackerEvent whose object is a homepage UIElement created with "insert_ad" and "vendi", with
 * element type "Button". getEvent returns that event.
 */
package it.subito.home.impl;

import androidx.compose.runtime.internal.StabilityInferred;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.UIElement;

import org.jetbrains.annotations.NotNull;

import app.tracking.event.TrackerEventBase;

@StabilityInferred(parameters = 0)
public final class VendiButtonClickEvent extends TrackerEventBase {
    @NotNull
    private final TrackerEvent event;

    /**
     * Each instance builds its own event; there is no shared instance here.
     */
    public VendiButtonClickEvent() {
        var vendiButtonClickEvent = new TrackerEvent(EventType.Click);
        var uiElement = new UIElement("subito", UIElement.UIType.Homepage, "insert_ad", "vendi");
        uiElement.elementType = "Button";
        uiElement.label = "Click on Vendi Homepage button";
        vendiButtonClickEvent.object = uiElement;
        // The same text serves as both the UI element label and the event name.
        vendiButtonClickEvent.name = "Click on Vendi Homepage button";
        this.event = vendiButtonClickEvent;
    }

    @Override
    @NotNull
    public final BaseRoutableEvent getEvent() {
        return this.event;
    }
}
