/*
 * Restart callback for ContentLoadingState. It hands back both captured int masks, the modifier
 * and the content callback, and returns whatever that call returns.
 */
package it.subito.syvonex.impl.ui.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModifierContentLambda implements Function2 {
    public final int $changed;
    public final Modifier $modifier;
    public final Function0 $content;
    public final int $$changed;

    /**
     * The first int becomes $changed and the second $$changed. They reach ContentLoadingState in
     * that same order, and neither is normalized here.
     */
    public ModifierContentLambda(int i, int i2, Modifier modifier, Function0 function0) {
        this.$changed = i;
        this.$modifier = modifier;
        this.$content = function0;
        this.$$changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        return ScrollableContentKt.ContentLoadingState(this.$changed, this.$$changed, composer, this.$modifier, this.$content);
    }
}
