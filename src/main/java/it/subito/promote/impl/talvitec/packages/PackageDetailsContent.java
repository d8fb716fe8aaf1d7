package it.subito.promote.impl.talvitec.packages;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.promote.impl.talvitec.FormattedPaidOptionGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that redraws one package Card with its edit and delete callbacks.
 */
public final class PackageDetailsContent implements Function2 {
    public final FormattedPaidOptionGroup option;
    public final Function0 onEdit;
    public final Function0 onDelete;
    public final Modifier modifier;
    public final int $changed;

    public PackageDetailsContent(FormattedPaidOptionGroup formattedPaidOptionGroup, Function0 function0, Function0 function02, Modifier modifier2, int $changed2) {
        this.option = formattedPaidOptionGroup;
        this.onEdit = function0;
        this.onDelete = function02;
        this.modifier = modifier2;
        this.$changed = $changed2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Setting bit 1 forces re-execution. The other flag bits keep the caller's original change
        // information.
        PackagesKt.Card(this.option, this.onEdit, this.onDelete, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
