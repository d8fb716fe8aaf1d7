/*
 * Captures every input of the right column so it can be restarted on recomposition; invoke passes
 * both change-flag words, the composer and the captured values to updateRightColumn and returns
 * its result. Text fields, the image source and the content slot are forwarded alongside five
 * badge booleans, so the column redraws with the state frozen at construction.
 */
package ad.smallhorizontal;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.functions.Function2;

// Restarts the right column composable when its scope recomposes.
public final class AdHeaderLambda implements Function2 {
    public final String price;
    public final boolean hasSoldBadge;
    public final boolean hasFenveTor;
    public final String subtitle;
    public final String imageSource;
    public final Function3 content;
    public final String title;
    public final boolean isGallery;
    public final boolean isShipping;
    public final boolean hasUrgentBadge;
    public final Modifier modifier;
    /**
     * Both flag words go to updateRightColumn exactly as captured, with no force bit or
     * updateChangedFlags step applied here.
     */
    public final int changedFlags;
    public final int changedFlags1;

    public AdHeaderLambda(
            String price,
            boolean hasSoldBadge,
            boolean hasFenveTor,
            String subtitle,
            String imageSource,
            Function3 content,
            String title,
            boolean isGallery,
            boolean isShipping,
            boolean hasUrgentBadge,
            Modifier modifier,
            int changedFlags,
            int changedFlags1
    ) {
        this.price = price;
        this.hasSoldBadge = hasSoldBadge;
        this.hasFenveTor = hasFenveTor;
        this.subtitle = subtitle;
        this.imageSource = imageSource;
        this.content = content;
        this.title = title;
        this.isGallery = isGallery;
        this.isShipping = isShipping;
        this.hasUrgentBadge = hasUrgentBadge;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer)composerArg;
        ((Integer)changed).intValue();
        // The booleans are passed by position as sold badge, fenve tor, gallery, shipping, urgent;
        // any change to updateRightColumn's parameter order must be mirrored here, since swapping
        // adjacent booleans would still compile.
        return AdSmallHorizontalKt.updateRightColumn(this.changedFlags, this.changedFlags1, composer, this.modifier, this.content, this.price, this.subtitle, this.imageSource, this.title, this.hasSoldBadge, this.hasFenveTor, this.isGallery, this.isShipping, this.hasUrgentBadge);
    }
}
