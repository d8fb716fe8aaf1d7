/*
 * Holds one shared ComposableLambda built under a fixed key from the GeoBoostCarouselLambda
 * singleton, created when this class is loaded.
 */
package listing;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

public final class GeoBoostCarouselComposables {
    @NotNull
    public static ComposableLambda geoBoostCarouselLambda = ComposableLambdaKt.composableLambdaInstance(514659259, false, GeoBoostCarouselLambda.INSTANCE);
}
