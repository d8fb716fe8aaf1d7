/*
 * Restart callback for the email section: when its recompose scope is invalidated, it replays
 * EmailContent with the captured state, email callback and modifier on the new composer.
 */
package it.subito.login.impl.recoverpassword;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RecoverPasswordContentCaller
        implements Function2 {
    /**
     * Captured once from the original call and replayed unchanged; $changed keeps the caller's
     * flags so the restart starts from them.
     */
    public final RecoverPasswordViewState $state;
    public final int $changed;
    public final Function1 $onEmailChange;
    public final Modifier $modifier;

    public RecoverPasswordContentCaller(RecoverPasswordViewState state, Function1 onEmailChange, Modifier modifier, int changed) {
        super();
        this.$state = state;
        this.$onEmailChange = onEmailChange;
        this.$modifier = modifier;
        this.$changed = changed;
    }

    /**
     * The second argument to invoke is ignored; flags come from $changed instead, and the trailing
     * 0 marks no parameter as defaulted.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // EmailContent takes the flags and composer after its parameters; the 1 bit forces it to run again.
        RecoverPasswordContentKt.EmailContent(this.$state, this.$onEmailChange, this.$modifier, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), 0);
        return Unit.INSTANCE;
    }
}
