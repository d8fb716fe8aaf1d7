/*
 * Compose restart lambda that calls CategorySuggestionActionButton again with the captured flags,
 * modifier and click callback when the composer recomposes this scope.
 */
package it.subito.adin.impl.categoryselection.categorysuggestion.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CategorySuggestionActionLambda implements Function2 {

    public final Function0 onClick;
    public final Modifier modifier;
    public final int flags;

    /**
     * Parameters arrive as flags, modifier, callback, but the call below passes flags, composer,
     * modifier, callback, so keep both orders in step when changing either.
     */
    public CategorySuggestionActionLambda(int i, Modifier modifier, Function0 function0) {
        this.onClick = function0;
        this.modifier = modifier;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();

        // Flags are passed as captured, with bit 0 forced.
        return CategorySuggestionContentKt.CategorySuggestionActionButton(
            this.flags | 1, composer, this.modifier, this.onClick);
    }
}
