/*
 * Captures the arguments of a CardPrice call, a modifier and three strings, so it can be invoked
 * again with a Composer as a Function2.
 */
package it.subito.promote.impl.talvitec.packages;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TalviTecLabel implements Function2<Composer, Integer, Unit> {
    public final String $actionText;
    public final Modifier $modifier;
    public final String $state;
    public final String $title;
    public final int $$changed;

    /**
     * The parameters arrive in a different order from the fields: i is the changed flags, and str,
     * str2 and str3 become action text, state and title.
     */
    public TalviTecLabel(int i, Modifier modifier, String str, String str2, String str3) {
        this.$modifier = modifier;
        this.$actionText = str;
        this.$state = str2;
        this.$title = str3;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        num.intValue();
        // CardPrice takes the flags and composer first, then the modifier and the three strings in
        // the order action text, state, title.
        PackagesKt.CardPrice(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer, this.$modifier, this.$actionText, this.$state, this.$title);
        return Unit.INSTANCE;
    }
}
