/*
 * Builds a neighbours Region from a source Region, returning null when the source is null or
 * reports no neighbours.
 */
package it.subito.legacy.ad.geo;

import android.content.Context;

import it.subito.legacy.ad.R;

public class NeighborsRegionFactory {

    private final Context context;

    public NeighborsRegionFactory(Context context) {
        this.context = context;
    }

    public Region getNeighborsRegion(Region source) {
        if (source == null) {
            return null;
        }

        if (!source.hasNeighbors()) {
            return null;
        }

        // The value is the neighbours_format string resource filled with the source value.
        return createNeighborsRegion(source,
                context.getString(R.string.neighbours_format, source.getValue()));
    }

    private Region createNeighborsRegion(Region source, String value) {
        // The new Region takes the source's neighbours key, label and friendly name, passes null
        // as the fifth argument and passes the source itself last.
        return new Region(source.getNeighborsRegionsKey(),
                value, source.getLabel(),
                source.getFriendlyName(), null,
                source);
    }
}
