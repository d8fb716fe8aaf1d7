package app.config3;

import ad.targeting.TargetingAttributes;
import app.ads.Destination;
import org.jetbrains.annotations.NotNull;
import admap.AdMap;

/**
 * Factory for the ad request map sent for one key and destination.
 */
public interface RequestFactory {
    /**
     * Never returns null.
     */
    @NotNull
    AdMap create(TargetingAttributes attributes, @NotNull String key, @NotNull Destination destination);
}
