/*
 * Captures the arguments of one RangeSelectionLazyColumn call so it can be replayed later with a
 * fresh Composer. invoke repeats it with the same items, title, selection callback, modifier and
 * list state.
 */
package it.subito.selvora.impl.bottomsheet.range.composable;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RangeSelectionListLambda implements Function2<Composer, Integer, Unit> {
    public final String $title;
    public final Function1 $onItemSelected;
    public final Modifier $modifier;
    public final List items;
    public final LazyListState listState;
    public final int changedFlags;

    public RangeSelectionListLambda(List items, String title, Function1 onItemSelected, Modifier modifier, LazyListState listState, int changedFlags) {
        this.items = items;
        this.$title = title;
        this.$onItemSelected = onItemSelected;
        this.$modifier = modifier;
        this.listState = listState;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        // Throws NullPointerException on a null Integer. Otherwise its value is ignored in favour
        // of the captured changedFlags, whose lowest bit is set, so 0 becomes 1 and 4 becomes 5.
        num.getClass();
        RangeSelectionLazyColumnKt.RangeSelectionLazyColumn(this.items, this.$title, this.$onItemSelected, this.$modifier, this.listState, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
