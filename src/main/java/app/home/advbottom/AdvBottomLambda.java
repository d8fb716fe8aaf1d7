/*
 * Re-runs the bottom ad composable when Compose restarts it, using the ad, modifier and changed
 * flags captured when this object was created.
 */
package app.home.advbottom;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import ads.source.AdView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AdvBottomLambda implements Function2 {
    public final AdView data;
    public final int changedFlags;
    public final Modifier modifier;

    public AdvBottomLambda(AdView adView, Modifier modifier, int changedFlags) {
        this.data = adView;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 1 is ORed into the saved flags before updateChangedFlags, so the restarted
        // HomeAdvBottom call always gets that bit set.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        HomeAdvBottomKt.HomeAdvBottom(this.data, this.modifier, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
