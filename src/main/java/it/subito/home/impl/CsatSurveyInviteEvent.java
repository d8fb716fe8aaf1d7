/*
 * Tracking events for the home CSAT survey invite. The abstract base builds one TrackerEvent whose
 * object is a homepage UIElement, and getEvent returns that same event on every call. Each nested
 * subclass fixes the event type, UI element type and label through a shared static instance: a
 * View of a bottom sheet, or a Click on the reply button.
 */
package it.subito.home.impl;

import androidx.compose.runtime.internal.StabilityInferred;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.UIElement;

import org.jetbrains.annotations.NotNull;

import app.tracking.event.TrackerEventBase;

/**
 * Events tracked in the Home surface regarding the CSAT survey invite.
 */
@StabilityInferred(parameters = 0)
public abstract class CsatSurveyInviteEvent extends TrackerEventBase {

    /**
     * Set once in the constructor and never replaced, so every getEvent call on one instance
     * returns the same object.
     */
    @NotNull
    private final TrackerEvent event;

    /**
     * The survey invite was shown to the user.
     */
    @StabilityInferred(parameters = 1)
    public static final class CsatSurveyInviteViewEvent extends CsatSurveyInviteEvent {
        /**
         * Callers can reuse this one shared instance instead of building a new event per view.
         */
        @NotNull
        public static final CsatSurveyInviteViewEvent viewInstance = new CsatSurveyInviteViewEvent(
                EventType.View,
                "bottomsheet",
                "Transactions csat survey invite"
        );

        /**
         * The constructor is public, so other type, element and label combinations can still be
         * built beside the shared instance.
         */
        public CsatSurveyInviteViewEvent(EventType type,
                                           String uiElement,
                                           String label) {
            super(type, uiElement, label);
        }
    }

    /**
     * The user tapped the "Rispondi" button in the invite.
     */
    @StabilityInferred(parameters = 1)
    public static final class CsatReplyClickEvent extends CsatSurveyInviteEvent {
        @NotNull
        public static final CsatReplyClickEvent replyInstance = new CsatReplyClickEvent(
                EventType.Click,
                "button",
                "Rispondi"
        );

        public CsatReplyClickEvent(EventType type,
                                 String uiElement,
                                 String label) {
            super(type, uiElement, label);
        }
    }

    public CsatSurveyInviteEvent(EventType type,
                                 String uiType,
                                 String label) {
        TrackerEvent baseEvent = new TrackerEvent(type);
        // The "subito" and "trx-csat-survey-invite" arguments are the same for every subclass;
        // only the third argument, uiType, varies.
        UIElement uiElement = new UIElement("subito", UIElement.UIType.Homepage, uiType, "trx-csat-survey-invite");
        // The label is assigned as a field after construction rather than passed to the UIElement
        // constructor.
        uiElement.label = label;
        baseEvent.object = uiElement;
        event = baseEvent;
    }

    @Override
    @NotNull
    public final BaseRoutableEvent getEvent() {
        return event;
    }
}
