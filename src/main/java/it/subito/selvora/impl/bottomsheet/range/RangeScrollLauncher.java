/*
 * Turns an (index, flag) callback into a fire-and-forget coroutine: each invoke launches a new
 * ScrollToMinIndexEffect on the held scope, built from the held fragment and list state, and
 * returns at once.
 */
package it.subito.selvora.impl.bottomsheet.range;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

public final class RangeScrollLauncher implements Function2<Integer, Boolean, Unit> {

    @NotNull
    public final H_2 coroutineScope;

    @NotNull
    public final RangeSelectionBottomSheetDialogFragmentImpl fragment;

    @NotNull
    public final LazyListState listState;

    public RangeScrollLauncher(@NotNull H_2 coroutineScope, @NotNull RangeSelectionBottomSheetDialogFragmentImpl rangeSelectionBottomSheetDialogFragmentImpl, @NotNull LazyListState lazyListState) {
        this.coroutineScope = coroutineScope;
        this.fragment = rangeSelectionBottomSheetDialogFragmentImpl;
        this.listState = lazyListState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Integer num, Boolean bool) {
        // Unboxing throws NullPointerException on a null argument before anything launches. The
        // Job from launch is dropped, so a caller cannot cancel or await one effect, and repeated
        // calls run side by side.
        kotlinx.coroutines.BuildersKt.launch(this.coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ScrollToMinIndexEffect(this.fragment, this.listState, num.intValue(), bool.booleanValue(), null));
        return Unit.INSTANCE;
    }
}
