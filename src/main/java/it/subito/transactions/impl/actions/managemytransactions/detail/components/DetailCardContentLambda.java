/*
 * Holds the text, click callback, modifier, button variant and change flags for one ActionButton
 * call. Each invoke repeats that call with the Composer it receives.
 */
package it.subito.transactions.impl.actions.managemytransactions.detail.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.common.ui.compose.composables.ButtonVariant;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DetailCardContentLambda implements Function2 {
    public final int $$changed;
    public final Function0 $onClick;
    public final Modifier $modifier;
    public final String $text;
    public final ButtonVariant $variant;

    /**
     * The constructor parameters come in the same order that invoke passes them to ActionButton,
     * with the flags last.
     */
    public DetailCardContentLambda(String str, Function0 function0, Modifier modifier, ButtonVariant buttonVariant, int i) {
        this.$text = str;
        this.$onClick = function0;
        this.$modifier = modifier;
        this.$variant = buttonVariant;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer p = (Composer) obj;
        ((Number) obj2).intValue();
        MMTDetailContentKt.ActionButton(this.$text, this.$onClick, this.$modifier, this.$variant, p, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
