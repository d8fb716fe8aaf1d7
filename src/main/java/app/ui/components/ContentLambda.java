/*
 * Compose callback that captures a theme colour, a modifier, a content lambda and change flags.
 * When invoked with a composer, it forwards all of them to the campaign banner container entry
 * function and returns that function's result.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final int changedFlags;
    public final ThemeColor themeColor;
    public final Modifier modifier;
    public final ComposableLambda content;

    public ContentLambda(ThemeColor themeColor, Modifier modifier, ComposableLambda content, int changedFlags) {
        this.changedFlags = changedFlags;
        this.themeColor = themeColor;
        this.modifier = modifier;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        ((Number) flagsArg).intValue();
        // The incoming flags argument is unboxed and then ignored; the captured changedFlags are
        // passed instead.
        return CactusCampaignBanner.campaignBannerContainerEntry(this.changedFlags, this.themeColor, (Composer) composerArg, this.content, this.modifier);
    }
}
