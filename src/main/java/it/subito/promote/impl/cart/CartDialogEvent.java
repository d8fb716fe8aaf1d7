/*
 * Defines three stateless tracking events for the cart dialog, each a singleton subclass that
 * hands back one prebuilt event object from a(). Two of them wrap an EngagementEvent for a button
 * press, and the skip-payment one wraps a View-type TrackerEvent. Each event object is created
 * once during class initialization and reused. Equality depends only on the subclass, so any two
 * instances of the same subclass compare equal.
 */
package it.subito.promote.impl.cart;

import androidx.compose.runtime.internal.StabilityInferred;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.EngagementEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.UIElement;

import app.tracking.event.TrackerEventBase;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public abstract class CartDialogEvent extends TrackerEventBase {

    @StabilityInferred(parameters = 0)
    public static final class YesAbandonDialogEvent extends CartDialogEvent {
        /**
         * Shared instance for callers, although equals treats any instance of this class the same.
         */
        @NotNull
        public static final YesAbandonDialogEvent instance = new YesAbandonDialogEvent();
        /**
         * Built once at class load with section aif and element si-abbandona-button, so every a()
         * call returns this same object.
         */
        @NotNull
        private static final EngagementEvent event = new EngagementEvent(new UIElement("marketplace", UIElement.UIType.Form, "aif", "si-abbandona-button"));

        /**
         * Constant hash, consistent with equals, which treats all instances of this class as
         * equal.
         */
        @Override
        public final int hashCode() {
            return -195781333;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Any other object, null included, is unequal; because the class is final, an
            // instanceof match means exactly this class.
            if (!(other instanceof YesAbandonDialogEvent)) {
                return false;
            }
            return true;
        }

        @Override
        @NotNull
        public final String toString() {
            // Logs and debug output show this label, not the class name.
            return "DialogYesEvent";
        }

        @Override
        @NotNull
        public final BaseRoutableEvent a() {
            return event;
        }
    }

    @StabilityInferred(parameters = 0)
    public static final class SkipPaymentDialogShownEvent extends CartDialogEvent {
        @NotNull
        public static final SkipPaymentDialogShownEvent instance = new SkipPaymentDialogShownEvent();
        @NotNull
        private static final TrackerEvent event;

        static {
            TrackerEvent trackerEvent = new TrackerEvent(EventType.View);
            trackerEvent.object = new UIElement("marketplace", UIElement.UIType.Form, "aif", "skip-payment-dialog");
            event = trackerEvent;
        }

        @Override
        public final int hashCode() {
            return -749310107;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SkipPaymentDialogShownEvent)) {
                return false;
            }
            return true;
        }

        @Override
        @NotNull
        public final String toString() {
            return "DialogShowEvent";
        }

        @Override
        @NotNull
        public final BaseRoutableEvent a() {
            return event;
        }
    }

    @StabilityInferred(parameters = 0)
    public static final class NoContinueDialogEvent extends CartDialogEvent {
        @NotNull
        public static final NoContinueDialogEvent instance = new NoContinueDialogEvent();
        /**
         * Same pattern as the yes event, with element no-continua-button.
         */
        @NotNull
        private static final EngagementEvent event = new EngagementEvent(new UIElement("marketplace", UIElement.UIType.Form, "aif", "no-continua-button"));

        @Override
        public final int hashCode() {
            return -1349310175;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NoContinueDialogEvent)) {
                return false;
            }
            return true;
        }

        @Override
        @NotNull
        public final String toString() {
            return "DialogNoEvent";
        }

        @Override
        @NotNull
        public final BaseRoutableEvent a() {
            return event;
        }
    }
}
