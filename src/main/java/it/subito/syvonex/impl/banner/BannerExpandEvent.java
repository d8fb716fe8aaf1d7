/*
 * Click-type tracking event for expanding the voucher banner, exposed as the shared EXPAND
 * instance.
 */
package it.subito.syvonex.impl.banner;

import androidx.compose.runtime.internal.StabilityInferred;

import com.oblera.shared.events.schema.EventType;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class BannerExpandEvent extends SyvoNexTrackerEvent {
    /**
     * Unlike the close and copy events, this passes null as the element type.
     */
    @NotNull
    public static final BannerExpandEvent EXPAND = new BannerExpandEvent(EventType.Click, "voucher-banner-expand", null);

    public BannerExpandEvent(EventType eventType, String elementId, String elementType) {
        super(eventType, elementId, elementType);
    }
}
