/*
 * Declares one contract: turn targeting attributes, a key and a destination into a non-null string
 * map.
 */
package app.config3;

import ad.targeting.TargetingAttributes;
import app.ads.Destination;
import org.jetbrains.annotations.NotNull;
import java.util.Map;

public interface RequestFactory {
    @NotNull
    Map<String, String> create(TargetingAttributes attributes, @NotNull String key, @NotNull Destination destination);
}
