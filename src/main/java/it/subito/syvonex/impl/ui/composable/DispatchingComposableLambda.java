/*
 * Restarts one of three composables with the arguments captured at construction, chosen by $type:
 * 0 calls LoginState, 1 calls topBar, and any other value calls constraintColumn. Branch 1 returns
 * whatever topBar returns, while the other two return Unit.
 */
package it.subito.syvonex.impl.ui.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import ad.cell.tiny.AdCellMainTinyComposable;

import it.subito.twofactorauthenticator.impl.TwoFactorAuthenticatorContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DispatchingComposableLambda implements Function2 {
    public final int $type;
    public final Object $content;
    public final Modifier $modifier;
    public final int $$changed;

    /**
     * The changed mask comes first and the type second. Both are ints, so swapping them compiles
     * but dispatches to the wrong branch.
     */
    public DispatchingComposableLambda(int i, int i2, Modifier modifier, Function0 function0) {
        this.$type = i2;
        this.$content = function0;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    /**
     * Fixes $type at 2, so this instance always takes the default branch. Its content must be a
     * ComposableLambda, otherwise the cast there throws ClassCastException.
     */
    public DispatchingComposableLambda(Modifier modifier, ComposableLambda composableLambda, int i) {
        this.$type = 2;
        this.$modifier = modifier;
        this.$content = composableLambda;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch ($type) {
            case 0:
                // Bit 0 is ORed into the stored mask before updateChangedFlags normalizes it. In
                // Compose's changed-flag convention, that bit marks the restarted call as a forced
                // recomposition.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Function0 function0 = (Function0) this.$content;
                LoginStateKt.LoginState(updateChangedFlags, composer, this.$modifier, function0);
                return Unit.INSTANCE;
            case 1:
                // Unlike the other branches, this one passes the mask through unmodified.
                return TwoFactorAuthenticatorContentKt.topBar(this.$$changed, composer, this.$modifier, (Function0) this.$content);
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Modifier modifier = this.$modifier;
                AdCellMainTinyComposable.constraintColumn(updateChangedFlags2, composer, (ComposableLambda) this.$content, modifier);
                return Unit.INSTANCE;
        }
    }
}
