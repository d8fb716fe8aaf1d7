/*
 * Re-invokes FormHeader with the composer it is given. It uses the change flags captured at
 * construction, with bit 0 set.
 */
package it.subito.transactions.impl.actions.buyerreturn.composables.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BlockRecomposeLambda implements Function2 {
    public final int changedFlags;

    public BlockRecomposeLambda(int changedFlags) {
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting bit 0 turns 0 into 1 and 6 into 7; an odd value is left unchanged. The call's
        // own Integer argument is cast and then ignored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        FormHeaderKt.FormHeader(composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
