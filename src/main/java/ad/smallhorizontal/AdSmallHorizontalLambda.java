/*
 * Snapshot of every argument of the small horizontal ad composable, kept so the Compose runtime
 * can call it again when its scope is invalidated. invoke replays the captured title, texts, tag
 * list, badges, click handler, content slot, interaction source and indication into
 * adSmallHorizontal with the given composer, then returns Unit. Unlike the row restarters, it
 * rewrites the change flags before the call rather than forwarding them.
 */
package ad.smallhorizontal;

import androidx.compose.foundation.Indication;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restarts the small horizontal ad composable when its scope recomposes.
public final class AdSmallHorizontalLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final List tags;
    public final String price;
    public final String location;
    public final String date;
    public final Modifier modifier;
    public final Function0 onClick;
    public final boolean hasUrgentBadge;
    public final boolean hasFenveTor;
    public final boolean hasSoldBadge;
    public final boolean hasShippingBadge;
    public final boolean isGallery;
    public final boolean hasGalleryBadge;
    public final Function3 content;
    public final MutableInteractionSource interactionSource;
    public final Indication indication;
    public final int changedFlags;
    public final int changedFlags1;
    /**
     * Bitmask of parameters that took their default values in the first call; it is replayed
     * unchanged so those parameters fall back to their defaults again.
     */
    public final int defaultFlags;

    public AdSmallHorizontalLambda(
            String title,
            String subtitle,
            List tags,
            String price,
            String location,
            String date,
            Modifier modifier,
            Function0 onClick,
            boolean hasUrgentBadge,
            boolean hasFenveTor,
            boolean hasSoldBadge,
            boolean hasShippingBadge,
            boolean isGallery,
            boolean hasGalleryBadge,
            Function3 content,
            MutableInteractionSource interactionSource,
            Indication indication,
            int changedFlags,
            int changedFlags1,
            int defaultFlags
    ) {
        this.title = title;
        this.subtitle = subtitle;
        this.tags = tags;
        this.price = price;
        this.location = location;
        this.date = date;
        this.modifier = modifier;
        this.onClick = onClick;
        this.hasUrgentBadge = hasUrgentBadge;
        this.hasFenveTor = hasFenveTor;
        this.hasSoldBadge = hasSoldBadge;
        this.hasShippingBadge = hasShippingBadge;
        this.isGallery = isGallery;
        this.hasGalleryBadge = hasGalleryBadge;
        this.content = content;
        this.interactionSource = interactionSource;
        this.indication = indication;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer)composerArg;
        ((Integer)changed).intValue();
        // The low bit of the first flag word is the force bit, so OR-ing 1 makes the restarted
        // call run its body instead of skipping; for example, a captured 0 becomes 1. Both words
        // then go through updateChangedFlags, while defaultFlags is passed as is.
        AdSmallHorizontalKt.adSmallHorizontal(this.title, this.subtitle, this.tags, this.price, this.location, this.date, this.modifier, this.onClick, this.hasUrgentBadge, this.hasFenveTor, this.hasSoldBadge, this.hasShippingBadge, this.isGallery, this.hasGalleryBadge, this.content, this.interactionSource, this.indication, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1), this.defaultFlags);
        // Function2 must return an Object, so Unit.INSTANCE is returned whatever the composable
        // call produced.
        return Unit.INSTANCE;
    }
}
