/*
 * Replays UserAddressInfoText with the captured flag and modifier when run as a restart lambda;
 * UserAddressInfoText builds it for endRestartGroup's updateScope.
 */
package cyvirel.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToggleContent implements Function2 {
    public final boolean $flag;
    public final Modifier $modifier;
    public final int $$changed;

    /**
     * Parameters come as modifier, flags, flag, the same order UserAddressInfoText uses when it
     * builds this object at the end of its restart group.
     */
    public ToggleContent(Modifier modifier, int $changed, boolean flag) {
        this.$flag = flag;
        this.$modifier = modifier;
        this.$$changed = $changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        UserAddressInfoTextKt.UserAddressInfoText(this.$flag, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
        return Unit.INSTANCE;
    }
}
