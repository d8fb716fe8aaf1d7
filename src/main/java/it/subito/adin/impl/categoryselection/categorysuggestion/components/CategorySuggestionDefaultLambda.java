/*
 * Compose restart lambda that runs CategorySuggestionDefault again with its captured modifier when
 * the composer asks this scope to recompose.
 */
package it.subito.adin.impl.categoryselection.categorysuggestion.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class CategorySuggestionDefaultLambda implements Function2 {

    public final Modifier modifier;
    /**
     * Changed-flag bits captured at first composition. The composer's own Integer argument to
     * invoke is discarded, so these bits alone decide what the re-run treats as changed.
     */
    public final int flags;

    public CategorySuggestionDefaultLambda(
        Modifier modifier,
        int flags
    ) {
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();

        // Flags are updated with the forced bit set. The modifier comes first and flags last, following
        // CategorySuggestionDefault.
        return CategorySuggestionContentKt.CategorySuggestionDefault(
            this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
    }
}
