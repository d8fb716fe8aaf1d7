/*
 * Declares conversions from location, search radius, search period and shop type values to
 * non-null display strings.
 */
package app.items;

import it.subito.networking.models.geo.Geo;
import it.subito.networking.models.search.LocationRequestParams;
import it.subito.shops.api.models.ShopType;

import org.jetbrains.annotations.NotNull;

public interface LocationFormatter {

    @NotNull
    String formatLocation(@NotNull Geo location, LocationRequestParams locationRequestParams);

    @NotNull
    String formatLocationParams(@NotNull LocationRequestParams params);

    @NotNull
    String formatSearchRadius(int radius);

    @NotNull
    String formatSearchPeriod(int searchPeriod);

    @NotNull
    String formatShopType(@NotNull ShopType shopType);
}
