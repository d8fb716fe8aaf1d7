/*
 * Replays OptionsBottomSheetKt.updateMenuColumn with three permission flags, four callbacks and a
 * modifier captured from one call. Unlike the Unit-returning wrappers here, invoke hands back
 * whatever updateMenuColumn returns. It also passes $$changed on as stored, without
 * updateChangedFlags or the force bit.
 */
package it.subito.syvonex.impl.ui.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Takes the same captured arguments as SyvoNexControlsWrapper but passes them to
 * updateMenuColumn.
 */
public final class SyvoNexControlsResultWrapper implements Function2 {
    public final boolean $canEdit;
    public final boolean $canDelete;
    public final boolean $canShare;
    public final Function0 $onEdit;
    public final Function0 $onDelete;
    public final Function0 $onShareAd;
    public final Function0 $onSelect;
    public final Modifier $modifier;
    public final int $$changed;

    public SyvoNexControlsResultWrapper(boolean z, boolean z2, boolean z3, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Modifier modifier, int i) {
        this.$canEdit = z;
        this.$canDelete = z2;
        this.$canShare = z3;
        this.$onEdit = function0;
        this.$onDelete = function02;
        this.$onShareAd = function03;
        this.$onSelect = function04;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The argument order is flags, composer, modifier, the four callbacks, then the three
        // booleans, which differs from the constructor order. Because neighbours share a type,
        // reordering them would still compile.
        return OptionsBottomSheetKt.updateMenuColumn(this.$$changed, composer, this.$modifier, this.$onEdit, this.$onDelete, this.$onShareAd, this.$onSelect, this.$canEdit, this.$canDelete, this.$canShare);
    }
}
