/*
 * Restart block that calls the error content again with the stored modifier each time Compose
 * re-invokes it.
 */
package it.subito.login.impl.newpassword;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierContentUpdater implements Function2 {
    public final int $changed;
    public final Modifier $modifier;

    public ModifierContentUpdater(Modifier modifier, int changed) {
        this.$modifier = modifier;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Or-ing 1 into the stored flags before updateChangedFlags marks the call as forced. For
        // example, stored flags 0 become 1 before adjustment. The int passed to invoke is not used
        // for this.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        ResetPasswordContentKt.ErrorContent(this.$modifier, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
