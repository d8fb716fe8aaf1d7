/*
 * Replays UserProfileContentKt.OnBottomReached with the captured list state, index and callback,
 * so that call can run again against a new Composer.
 */
package it.subito.userprofile.impl.ui;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListScrollBlock implements Function2 {
    public final int changedFlags;
    public final int index;
    public final LazyListState listState;
    public final Function0 onScrolled;

    public ListScrollBlock(LazyListState listState, int index, Function0 onScrolled, int changedFlags) {
        this.listState = listState;
        this.index = index;
        this.onScrolled = onScrolled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The incoming int is discarded. The mask passed on is the captured changedFlags with its
        // low bit set to force recomposition, after it has gone through updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int index = this.index;
        Function0 onScrolled = this.onScrolled;
        // The arguments keep the constructor's order: list state, index, then callback.
        UserProfileContentKt.OnBottomReached(this.listState, index, onScrolled, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
