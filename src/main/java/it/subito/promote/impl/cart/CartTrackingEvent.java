/*
 * Base for cart tracking events, each carrying one EngagementEvent that the constructor builds
 * from a section and an element name under a fixed marketplace, Form-type UI element. a() returns
 * that stored event. The two subclasses are singletons with constant hash codes and equality based
 * only on class.
 */
package it.subito.promote.impl.cart;

import androidx.compose.runtime.internal.StabilityInferred;

import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.EngagementEvent;
import com.oblera.shared.events.schema.objects.UIElement;

import app.tracking.event.TrackerEventBase;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public abstract class CartTrackingEvent extends TrackerEventBase {
    @NotNull
    private final EngagementEvent event;

    /**
     * Builds the event eagerly, so each instance keeps one event object that every a() call
     * returns.
     */
    public CartTrackingEvent(String section, String element) {
        this.event = new EngagementEvent(new UIElement("marketplace", UIElement.UIType.Form, section, element));
    }

    @Override
    @NotNull
    public final BaseRoutableEvent a() {
        return this.event;
    }

    /**
     * Private, so only code inside CartTrackingEvent can reach it; its instance tracks section
     * aif, element salta-button.
     */
    private static final class CartSkipPressEvent extends CartTrackingEvent {
        @NotNull
        public static final CartSkipPressEvent instance = new CartSkipPressEvent("aif", "salta-button");

        public CartSkipPressEvent(String section, String element) {
            super(section, element);
        }

        @Override
        public final int hashCode() {
            return -510986893;
        }

        /**
         * Equality depends only on class, matching the constant hashCode; null and other types are
         * unequal.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CartSkipPressEvent)) {
                return false;
            }
            return true;
        }

        @Override
        @NotNull
        public final String toString() {
            return "CartSkipPressEvent";
        }
    }

    /**
     * Same shape as the skip event, but under section promote-ad with element back-button-payment.
     */
    private static final class CartBackPressEvent extends CartTrackingEvent {
        @NotNull
        public static final CartBackPressEvent instance = new CartBackPressEvent("promote-ad", "back-button-payment");

        public CartBackPressEvent(String section, String element) {
            super(section, element);
        }

        @Override
        public final int hashCode() {
            return 2047931099;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CartBackPressEvent)) {
                return false;
            }
            return true;
        }

        @Override
        @NotNull
        public final String toString() {
            return "CartBackPressEvent";
        }
    }
}
