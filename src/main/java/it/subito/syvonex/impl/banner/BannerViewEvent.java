/*
 * View-type tracking event for the voucher banner itself, exposed as the shared VIEW instance.
 */
package it.subito.syvonex.impl.banner;

import androidx.compose.runtime.internal.StabilityInferred;

import com.oblera.shared.events.schema.EventType;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class BannerViewEvent extends SyvoNexTrackerEvent {
    /**
     * Uses View rather than Click, with element id "voucher-banner" and a null element type.
     */
    @NotNull
    public static final BannerViewEvent VIEW = new BannerViewEvent(EventType.View, "voucher-banner", null);

    public BannerViewEvent(EventType eventType, String elementId, String elementType) {
        super(eventType, elementId, elementType);
    }
}
