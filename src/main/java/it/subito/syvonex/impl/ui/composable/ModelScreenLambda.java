/*
 * Restart callback for the Menu composable. It keeps the menu state, event callback, modifier and
 * changed mask from the first call and, when invoked with a Composer, calls Menu again with them.
 */
package it.subito.syvonex.impl.ui.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.syvonex.impl.ui.model.MenuState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ModelScreenLambda implements Function2 {
    public final MenuState state;
    public final Function1 $onEvent;
    public final Modifier $modifier;
    public final int $$changed;

    public ModelScreenLambda(MenuState state, Function1 onEvent, Modifier modifier, int changed) {
        this.state = state;
        this.$onEvent = onEvent;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Forcing bit 0 into the mask makes the restarted Menu call recompose rather than skip.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        MenuState menuState = this.state;
        Function1 onEvent = this.$onEvent;
        Modifier modifier = this.$modifier;
        // Menu takes the composer and mask after the three captured values, unlike LoginState and
        // AdsErrorState, which take the mask first.
        SyvoNexScreenKt.Menu(menuState, onEvent, modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
