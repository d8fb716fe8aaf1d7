/*
 * Restarts AdDetailLoaderContent when Compose recomposes it, replaying the state, retry callback,
 * modifier and flags captured when the lambda was built.
 */
package it.subito.addetail.impl.ui.adloader;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AdDetailLoaderMessageLambda implements Function2 {
    public final AdDetailLoaderUiState state;
    public final int $changed;
    public final Modifier modifier;
    public final Function0 onRetry;
    public final int $default;

    public AdDetailLoaderMessageLambda(AdDetailLoaderUiState state, Function0 onRetry, Modifier modifier, int changed, int defaultFlags) {
        this.state = state;
        this.onRetry = onRetry;
        this.modifier = modifier;
        this.$changed = changed;
        this.$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Uses the stored mask with its lowest bit set, not the mask passed in, which is only
        // type-checked; updateChangedFlags then adjusts the mask for the restarted call.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        Modifier modifier = this.modifier;
        // Default-argument flags are passed through unchanged, so arguments that were defaulted in
        // the first call are defaulted again.
        int defaultFlags = this.$default;
        AdDetailLoaderScreenKt.AdDetailLoaderContent(this.state, this.onRetry, modifier, composer, updatedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
