/*
 * Declares two non-null getters, one returning an AdAvailabilityToggle and one a
 * PromoRibbonToggle.
 */
package app.config2;

import org.jetbrains.annotations.NotNull;

import toggles.listing.AdAvailabilityToggle;
import toggles.listing.PromoRibbonToggle;

public interface ServiceHolder {
    @NotNull
    AdAvailabilityToggle getConfig();

    @NotNull
    PromoRibbonToggle getRouter();
}
