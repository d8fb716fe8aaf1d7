package it.subito.selvora.impl.bottomsheet.multiple.composable;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Compose restart lambda. It re-runs MultipleSelectionBottomSheetContent with the captured
 * arguments.
 */
public final class MultipleSelectionScrollLambda implements Function2 {
    public final List items;
    public final Function1 onItemClick;
    public final LazyListState listState;
    public final boolean enabled;
    public final boolean checked;
    public final Modifier modifier;
    public final int changedFlags;
    public final Function0 onDone;

    public MultipleSelectionScrollLambda(List list, boolean z, boolean z2, Function0 function0, Function1 function1, Modifier modifier, LazyListState lazyListState, int i) {
        this.items = list;
        this.enabled = z;
        this.checked = z2;
        this.onDone = function0;
        this.onItemClick = function1;
        this.modifier = modifier;
        this.listState = lazyListState;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();

        // OR-ing 1 forces the re-invocation instead of letting it skip.
        int i = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);

        Modifier modifier2 = this.modifier;
        LazyListState lazyListState = this.listState;
        // enabled and checked are adjacent booleans, so swapping them compiles but changes the
        // behavior.
        MultipleSelectionBottomSheetContentKt.MultipleSelectionBottomSheetContent(items, enabled, checked, onDone, onItemClick, modifier2, lazyListState, composer, i, 0);
        return Unit.INSTANCE;
    }
}
