/*
 * Replays OnBottomReached from ScrollableContentKt with the captured list state, buffer and
 * load-more callback, so Compose can restart that call on its own. The captured $$changed gets the
 * force bit and goes through updateChangedFlags before the call. The flags argument of invoke is
 * ignored, and Unit is returned.
 */
package it.subito.syvonex.impl.ui.composable;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListEndEffectWrapper implements Function2 {
    public final LazyListState $listState;
    public final int $buffer;
    public final Function0 $onLoadMore;
    public final int $$changed;

    public ListEndEffectWrapper(LazyListState listState, int buffer, Function0 onLoadMore, int changed) {
        this.$listState = listState;
        this.$buffer = buffer;
        this.$onLoadMore = onLoadMore;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ScrollableContentKt.OnBottomReached(this.$listState, this.$buffer, this.$onLoadMore, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
