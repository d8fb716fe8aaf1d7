/*
 * Static setters that write an injected location autocomplete and a location formatter straight
 * into fields of the filters activity. Those fields are not set until these setters run.
 */
package it.subito.shops.impl.directory;

import app.items.LocationFormatter;

import it.subito.geoautocomplete.impl.GeoSuggestionPlaceholder;

/**
 * Setter methods used for Dependency Injection purposes.
 */
public final class ShopDirectoryFiltersInjector {
    /* Field injectors */

    public static void setLocationAutocomplete(ShopDirectoryFiltersActivity dst, GeoSuggestionPlaceholder value) {
        dst.autocomplete = value;
    }

    public static void setSuggestionsAdapter(ShopDirectoryFiltersActivity dst, LocationFormatter value) {
        dst.searchFormatter = value;
    }
}
