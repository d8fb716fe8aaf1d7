/*
 * Replays one of three composable calls, chosen by the kind stored in $dummy_parameterX, each
 * taking the flags, a Composer, a Modifier, one data object and one action. $data and $action are
 * stored untyped and cast per kind: a String and Function0 for LinkText, a
 * RecoverPasswordViewState and Function1 for FormContent, and a SystemMessageState.Enabled and
 * Function0 for the default branch.
 */
package cyvirel.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.lazy.LazyBase;

import it.subito.login.impl.recoverpassword.RecoverPasswordContentKt;
import it.subito.login.impl.recoverpassword.RecoverPasswordViewState;
import it.subito.userdata.impl.SystemMessageState;
import it.subito.userdata.impl.UserDataSettingsContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchComposable implements Function2 {
    public final int $dummy_parameterX;
    public final Object $data;
    public final LazyBase $action;
    public final Modifier $modifier;
    public final int $$changed;

    public DispatchComposable(Object data, LazyBase action, Modifier modifier, int $changed, int kind) {
        this.$dummy_parameterX = kind;
        this.$data = data;
        this.$action = action;
        this.$modifier = modifier;
        this.$$changed = $changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.$dummy_parameterX;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (kind) {
            case 0: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Only kind 0 sets bit 0 and runs updateChangedFlags; kind 1 and the default
                // branch pass $$changed on exactly as stored.
                LinkTextKt.LinkText(changedFlags, composer, this.$modifier, (String) this.$data, (Function0) this.$action);
                return Unit.INSTANCE;
            }
            case 1:
                // Returns whatever FormContent returns rather than Unit.INSTANCE, so for every
                // kind but 0 the result of invoke comes from the callee.
                return RecoverPasswordContentKt.FormContent(this.$$changed, composer, this.$modifier, (RecoverPasswordViewState) this.$data, (Function1) this.$action);
            default:
                return UserDataSettingsContentKt.recomposeSystemMessage(this.$$changed, composer, this.$modifier, (SystemMessageState.Enabled) this.$data, (Function0) this.$action);
        }
    }
}
