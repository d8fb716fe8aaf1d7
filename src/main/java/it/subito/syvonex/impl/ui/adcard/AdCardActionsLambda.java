/*
 * Stores the arguments of an ad card's action buttons so the buttons can be drawn again later.
 * Invoke takes a Composer, passes the stored ad, enabled and loading flags, edit, delete and
 * promote callbacks and modifier to ButtonsRowKt.ButtonRowWrapper, and returns Unit.
 */
package it.subito.syvonex.impl.ui.adcard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.syvonex.impl.ui.model.SyvoNexItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AdCardActionsLambda implements Function2 {
    public final SyvoNexItem.UserAdItem ad;
    public final boolean isEnabled;
    public final boolean isLoading;
    public final Function0 onEdit;
    public final Function0 onDelete;
    public final Function0 onPromote;
    public final Modifier modifier;
    public final int changedFlags;

    public AdCardActionsLambda(SyvoNexItem.UserAdItem ad, boolean isEnabled, boolean isLoading, Function0 onEdit, Function0 onDelete, Function0 onPromote, Modifier modifier, int changedFlags) {
        this.ad = ad;
        this.isEnabled = isEnabled;
        this.isLoading = isLoading;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onPromote = onPromote;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Number) second).intValue();
        // The int given to invoke is unboxed and dropped; the captured changedFlags, with its
        // lowest bit set by changedFlags | 1, go through updateChangedFlags instead, so each
        // re-run uses the flags recorded at creation.
        ButtonsRowKt.ButtonRowWrapper(ad, isEnabled, isLoading, onEdit, onDelete, onPromote, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), 0);
        return Unit.INSTANCE;
    }
}
