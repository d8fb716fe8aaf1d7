/*
 * Replays ScrollableContentKt.TopScrollableContentUpdate with the captured UI state, three
 * one-argument callbacks, three no-argument callbacks and a modifier. The stored $$changed goes in
 * as is, and invoke returns the callee's result rather than Unit.
 */
package it.subito.syvonex.impl.ui.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.subito.syvonex.impl.ui.model.SyvoNexUiState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SyvoNexListWrapper implements Function2 {
    public final SyvoNexUiState $uiState;
    public final Function1 $onSearch;
    public final Function1 $onSelect;
    public final Function0 $onSort;
    public final Function0 $onFilter;
    public final Function1 $onAction;
    public final Function0 $onRetry;
    public final Modifier $modifier;
    public final int $$changed;

    public SyvoNexListWrapper(SyvoNexUiState syvoNexUiState, Function1 function1, Function1 function12, Function0 function0, Function0 function02, Function1 function13, Function0 function03, Modifier modifier, int i) {
        this.$uiState = syvoNexUiState;
        this.$onSearch = function1;
        this.$onSelect = function12;
        this.$onSort = function0;
        this.$onFilter = function02;
        this.$onAction = function13;
        this.$onRetry = function03;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The callee takes sort, filter and retry before search, select and action, which differs
        // from the field order. Because neighbours share a type, a swap here still compiles but
        // connects the wrong handler.
        return ScrollableContentKt.TopScrollableContentUpdate(this.$$changed, composer, this.$modifier, this.$uiState, this.$onSort, this.$onFilter, this.$onRetry, this.$onSearch, this.$onSelect, this.$onAction);
    }
}
