/*
 * Restart body for ScrollableContentKt.ScrollableContent, which takes twelve inputs: content
 * padding, UI state, three one-argument callbacks, six no-argument callbacks and a modifier.
 * Because the changed flags span two ints, both are captured, and each goes through
 * updateChangedFlags before the replay. The invoke's own flags argument is ignored.
 */
package it.subito.syvonex.impl.ui.composable;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.syvonex.impl.ui.model.SyvoNexUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SyvoNexScreenContentWrapper implements Function2 {
    public final PaddingValues $contentPadding;
    public final SyvoNexUiState $uiState;
    public final Function1 $onSearch;
    public final Function1 $onSelect;
    public final Function1 $onAction;
    public final Function0 $onSort;
    public final Function0 $onFilter;
    public final Function0 $onRetry;
    public final Function0 $onRefresh;
    public final Function0 $onLoadMore;
    public final Function0 $onBack;
    public final Modifier $modifier;
    public final int $$changed;
    /**
     * Second flags word; it carries the flags of parameters beyond those the first int holds under
     * Compose's per-parameter bit encoding.
     */
    public final int $$changed1;

    public SyvoNexScreenContentWrapper(PaddingValues paddingValues, SyvoNexUiState syvoNexUiState, Function1 function1, Function1 function12, Function1 function13, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function0 function06, Modifier modifier, int i, int i2) {
        this.$contentPadding = paddingValues;
        this.$uiState = syvoNexUiState;
        this.$onSearch = function1;
        this.$onSelect = function12;
        this.$onAction = function13;
        this.$onSort = function0;
        this.$onFilter = function02;
        this.$onRetry = function03;
        this.$onRefresh = function04;
        this.$onLoadMore = function05;
        this.$onBack = function06;
        this.$modifier = modifier;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The force bit is set only in the first word, so this one goes through updateChangedFlags
        // without an OR.
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        // Order matters: the three Function1 callbacks come before the six Function0 ones, and a
        // swap within either group still compiles.
        ScrollableContentKt.ScrollableContent(this.$contentPadding, this.$uiState, this.$onSearch, this.$onSelect, this.$onAction, this.$onSort, this.$onFilter, this.$onRetry, this.$onRefresh, this.$onLoadMore, this.$onBack, this.$modifier, composer, updateChangedFlags, updateChangedFlags1);
        return Unit.INSTANCE;
    }
}
