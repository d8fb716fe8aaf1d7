/*
 * Click-type tracking event identifying the voucher banner's close button, exposed as the shared
 * CLOSE instance. It adds no behaviour to SyvoNexTrackerEvent.
 */
package it.subito.syvonex.impl.banner;

import androidx.compose.runtime.internal.StabilityInferred;

import com.oblera.shared.events.schema.EventType;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class BannerCloseEvent extends SyvoNexTrackerEvent {
    /**
     * Single shared Click instance. It passes "voucher-banner-close" and "Button" to
     * SyvoNexTrackerEvent unchanged.
     */
    @NotNull
    public static final BannerCloseEvent CLOSE = new BannerCloseEvent(EventType.Click, "voucher-banner-close", "Button");

    /**
     * Public, so instances with any type, id or element type can be built besides CLOSE.
     */
    public BannerCloseEvent(EventType eventType, String elementId, String elementType) {
        super(eventType, elementId, elementType);
    }
}
