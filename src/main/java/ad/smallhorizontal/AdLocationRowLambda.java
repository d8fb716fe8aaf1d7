/*
 * Keeps the promo flow row's inputs so the runtime can restart it, forwarding the composer,
 * captured flags, modifier, location, date and two badge booleans to updatePromoFlowRow and
 * returning its result.
 */
package ad.smallhorizontal;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

// Restarts the promo flow row composable when its scope recomposes.
public final class AdLocationRowLambda implements Function2 {
    public final boolean hasGalleryBadge;
    public final boolean hasUrgentBadge;
    public final String location;
    public final String date;
    public final Modifier modifier;
    public final int changedFlags;

    public AdLocationRowLambda(boolean hasGalleryBadge, boolean hasUrgentBadge, String location, String date, Modifier modifier, int changedFlags) {
        this.hasGalleryBadge = hasGalleryBadge;
        this.hasUrgentBadge = hasUrgentBadge;
        this.location = location;
        this.date = date;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer)composerArg;
        ((Integer)changed).intValue();
        // Location and date come before the badge booleans in this call even though the
        // constructor takes the booleans first; the values are read from fields, so the
        // constructor's order has no effect here.
        return AdSmallHorizontalKt.updatePromoFlowRow(this.changedFlags, composer, this.modifier, this.location, this.date, this.hasGalleryBadge, this.hasUrgentBadge);
    }
}
