/*
 * Deferred call of AutocompleteContent.Content. The list, query text, clear handler, progress
 * flag, item-click and query-change callbacks, modifier, list state and change flags captured at
 * construction are replayed with the Composer passed to invoke, so the content can be redrawn with
 * the same inputs.
 */
package it.subito.transactions.impl.actions.shipment.autocomplete.composable;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AutocompleteListFunction implements Function2 {
    public final List items;
    public final String query;
    public final Function0 onClear;
    public final boolean showProgress;
    public final Function2 onItemClick;
    public final Function1 onQueryChange;
    public final Modifier modifier;
    public final LazyListState listState;
    public final int changedFlags;

    /**
     * Parameter order matches the order in which Content takes them, ending with the change flags.
     */
    public AutocompleteListFunction(List items, String query, Function0 onClear, boolean showProgress, Function2 onItemClick, Function1 onQueryChange, Modifier modifier, LazyListState listState, int changedFlags) {
        this.items = items;
        this.query = query;
        this.onClear = onClear;
        this.showProgress = showProgress;
        this.onItemClick = onItemClick;
        this.onQueryChange = onQueryChange;
        this.modifier = modifier;
        this.listState = listState;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The changed argument is only cast and null-checked; Content receives the stored flags
        // with the lowest bit set, run through updateChangedFlags.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Modifier modifier = this.modifier;
        LazyListState listState = this.listState;
        // Returns Unit because Function2 requires a result.
        AutocompleteContent.Content(this.items, this.query, this.onClear, this.showProgress, this.onItemClick, this.onQueryChange, modifier, listState, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
