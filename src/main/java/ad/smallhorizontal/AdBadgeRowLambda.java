/*
 * Holds the inputs of the bottom row so the Compose runtime can re-run it: invoke takes the
 * composer and hands the captured label, badge flags, modifier and change flags to
 * updateBottomRow, returning that call's result.
 */
package ad.smallhorizontal;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

// Restarts the bottom row composable when its scope recomposes.
public final class AdBadgeRowLambda implements Function2 {
    public final String label;
    public final boolean hasGalleryBadge;
    public final boolean hasUrgentBadge;
    public final boolean hasShippingBadge;
    public final Modifier modifier;
    public final int changedFlags;

    public AdBadgeRowLambda(String label, boolean hasGalleryBadge, boolean hasUrgentBadge, boolean hasShippingBadge, Modifier modifier, int changedFlags) {
        this.label = label;
        this.hasGalleryBadge = hasGalleryBadge;
        this.hasUrgentBadge = hasUrgentBadge;
        this.hasShippingBadge = hasShippingBadge;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer)composerArg;
        ((Integer)changed).intValue();
        // Fields are read at restart time, so the row is redrawn with the values captured when
        // this object was built, not newer ones.
        return AdSmallHorizontalKt.updateBottomRow(this.changedFlags, composer, this.modifier, this.label, this.hasGalleryBadge, this.hasUrgentBadge, this.hasShippingBadge);
    }
}
