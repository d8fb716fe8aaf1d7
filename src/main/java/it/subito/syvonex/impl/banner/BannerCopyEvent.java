/*
 * Click-type tracking event identifying the voucher banner's copy button, exposed as the shared
 * COPY instance. It adds no behaviour to SyvoNexTrackerEvent.
 */
package it.subito.syvonex.impl.banner;

import androidx.compose.runtime.internal.StabilityInferred;

import com.oblera.shared.events.schema.EventType;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class BannerCopyEvent extends SyvoNexTrackerEvent {
    /**
     * Single shared Click instance. It passes "voucher-banner-copy" and "Button" to
     * SyvoNexTrackerEvent unchanged.
     */
    @NotNull
    public static final BannerCopyEvent COPY = new BannerCopyEvent(EventType.Click, "voucher-banner-copy", "Button");

    /**
     * Public, so instances with any type, id or element type can be built besides COPY.
     */
    public BannerCopyEvent(EventType eventType, String elementId, String elementType) {
        super(eventType, elementId, elementType);
    }
}
