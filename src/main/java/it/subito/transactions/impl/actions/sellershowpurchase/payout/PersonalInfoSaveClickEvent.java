/*
 * Provides one shared click-tracking event for the save action. The static initializer creates
 * INSTANCE and a Click TrackerEvent on Page "mypayments-personalinfo-incoming" with element id
 * "save", and event() returns that object on each call.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout;

import androidx.compose.runtime.internal.StabilityInferred;

import tracking.BaseClickEvent;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.UIElement;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class PersonalInfoSaveClickEvent extends BaseClickEvent {

    @NotNull
    public static final PersonalInfoSaveClickEvent INSTANCE;

    @NotNull
    private static final TrackerEvent event;

    static {
        PersonalInfoSaveClickEvent personalInfoSaveClickEvent = new PersonalInfoSaveClickEvent();
        INSTANCE = personalInfoSaveClickEvent;
        TrackerEvent build = new TrackerEvent(EventType.Click);
        build.object = new UIElement("subito", UIElement.UIType.Page, "mypayments-personalinfo-incoming", "save");
        event = build;
    }

    /**
     * This class extends tracking.BaseClickEvent and overrides event(), unlike
     * ConnectAccountClickEvent, which extends analytics.BaseClickEvent and overrides getEvent();
     * callers reach this event through event().
     */
    @Override
    @NotNull
    public BaseRoutableEvent event() {
        return event;
    }
}
