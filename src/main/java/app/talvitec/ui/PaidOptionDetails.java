/*
 * Captures the inputs of one price row (label, price, description, checked state, change callback,
 * enabled state and Modifier) and replays the PriceRow call when invoked with a Composer,
 * returning Unit.
 */
package app.talvitec.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PaidOptionDetails implements Function2 {

    public final String label;
    public final String price;
    public final String description;
    public final boolean checked;
    public final Function1 onCheckedChange;
    public final boolean enabled;
    public final Modifier modifier;
    public final int changed;

    public PaidOptionDetails(String label, String price, String description, boolean checked, Function1 onCheckedChange, boolean enabled, Modifier modifier, int changed) {
        this.label = label;
        this.price = price;
        this.description = description;
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Sets the lowest bit before normalising, so a changed of 0 is passed as
        // updateChangedFlags(1).
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        boolean enabled = this.enabled;
        Modifier modifier = this.modifier;
        // The trailing argument is fixed at 0 rather than taken from a field.
        TalviTecWidgetKt.PriceRow(this.label, this.price, this.description, this.checked, this.onCheckedChange, enabled, modifier, composer, updatedFlags, 0);
        return Unit.INSTANCE;
    }
}
