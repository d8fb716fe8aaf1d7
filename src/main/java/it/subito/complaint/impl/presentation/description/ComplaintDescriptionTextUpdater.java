/*
 * Restarts ComplaintDescriptionField using the title, hint, change callback and modifier captured
 * on the first run.
 */
package it.subito.complaint.impl.presentation.description;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComplaintDescriptionTextUpdater implements Function2<Composer, Integer, Unit> {
    public final int $$changed;
    public final String $hint;
    public final Modifier $modifier;
    public final Function1 $onChange;
    public final String $title;

    /**
     * The constructor takes its arguments in the callee's order, minus the composer. Title and
     * hint are both Strings, so swapping them still compiles.
     */
    public ComplaintDescriptionTextUpdater(int i, Modifier modifier, String str, String str2, Function1 function1) {
        this.$title = str;
        this.$hint = str2;
        this.$onChange = function1;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        num.intValue();
        String str = this.$title;
        String str2 = this.$hint;
        Function1 function1 = this.$onChange;
        Modifier modifier = this.$modifier;
        // The flags go through unchanged, and the callee's Unit becomes this callback's result.
        return ComplaintDescriptionScreenKt.ComplaintDescriptionField(this.$$changed, composer, modifier, str, str2, function1);
    }
}
