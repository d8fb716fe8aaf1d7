/*
 * Redraws one package Card with the captured option, edit and delete callbacks and modifier when
 * invoked with a composer, then returns Unit.
 */
package it.subito.promote.impl.talvitec.packages;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.promote.impl.talvitec.FormattedPaidOptionGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PackageDetailsContent implements Function2 {
    public final FormattedPaidOptionGroup option;
    public final Function0 onEdit;
    public final Function0 onDelete;
    public final Modifier modifier;
    public final int $changed;

    public PackageDetailsContent(FormattedPaidOptionGroup option, Function0 onEdit, Function0 onDelete, Modifier modifier, int changed) {
        this.option = option;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.modifier = modifier;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // ORing 1 into the captured flags forces the Card to recompose rather than skip, even when
        // the captured arguments are unchanged; e.g. flags 4 become 5.
        PackagesKt.Card(this.option, this.onEdit, this.onDelete, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
