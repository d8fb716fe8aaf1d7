/*
 * Compose callback that holds every argument of one campaign banner call together with its changed
 * and default masks. When invoked with a composer, it calls the campaign banner function again
 * with the same arguments and returns Unit.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import common.icon.Icon2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemLayoutLambda implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final Modifier innerModifier;
    public final String secondaryText;
    public final CountdownTimer countdownTimer;
    public final Icon2 icon;
    public final ThemeColor themeColor;
    public final int changedFlags;
    public final int defaultFlags;

    public ItemLayoutLambda(String text, Modifier modifier, Modifier innerModifier, String secondaryText, CountdownTimer countdownTimer, Icon2 icon, ThemeColor themeColor, int changedFlags, int defaultFlags) {
        this.text = text;
        this.modifier = modifier;
        this.innerModifier = innerModifier;
        this.secondaryText = secondaryText;
        this.countdownTimer = countdownTimer;
        this.icon = icon;
        this.themeColor = themeColor;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        ((Number) flagsArg).intValue();
        // Bit 0 is set before updateChangedFlags; in Compose's changed-flags encoding this bit
        // marks the call as forced. For example, changedFlags 6 becomes 7 before the adjustment.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The fields are copied to locals and passed unchanged. defaultFlags carries the caller's
        // default-argument mask so that omitted parameters still take their defaults.
        String text = this.text;
        Modifier modifier = this.modifier;
        Modifier innerModifier = this.innerModifier;
        String secondaryText = this.secondaryText;
        CountdownTimer countdownTimer = this.countdownTimer;
        Icon2 icon = this.icon;
        ThemeColor themeColor = this.themeColor;
        int defaultFlags = this.defaultFlags;
        CactusCampaignBanner.campaignBanner(text, modifier, innerModifier, secondaryText, countdownTimer, icon, themeColor, (Composer) composerArg, changed, defaultFlags);
        // The callee's result is not used; Unit is returned so the lambda meets Function2's Object
        // contract.
        return Unit.INSTANCE;
    }
}
