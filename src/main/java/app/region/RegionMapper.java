/*
 * A single method that turns one Region into another Region, leaving the mapping to
 * implementations.
 */
package app.region;

import it.subito.networking.models.geo.Region;

public interface RegionMapper {
    Region mapRegion(Region region);
}
