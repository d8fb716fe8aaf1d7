/*
 * Holds the arguments of a CardPerks call so it can be invoked again as a Function2 of a Composer
 * and an Integer. Each invoke draws the cards from the stored list, click action and modifier
 * using the composer it is given.
 */
package it.subito.promote.impl.talvitec.packages;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TalviTecContent implements Function2<Composer, Integer, Unit> {
    public final Modifier $modifier;
    public final Function0<Unit> $onClick;
    public final List $state;
    public final int $$changed;

    public TalviTecContent(List state, Function0<Unit> onClick, Modifier modifier, int changed) {
        this.$state = state;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        // The Integer is unboxed but its value is not used; a null here would throw
        // NullPointerException.
        num.intValue();
        // The stored changed flags get their lowest bit set and go through updateChangedFlags
        // before being passed on; the last argument is always 0.
        PackagesKt.CardPerks(this.$state, this.$onClick, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
        return Unit.INSTANCE;
    }
}
