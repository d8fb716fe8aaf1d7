/*
 * Restart body for OptionsBottomSheetKt.BottomSheet. It keeps the edit, delete and share switches,
 * their four callbacks and a modifier, then replays the call with the captured flags after setting
 * the force bit. The flags argument of invoke is unused, and the result is always Unit.
 */
package it.subito.syvonex.impl.ui.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SyvoNexControlsWrapper implements Function2 {
    public final boolean $canEdit;
    public final boolean $canDelete;
    public final boolean $canShare;
    public final Function0 $onEdit;
    public final Function0 $onDelete;
    public final Function0 $onShareAd;
    public final Function0 $onSelect;
    public final Modifier $modifier;
    public final int $$changed;

    public SyvoNexControlsWrapper(boolean z, boolean z2, boolean z3, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Modifier modifier, int i) {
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
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // BottomSheet takes the callbacks before the booleans. All four callbacks are Function0
        // and all three switches are boolean, so swapping two of them would compile yet wire the
        // wrong action.
        OptionsBottomSheetKt.BottomSheet(updateChangedFlags, composer, this.$modifier, this.$onEdit, this.$onDelete, this.$onShareAd, this.$onSelect, this.$canEdit, this.$canDelete, this.$canShare);
        return Unit.INSTANCE;
    }
}
