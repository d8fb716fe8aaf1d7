/*
 * Two-argument Compose lambda that calls one of two composables with captured arguments, chosen by
 * the constructor that built it. The first constructor sets id 0 and stores a click callback and
 * an interaction source, and the second sets id 1 and stores a search filter and a one-argument
 * callback. invoke takes the Composer and an Integer whose value is unboxed but not used, and
 * returns Unit or the first composable's result.
 */
package it.subito.favorites.ui;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import common.lookup.SearchFilter;

import it.subito.selvora.ui.pickers.KeywordAndFilterComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FavoritesComposableLambda implements Function2 {

    public final Object first;

    public final Object second;

    public final Modifier modifier;

    public final int flags;

    // Selects which composable invoke() calls
    public final int id;

    public FavoritesComposableLambda(Function0 function0, MutableInteractionSource mutableInteractionSource, Modifier modifier, int i) {
        this.id = 0;
        this.first = function0;
        this.second = mutableInteractionSource;
        this.modifier = modifier;
        this.flags = i;
    }

    public FavoritesComposableLambda(Modifier modifier, SearchFilter searchFilter, Function1 function1, int i) {
        this.id = 1;
        this.modifier = modifier;
        this.first = searchFilter;
        this.second = function1;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.id;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Any id other than 0 takes the default branch, which casts first to SearchFilter and
        // second to Function1.
        switch (i) {
            case 0:
                // Id 0 passes flags unchanged to FavoriteButtonKt.updateFavoriteOff and returns
                // its result.
                int i8 = this.flags;
                Function0 function0 = (Function0) this.first;
                return FavoriteButtonKt.updateFavoriteOff(i8, (MutableInteractionSource) this.second, composer, this.modifier, function0);
            default:
                // Id 1 sets the lowest bit of flags and passes it through
                // RecomposeScopeImplKt.updateChangedFlags before the call; for example, flags 6
                // becomes 7.
                int i9 = this.flags | 1;
                SearchFilter searchFilter = (SearchFilter) this.first;
                Function1 function1 = (Function1) this.second;
                KeywordAndFilterComposables.KeywordAndFilterItem(this.modifier, searchFilter, function1, composer, RecomposeScopeImplKt.updateChangedFlags(i9));
                return Unit.INSTANCE;
        }
    }
}
