/*
 * Replays one of three composables, ServicePointCard, TopBar or recomposeDateOfBirthForm, selected
 * by the kind in $dummy_parameterX, with $data and $action cast to the types that kind needs. Two
 * constructors feed the same fields: the general one takes the kind, the second fixes it for the
 * date-of-birth form.
 */
package cyvirel.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.lazy.LazyBase;

import it.subito.syvonex.impl.ui.composable.SyvoNexScreenKt;
import it.subito.syvonex.impl.ui.model.ToolbarState;
import it.subito.transactions.api.common.domain.ServicePoint;
import it.subito.userdata.impl.DateOfBirthViewState;
import it.subito.userdata.impl.UserDataSettingsContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchComposableTwo implements Function2 {
    public final int $dummy_parameterX;
    public final Object $data;
    public final LazyBase $action;
    public final Modifier $modifier;
    public final int $$changed;

    public DispatchComposableTwo(Object data, LazyBase action, Modifier modifier, int $changed, int kind) {
        this.$dummy_parameterX = kind;
        this.$data = data;
        this.$action = action;
        this.$modifier = modifier;
        this.$$changed = $changed;
    }

    /**
     * Fixes the kind at 2, which reaches the default branch; the action must also be a LazyBase,
     * because it is cast to that type when stored.
     */
    public DispatchComposableTwo(Function0 action, DateOfBirthViewState data, Modifier modifier, int changed) {
        this.$dummy_parameterX = 2;
        this.$action = (LazyBase) action;
        this.$data = data;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.$dummy_parameterX;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (kind) {
            case 0: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Kind 0 alone sets bit 0 and passes the result through updateChangedFlags, and
                // ServicePointCard receives no default-mask argument after it.
                ServicePointCardKt.ServicePointCard((ServicePoint) this.$data, (Function0) this.$action, this.$modifier, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1:
                // Kind 1 and the default branch hand $$changed over as stored and return the
                // callee's result directly instead of Unit.INSTANCE.
                return SyvoNexScreenKt.TopBar(this.$$changed, composer, this.$modifier, (ToolbarState) this.$data, (Function1) this.$action);
            default:
                return UserDataSettingsContentKt.recomposeDateOfBirthForm(this.$$changed, composer, this.$modifier, (DateOfBirthViewState) this.$data, (Function0) this.$action);
        }
    }
}
