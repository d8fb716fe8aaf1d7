/*
 * Compose restart lambda that redraws CategoryItem for one captured Category with its retry
 * callback and modifier. The composer's boxed Integer argument is unboxed and ignored, and the
 * captured flags drive recomposition instead.
 */
package it.subito.adin.impl.categoryselection.categorysuggestion.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import categories.Category;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CategorySuggestionContent implements Function2 {
    public final Category state;
    public final Function0 onRetry;
    public final Modifier modifier;
    public final int flags;

    public CategorySuggestionContent(
        Category state,
        Function0 onRetry,
        Modifier modifier,
        int flags
    ) {
        this.state = state;
        this.onRetry = onRetry;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer2 = (Composer) obj;
        ((Integer) obj2).intValue();

        // Bit 0 is set before updateChangedFlags so the re-run is forced; for example, captured
        // flags of 6 become 7 before the conversion.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        CategoryItemKt.CategoryItem(
            state,
            onRetry,
            modifier,
            composer2,
            updateChangedFlags
        );

        return Unit.INSTANCE;
    }
}
