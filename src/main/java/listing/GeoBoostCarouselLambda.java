/*
 * Implements a composable body as a Function2 that takes a Composer and an int of change flags and
 * returns Unit.
 */
package listing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class GeoBoostCarouselLambda implements Function2 {
    public static final GeoBoostCarouselLambda INSTANCE = new GeoBoostCarouselLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // When the low two bits of changed equal 2 and the composer allows skipping, the whole
        // group is skipped. For example, changed 6 gives 6 & 3 = 2.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and end are each guarded, so trace events are emitted only while a trace
            // is in progress.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(514659259, changed, -1, "it.subito.listing.ui.viewholder.ComposableSingletons$GeoBoostCarouselAdViewHolderKt.lambda-1.<anonymous> (GeoBoostCarouselAdViewHolder.kt:30)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    public GeoBoostCarouselLambda() {
    }
}
