/*
 * Compose restart lambda that runs CategorySuggestionList again with the captured category list,
 * loading flag and four callbacks. The composer passes invoke a Composer and a boxed Integer. The
 * Integer is only unboxed, so a null there throws NullPointerException, and the captured flags are
 * used in its place.
 */
package it.subito.adin.impl.categoryselection.categorysuggestion.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CategorySuggestionListLambda implements Function2 {
    public final List categories;
    public final boolean loading;
    public final Function0 onBack;
    public final Function0 onRetry;
    /**
     * The one callback here that takes an argument on selection, unlike the three no-argument
     * callbacks beside it.
     */
    public final Function1 onSelect;
    public final Function0 onClear;
    public final Modifier modifier;
    public final int flags;

    public CategorySuggestionListLambda(
        List list,
        boolean loading,
        Function0 onBack,
        Function0 onRetry,
        Function1 function1,
        Function0 onClear,
        Modifier modifier,
        int i
    ) {
        this.categories = list;
        this.loading = loading;
        this.onBack = onBack;
        this.onRetry = onRetry;
        this.onSelect = function1;
        this.onClear = onClear;
        this.modifier = modifier;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();

        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        // Argument order must match CategorySuggestionList exactly: onBack, onRetry and onClear
        // share the Function0 type, so swapping them still compiles.
        CategorySuggestionContentKt.CategorySuggestionList(
            categories,
            loading,
            onBack,
            onRetry,
            onSelect,
            onClear,
            modifier,
            composer,
            updateChangedFlags
        );

        return Unit.INSTANCE;
    }
}
