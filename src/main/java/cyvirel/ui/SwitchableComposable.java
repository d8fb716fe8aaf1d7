/*
 * Serves as the restart lambda for either TextBlock or RecoverPasswordContentKt.BottomBar, with
 * the constructor used deciding which. The three Object fields are shared by both: Strings for
 * TextBlock, and for BottomBar a RecoverPasswordViewState in $title and two Function0 callbacks in
 * $subtitle and $body.
 */
package cyvirel.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.login.impl.recoverpassword.RecoverPasswordContentKt;
import it.subito.login.impl.recoverpassword.RecoverPasswordViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchableComposable implements Function2 {
    /**
     * Set only by the constructors, 0 by the String one and 1 by the RecoverPasswordViewState one;
     * invoke treats every non-zero value as the BottomBar case.
     */
    public final int kind;
    public final Object $title;
    public final Object $subtitle;
    public final Modifier $modifier;
    public final Object $body;
    public final int $$changed;

    public SwitchableComposable(int changed, Modifier modifier, String title, String subtitle, String body) {
        this.kind = 0;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$modifier = modifier;
        this.$body = body;
        this.$$changed = changed;
    }

    /**
     * Stores onFirstAction in $subtitle and onSecondAction in $body, so BottomBar receives them in
     * that order after the view state.
     */
    public SwitchableComposable(RecoverPasswordViewState viewState, Function0 onFirstAction, Function0 onSecondAction, Modifier modifier, int changed) {
        this.kind = 1;
        this.$title = viewState;
        this.$subtitle = onFirstAction;
        this.$body = onSecondAction;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        switch (kind) {
            case 0: {
                Composer $composer1 = (Composer) $composer;
                ((Number) $changed).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Flags go first and the Composer second, then the modifier and the three Strings
                // in title, subtitle, body order.
                TextBlockKt.TextBlock(changedFlags, $composer1, this.$modifier, (String) this.$title, (String) this.$subtitle, (String) this.$body);
                return Unit.INSTANCE;
            }
            // Any kind other than 0 takes this branch. Here the stored flags are passed on with
            // bit 0 set.
            default: {
                Composer $composer2 = (Composer) $composer;
                ((Number) $changed).intValue();
                return RecoverPasswordContentKt.BottomBar(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), $composer2, this.$modifier, (RecoverPasswordViewState) this.$title, (Function0) this.$subtitle, (Function0) this.$body);
            }
        }
    }
}
