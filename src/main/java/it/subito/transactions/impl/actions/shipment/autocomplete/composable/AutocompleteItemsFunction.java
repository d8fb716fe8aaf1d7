/*
 * Deferred call of AutocompletePostCodeLazyColumn: it captures the item list, item-click callback,
 * modifier, list state and change flags, and replays them with the Composer that Compose passes to
 * invoke.
 */
package it.subito.transactions.impl.actions.shipment.autocomplete.composable;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AutocompleteItemsFunction implements Function2 {
    public final List items;
    public final Function2 onItemClick;
    public final Modifier modifier;
    public final LazyListState listState;
    public final int changedFlags;

    public AutocompleteItemsFunction(List items, Function2 onItemClick, Modifier modifier, LazyListState listState, int changedFlags) {
        this.items = items;
        this.onItemClick = onItemClick;
        this.modifier = modifier;
        this.listState = listState;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The incoming changed Integer is only cast and null-checked; the stored flags, with the
        // lowest bit ORed in, are normalised by updateChangedFlags and used instead.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Modifier modifier = this.modifier;
        LazyListState listState = this.listState;
        // Arguments follow the constructor's order, with the composer and flags appended last.
        AutocompletePostCodeLazyColumnKt.AutocompletePostCodeLazyColumn(this.items, this.onItemClick, modifier, listState, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
