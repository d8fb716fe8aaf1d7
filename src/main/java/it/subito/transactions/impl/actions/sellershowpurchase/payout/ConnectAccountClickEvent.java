/*
 * Defines one shared click-tracking event. A static initializer builds a single Click TrackerEvent
 * whose UIElement is a Page element on "mypayments" with id "collega-conto-incoming", and getEvent
 * returns that same object on every call.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout;

import androidx.compose.runtime.internal.StabilityInferred;

import analytics.BaseClickEvent;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.UIElement;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class ConnectAccountClickEvent extends BaseClickEvent {

    @NotNull
    public static final ConnectAccountClickEvent INSTANCE;

    @NotNull
    private static final TrackerEvent event;

    static {
        // INSTANCE is assigned before the event is built, so both fields are set once the class
        // finishes loading; no other instance is created here.
        ConnectAccountClickEvent connectAccountClickEvent = new ConnectAccountClickEvent();
        INSTANCE = connectAccountClickEvent;
        TrackerEvent build = new TrackerEvent(EventType.Click);
        build.object = new UIElement("subito", UIElement.UIType.Page, "mypayments", "collega-conto-incoming");
        event = build;
    }

    @Override
    @NotNull
    public BaseRoutableEvent getEvent() {
        return event;
    }
}
