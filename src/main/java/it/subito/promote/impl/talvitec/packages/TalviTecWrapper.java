/*
 * One Function2 class serves two composable calls, chosen by id. With id 0 it draws CardTopContent
 * from a FormattedPaidOptionGroup, and $onClick is cast to a Modifier. With any other id it
 * returns the result of renderUserOnlyPayoutData, with $state cast to a String and $onClick to a
 * Function0.
 */
package it.subito.promote.impl.talvitec.packages;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.selmerex.ui.PayoutUserColumnKt;

import it.subito.promote.impl.talvitec.FormattedPaidOptionGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TalviTecWrapper implements Function2<Composer, Integer, Unit> {
    public final int $$changed;
    public final Function0 $onAction;
    public final Object $onClick;
    public final Object $state;
    public final int id;

    /**
     * The fields are typed Object because their runtime types depend on id; if id and arguments do
     * not match, the casts in invoke throw ClassCastException.
     */
    public TalviTecWrapper(Object state, Function0 onAction, Object onClick, int changed, int id) {
        this.id = id;
        this.$state = state;
        this.$onAction = onAction;
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        int i = this.id;
        ((Integer) num).intValue();
        switch (i) {
            case 0:
                Function0 function0 = this.$onAction;
                PackagesKt.CardTopContent(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer, (Modifier) this.$onClick, (FormattedPaidOptionGroup) this.$state, function0);
                return Unit.INSTANCE;
            default:
                Function0 function02 = (Function0) this.$onClick;
                // This branch passes the changed flags unmodified, while case 0 sets their lowest
                // bit and runs them through updateChangedFlags.
                return PayoutUserColumnKt.renderUserOnlyPayoutData(this.$$changed, composer, (String) this.$state, this.$onAction, function02);
        }
    }
}
