/*
 * Captures one paid option, its group, its selection state, a toggle callback, a Modifier and
 * flags, and when invoked with a Composer forwards them all to the column composable, returning
 * that call's result.
 */
package app.talvitec.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.subito.promote.api.model.PaidOption;
import it.subito.promote.api.model.PaidOptionGroup;

import kotlin.jvm.functions.Function2;

public final class PaidOptionContent implements Function2 {

    public final PaidOption paidOption;
    public final PaidOptionGroup group;
    public final boolean selected;
    public final Function2 onToggle;
    public final Modifier modifier;
    public final int changed;

    public PaidOptionContent(PaidOption paidOption, PaidOptionGroup group, boolean selected, Function2 onToggle, Modifier modifier, int changed) {
        this.paidOption = paidOption;
        this.group = group;
        this.selected = selected;
        this.onToggle = onToggle;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        Modifier modifier = this.modifier;
        // The stored flags go through unchanged, and selected is passed last although it is stored
        // third; the incoming flags argument is not used.
        return TalviTecWidgetKt.updateTalviTecColumn(this.changed, composer, modifier, this.paidOption, this.group, this.onToggle, this.selected);
    }
}
