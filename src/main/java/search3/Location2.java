package search3;

import app.lazy.LazyKt;
import app.lazy.LazyMode;
import app.lazy.LazyValue;
import app.logging.Logs;
import app.serialization.Codec;
import app.serialization.WithSerializer;
import app.ui.SettingsSupplier;
import java.io.Serializable;
import org.jetbrains.annotations.NotNull;

@WithSerializer
public abstract class Location2 implements Serializable {
    @NotNull
    public static final LocationFactory Companion = new LocationFactory(0);

    public Location2(int marker) {
        this();
    }

    private Location2() {}

    @NotNull
    private static final Object serializerLazy = LazyKt.lazy(LazyMode.PUBLICATION, new SettingsSupplier(2));

    public static final LazyValue getSerializerLazy() {
        return (LazyValue)serializerLazy;
    }

    public Location2(int flags, int marker) {}

    public static final class LocationFactory {

        // Each bit of mask set means the matching argument is replaced by null.
        public static Location2 createWithDefaults(LocationFactory factory, NeighborRegions neighborRegions, Region2 region, Province province, Town2 town, Zone2 zone, RadiusDistance maxRadius, int mask) {
            // For example, mask 0x21 (1 + 0x20) nulls neighborRegions and maxRadius and keeps the
            // other four arguments.
            NeighborRegions neighborRegionsArg = (mask & 1) != 0 ? null : neighborRegions;
            Region2 regionArg = (mask & 2) != 0 ? null : region;
            Province provinceArg = (mask & 4) != 0 ? null : province;
            Town2 townArg = (mask & 8) != 0 ? null : town;
            Zone2 zoneArg = (mask & 0x10) != 0 ? null : zone;
            RadiusDistance maxRadiusArg = (mask & 0x20) != 0 ? null : maxRadius;
            // Throws NullPointerException when factory is null, before anything is created.
            factory.getClass();
            return create(neighborRegionsArg, regionArg, provinceArg, townArg, zoneArg, maxRadiusArg);
        }

        public LocationFactory(int marker) {
            this();
        }

        private LocationFactory() {}

        @NotNull
        public static Location2 create(NeighborRegions neighborRegions, Region2 region, Province province, Town2 town, Zone2 zone, RadiusDistance maxRadius) {
            Location2 location;
            // Branches go from most to least specific. Each one needs every finer level null and
            // neighborRegions null, so mixed inputs fall through.
            if (region != null && province != null && town != null && zone != null && neighborRegions == null) {
                location = new ZoneLocation(region, province, town, zone);
            } else if (region != null && province != null && town != null && neighborRegions == null && zone == null) {
                location = new TownLocation(region, province, town);
            } else if (region != null && province != null && neighborRegions == null && town == null && zone == null) {
                location = new ProvinceLocation(region, province);
            } else if (region != null && neighborRegions == null && province == null && town == null && zone == null) {
                location = new RegionLocation(region);
            } else if (neighborRegions != null && region == null && province == null && town == null && zone == null) {
                location = new NeighborRegionsLocation(neighborRegions);
            } else if (maxRadius != null) {
                location = new RadiusDistanceLocation(maxRadius);
            } else {
                UnknownLocation unknown = new UnknownLocation(0);
                // Nothing is logged for all-null input. A region and town without a province, and
                // no maxRadius, is logged and still yields UnknownLocation.
                if (neighborRegions != null || region != null || province != null || town != null || zone != null) {
                    Logs.Forest.error(new IllegalStateException("Parameters provided to create a Location are inconsistent: zone:" + zone + ", town:" + town + ", province:" + province + ", region:" + region + ", neighborRegions:" + neighborRegions));
                }
                location = unknown;
            }

            return location;
        }

        @NotNull
        public final Codec<Location2> serializer() {
            return (Codec)Location2.getSerializerLazy().getValue();
        }
    }
}
