/*
 * Compose calls invoke with a Composer and an Integer. The Integer is unboxed and discarded, and
 * only the captured flags drive the re-run.
 */
package app.wellanix;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import ads.source.AdView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-runs HomeWellaNix with the captured ad view, modifier and flags each time this scope is
 * recomposed.
 */
public final class WellaNixContentComposable implements Function2 {
    public final AdView adView;
    public final Modifier modifier;
    public final int changed;

    public WellaNixContentComposable(AdView adView, Modifier modifier, int changed) {
        this.adView = adView;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets bit 0 of the captured flags before updateChangedFlags adjusts them for this re-run.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AdView adView = this.adView;
        HomeWellaNixKt.HomeWellaNix(adView, this.modifier, composer, updatedFlags, 0);
        return Unit.INSTANCE;
    }
}
