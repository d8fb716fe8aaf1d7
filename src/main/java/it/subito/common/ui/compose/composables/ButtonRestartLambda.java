/*
 * Holds every argument of one centerItemUpdate call so the call can be replayed later with the
 * same values. invoke takes a Composer and an integer, ignores the integer, and forwards the
 * stored fields. It returns whatever centerItemUpdate returns, where the other list-item classes
 * return Unit themselves.
 */
package it.subito.common.ui.compose.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restarts the center item composable with the captured arguments on recomposition.
public final class ButtonRestartLambda implements Function2 {
    public final Modifier modifier;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final String fourthText;
    public final Function0 onClick;
    public final boolean enabled;
    public final boolean clickable;
    /**
     * Change flags captured at the original call. They are passed back exactly as stored: not
     * OR-ed with 1 and not run through updateChangedFlags here.
     */
    public final int changed;

    public ButtonRestartLambda(Modifier modifier, String firstText, String secondText, String thirdText, String fourthText, Function0 onClick, boolean enabled, boolean clickable, int changed) {
        this.modifier = modifier;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.onClick = onClick;
        this.enabled = enabled;
        this.clickable = clickable;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        boolean clickable = this.clickable;
        // The argument order differs from the field order, because changed and the composer come
        // first, before modifier.
        return CactusListItemViewKt.centerItemUpdate(changed, composer, modifier, firstText, secondText, thirdText, fourthText, onClick, enabled, clickable);
    }
}
