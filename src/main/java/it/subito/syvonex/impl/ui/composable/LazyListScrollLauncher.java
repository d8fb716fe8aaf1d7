/*
 * Each call starts a coroutine in the captured scope that runs ScrollToTopEffect on the captured
 * list state. The call returns at once without waiting for the scroll to finish.
 */
package it.subito.syvonex.impl.ui.composable;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LazyListScrollLauncher implements Function0 {
    public final kotlinx.coroutines.CoroutineScope $scope;
    public final LazyListState $listState;

    public LazyListScrollLauncher(kotlinx.coroutines.CoroutineScope coroutineScope, LazyListState lazyListState) {
        this.$scope = coroutineScope;
        this.$listState = lazyListState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ScrollToTopEffect scrollToTopEffect = new ScrollToTopEffect(this.$listState, null);
        // EmptyCoroutineContext adds nothing, so the coroutine runs with the scope's own context.
        // Repeated calls start separate coroutines, and cancelling the scope cancels them.
        kotlinx.coroutines.BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, scrollToTopEffect);
        return Unit.INSTANCE;
    }
}
