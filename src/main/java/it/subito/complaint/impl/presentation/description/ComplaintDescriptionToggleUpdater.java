/*
 * Restarts ComplaintPrivacyCheckboxUpdate using the enabled flag, select and dismiss callbacks and
 * modifier captured on the first run.
 */
package it.subito.complaint.impl.presentation.description;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComplaintDescriptionToggleUpdater implements Function2<Composer, Integer, Unit> {
    public final int $$changed;
    public final boolean $enabled;
    public final Modifier $modifier;
    public final Function0<Unit> $onDismiss;
    public final Function1 $onSelect;

    public ComplaintDescriptionToggleUpdater(boolean z, Function1 function1, Function0<Unit> function0, Modifier modifier, int i) {
        this.$enabled = z;
        this.$onSelect = function1;
        this.$onDismiss = function0;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        num.intValue();
        int i = this.$$changed;
        boolean z = this.$enabled;
        Function1 function1 = this.$onSelect;
        // The callee takes flags, composer, modifier, dismiss, select and then enabled, which
        // differs from the constructor's order. The flags are forwarded unchanged, and the
        // callee's result is returned.
        return ComplaintDescriptionScreenKt.ComplaintPrivacyCheckboxUpdate(i, composer, this.$modifier, this.$onDismiss, function1, z);
    }
}
