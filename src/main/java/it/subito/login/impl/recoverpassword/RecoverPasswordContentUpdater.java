/*
 * Restart callback for the whole recover-password content: when its scope recomposes it calls
 * RecoverPasswordContent again with every captured argument and the new composer.
 */
package it.subito.login.impl.recoverpassword;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RecoverPasswordContentUpdater
        implements Function2 {
    /**
     * The caller's original flags, reused on restart rather than the flags passed to invoke.
     */
    public final int $changed;
    public final RecoverPasswordViewState $state;
    public final Function1 $onEmailChange;
    public final Function0 $onConfirmClick;
    public final Function0 $onCloseClick;
    public final Function0 $onOpenMailClick;
    public final Modifier $modifier;

    public RecoverPasswordContentUpdater(RecoverPasswordViewState state, Function1 onEmailChange, Function0 onConfirmClick, Function0 onCloseClick, Function0 onOpenMailClick, Modifier modifier, int changed) {
        super();
        this.$state = state;
        this.$onEmailChange = onEmailChange;
        this.$onConfirmClick = onConfirmClick;
        this.$onCloseClick = onCloseClick;
        this.$onOpenMailClick = onOpenMailClick;
        this.$modifier = modifier;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // OR-ing 1 sets bit 0, so stored flags 4 become 5 before updateChangedFlags adjusts them;
        // the trailing 0 means every captured argument, modifier included, is used as stored.
        RecoverPasswordContentKt.RecoverPasswordContent(this.$state, this.$onEmailChange, this.$onConfirmClick, this.$onCloseClick, this.$onOpenMailClick, this.$modifier, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), 0);
        return Unit.INSTANCE;
    }
}
