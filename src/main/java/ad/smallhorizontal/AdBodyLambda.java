package ad.smallhorizontal;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.functions.Function2;

// Restarts the top row composable when its scope recomposes.
public final class AdBodyLambda implements Function2 {
    public final String price;
    public final boolean hasFenveTor;
    public final boolean hasSoldBadge;
    public final String title;
    public final String subtitle;
    public final Function3 content;
    public final Modifier modifier;
    public final int changedFlags;

    public AdBodyLambda(
            String price,
            boolean hasFenveTor,
            boolean hasSoldBadge,
            String title,
            String subtitle,
            Function3 content,
            Modifier modifier,
            int changedFlags
    ) {
        this.price = price;
        this.hasFenveTor = hasFenveTor;
        this.hasSoldBadge = hasSoldBadge;
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer)composerArg;
        ((Integer)changed).intValue();
        // Returns whatever updateTopRow returns, with the captured flags passed first and no force
        // bit added. hasFenveTor and hasSoldBadge are adjacent booleans, so swapping them still
        // compiles.
        return AdSmallHorizontalKt.updateTopRow(this.changedFlags, composer, this.modifier, this.content, this.price, this.title, this.subtitle, this.hasFenveTor, this.hasSoldBadge);
    }
}
