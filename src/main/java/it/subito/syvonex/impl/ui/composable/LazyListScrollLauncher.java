package it.subito.syvonex.impl.ui.composable;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Each invocation builds a new ScrollToTopEffect for the captured list state and hands it to the
 * captured scope.
 */
public final class LazyListScrollLauncher implements Function0 {
    public final kotlinx.coroutines.H_2 $scope;
    public final LazyListState $listState;

    public LazyListScrollLauncher(kotlinx.coroutines.H_2 coroutineScope, LazyListState lazyListState) {
        this.$scope = coroutineScope;
        this.$listState = lazyListState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The effect is built per call, so repeated clicks never share one instance.
        ScrollToTopEffect scrollToTopEffect = new ScrollToTopEffect(this.$listState, null);
        kotlinx.coroutines.h.c(this.$scope, null, null, scrollToTopEffect, 3);
        return Unit.INSTANCE;
    }
}
