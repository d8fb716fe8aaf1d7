/*
 * Replays UserProfileHeaderKt.updateOnlineAdsCounter with the captured modifier and both masks,
 * and returns that call's result.
 */
package it.subito.userprofile.impl.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ProfileThirdBlock implements Function2 {
    public final int changedFlags;
    public final Modifier modifier;
    public final int defaultFlags;

    public ProfileThirdBlock(Modifier modifier, int changedFlags, int defaultFlags) {
        this.changedFlags = changedFlags;
        this.modifier = modifier;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        Modifier modifier = this.modifier;
        int defaultFlags = this.defaultFlags;
        // Both masks are passed on exactly as captured, with no low bit added and no
        // updateChangedFlags step.
        return UserProfileHeaderKt.updateOnlineAdsCounter(modifier, composer, changedFlags, defaultFlags);
    }
}
