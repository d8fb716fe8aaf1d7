/*
 * A restart lambda for two modifier-only composables: kind 0 draws LoadingBoxKt.LoadingBox and any
 * other kind draws OnlineAds.NoAds. In both cases the stored flags, with 1 ORed in, go through
 * updateChangedFlags. The Integer passed as the changed argument is cast but not read.
 */
package app.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.userprofile.impl.ui.OnlineAds;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProfileContent implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final int changedFlags;

    public ProfileContent(Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                LoadingBoxKt.LoadingBox(this.modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            // Default covers every kind besides 0, so only kind 0 reaches the loading box.
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                OnlineAds.NoAds(this.modifier, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
